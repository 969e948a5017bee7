/*
 * Runs the start screen: it sets up the shared interstitial ad, hides a promotion frame when a
 * given package is installed, and wires the camera, gallery, my-work, rate and share buttons.
 * Camera and gallery are launched for a result with request codes 1 and 2, and onActivityResult
 * turns either result into global.foregroundBitmap and opens Crop. The gallery decode runs in
 * PhotoLoadTask behind a progress dialog, and the Global application object carries the bitmap to
 * the next screen.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.helper.AdManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class Start_Up extends Activity {

	ImageView cameraImageView, galleryImageView;
	Global global;
	Bitmap selectedBitmap;
	Uri selectedUri;
	ProgressDialog progressDialog;
	String photoPath;
	AdRequest adRequest;
	long startTime = 0;
	boolean adDismissed = false;
	AdManager adHelper = AdManager.getInstance();

	void rateApp()
	{
		// Tries the store app's market: scheme first and falls back to the web listing when no
		// activity handles it; both point at a fixed package name rather than this app's own.
		Uri uri = Uri.parse("market://details?id=" + "com.example.photoeditorpro");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// These flags open the store page in its own task and keep it out of history once the user
		// leaves it.
		int i = Intent.FLAG_ACTIVITY_NO_HISTORY;
		i |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
		i |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
		goToMarket.addFlags(i);
		try
		{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.photoeditorpro")));
		}
	}

	private void shareApp()
	{
		// getPackageName makes the shared link point at this app's own listing.
		String shareText = "Hey,I'm using this Photo Cut-Paste app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id=" + getPackageName();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(share, "Share via..."));
	}

	/**
	 * Returns true only if the package manager knows the given package name; NameNotFoundException
	 * means it is not installed.
	 */
	private boolean isAppInstalled(String appName)
	{
		PackageManager pack = getPackageManager();
		boolean flag;

		try
		{
			pack.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
			flag = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			flag = false;
		}
		return flag;
	}

	void showInterstitial()
	{
		try
		{
			// An ad that has not loaded is simply not shown, but the listener is replaced with
			// ShownAdListener either way.
			if (adHelper.interstitialAd.isLoaded())
			{
				adHelper.interstitialAd.show();
			}
			adHelper.interstitialAd.setAdListener(new ShownAdListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void loadNewAd()
	{
		AdRequest request = new AdRequest.Builder().build();
		adHelper.interstitialAd.loadAd(request);
	}

	/**
	 * Opens the same store page as the rate button.
	 */
	public void gotos(View v) 
	{
		rateApp();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}

	/**
	 * The interstitial instance lives in the shared AdManager singleton, so this replaces whatever
	 * instance an earlier screen set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_up);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The application object must be a Global or this cast throws; its fields carry bitmaps on
		// to the crop screens.
		global = (Global)this.getApplicationContext();
		cameraImageView = (ImageView) findViewById(R.id.ivCamera);
		galleryImageView = (ImageView) findViewById(R.id.ivGallery);

		// The interstitial is created for this activity and starts loading at once, so it may be
		// ready by the time showInterstitial runs.
		adHelper.interstitialAd = new InterstitialAd(this);
		adHelper.interstitialAd.setAdUnitId(getString(R.string.admob_intertestial_id));
		adRequest = new AdRequest.Builder().build();
		adHelper.interstitialAd.loadAd(adRequest);
		Random r = new Random();
		r.nextInt(4);

		try {
			adHelper.interstitialAd.setAdListener(new StartUpAdListener(this));
		} catch (Exception e2)
		{
			e2.printStackTrace();
		}

		LinearLayout linearlayoutmyappframe = (LinearLayout)findViewById(R.id.myappadframe);
		Button minstalladbut = null;
		Button moreappsbtn = null;
		Button rateUsbtn = null;
		try
		{
			moreappsbtn = (Button)findViewById(R.id.button1);
			rateUsbtn = (Button)findViewById(R.id.button2);
			minstalladbut = (Button)findViewById(R.id.button3);
		}
		catch (Exception e)		{
			e.printStackTrace();
		}
		// When the promoted package is already installed, its promotion frame is hidden.
		if(isAppInstalled("com.example.photoeditorpro"))
		{
			linearlayoutmyappframe.setVisibility(View.GONE);
		}
		try
		{
			// Pulses the install button between 95% and 110% of its size around its centre, 500 ms
			// each way, reversing without end.
			ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			scaleAnimation1.setDuration(500);
			scaleAnimation1.setFillAfter(true);
			scaleAnimation1.setRepeatMode(Animation.REVERSE); 
			scaleAnimation1.setRepeatCount(Animation.INFINITE);
			minstalladbut.startAnimation(scaleAnimation1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try 
		{
			minstalladbut.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v) 
				{
					Intent it1 = new Intent(Intent.ACTION_VIEW);
					// Opens the promoted app's store listing through the market: scheme.
					it1.setData(Uri.parse("market://details?id=com.example.photoeditorpro&hl=en"));
					startActivity(it1);
				}
			});	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		

		cameraImageView.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v) 
			{
				// Makes sure the demotemp folder exists on external storage before the camera
				// screen runs.
				File f = new File(Environment.getExternalStorageDirectory() + "/demotemp");
				if (!f.exists()) 
				{
					f.mkdir();
				}

				// photoPath names the same file that onActivityResult decodes for request code 1,
				// though onActivityResult builds the path again instead of reading this field.
				photoPath = Environment.getExternalStorageDirectory() + "/demotemp" + "/temp.jpg";
				startActivityForResult(new Intent(Start_Up.this, CameraActivity.class), 1);

			}
		});

		galleryImageView.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v) 
			{
				try 
				{ 
					// Request code 2 marks a gallery pick; any exception while launching is
					// swallowed.
					startActivityForResult(new Intent(Start_Up.this, SelectImage.class), 2);
				} 
				catch (Exception e)
				{

				}

			}
		});

		findViewById(R.id.ivwork).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(Start_Up.this,AllIMGGridActivity.class);
				startActivity(i);

			}
		});

		findViewById(R.id.ivRateUs).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				rateApp();
			}
		});

		findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				shareApp();
			}
		});
	}

	@SuppressLint("NewApi")
	@Override protected void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: temp.jpg is decoded on the UI thread into global.foregroundBitmap and
		// Crop is opened without finishing this screen, so back returns here.
		if (requestCode == 1 && resultCode == RESULT_OK) 
		{
			selectedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/demotemp" + "/temp.jpg");
			global.foregroundBitmap = selectedBitmap;
			Intent it = new Intent(Start_Up.this, Crop.class);
			startActivity(it);
		}

		if (requestCode == 2 && resultCode == RESULT_OK) 
		{
			// Gallery result: the URI is kept in selectedUri for PhotoLoadTask to read on its
			// worker thread; THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
			// instead of on the serial default.
			selectedUri = data.getData();
			new PhotoLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Decodes the gallery pick in the background behind a non-cancelable progress dialog, then
	 * moves on to cropping.
	 */
	private class PhotoLoadTask extends AsyncTask<Void, String, Void> 
	{
		Bitmap bitmap;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Stored in the activity's field so onPostExecute can dismiss it; non-cancelable so
			// back cannot close it mid-decode.
			progressDialog = ProgressDialog.show(Start_Up.this, "", "Please wait...");
			progressDialog.setCancelable(false);
		}

		@Override 
		protected Void doInBackground(Void... params)
		{
			return decodeSeletedImage();
		}
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			try
			{
				progressDialog.dismiss();
			}
			catch(Exception e) 
			{
			}
			// A pick that could not be opened or decoded leaves the user on this screen.
			if (bitmap == null)
			{
				Toast.makeText(Start_Up.this, "Image could not be loaded", Toast.LENGTH_LONG).show();
				return;
			}
			// On success Crop replaces this screen and finish removes it, so unlike the camera
			// path back does not return here.
			Intent intent = new Intent(Start_Up.this, Crop.class);
			startActivity(intent);
			finish();
		}

		/**
		 * Follows the same two routes as ImageLoadTask but writes global.foregroundBitmap, and
		 * fills selectedBitmap only on the pre-KitKat route.
		 */
		private Void decodeSeletedImage()
		{ 
			Log.i("asynk call ", "from");	
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) 
			{
				// resolve the file path of the picked image
				String lastPath = null;
				if (selectedUri != null)
				{
					Cursor cursor = getContentResolver().query(selectedUri, new String[] {"_data"}, null, null, null);
					// With no cursor, the URI's own path component is used as the file path.
					if (cursor != null)
					{
						int columnIndex = cursor.getColumnIndexOrThrow("_data");
						cursor.moveToFirst();
						lastPath = cursor.getString(columnIndex);
						cursor.close();
					}
					else
					{
						lastPath = selectedUri.getPath();
					}
				}
				bitmap = BitmapFactory.decodeFile(lastPath);
				// Returning before the Global write keeps any earlier foregroundBitmap when
				// decoding fails.
				if (bitmap == null) return null;
				global.foregroundBitmap = bitmap;
				selectedBitmap = bitmap;
				Log.i("selectedImageUri", "" + selectedUri);
				Log.i("selectedImagePath", "" + lastPath);
				Log.i("photo", "" + selectedBitmap);
				Log.i("width", "" + selectedBitmap.getWidth());
				Log.i("height", "" + selectedBitmap.getHeight());

			} 
			else 
			{
				ParcelFileDescriptor parcelFileDescriptor;
				try
				{
					Log.i("selectedImageUri", "" + selectedUri);
					// A URI that cannot be opened throws FileNotFoundException; the catches below
					// leave bitmap null, which onPostExecute reports with a toast.
					parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedUri, "r");
					FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
					bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
					parcelFileDescriptor.close();
					if (bitmap == null) return null;
					global.foregroundBitmap = bitmap;
					Log.i("photo", "" + bitmap);
					Log.i("width", "" + bitmap.getWidth());
					Log.i("height", "" + bitmap.getHeight());

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			// The Void result is always null; onPostExecute decides by the bitmap field.
			return null;
		}
	}

}
