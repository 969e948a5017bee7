/*
 * Builds and edits the final picture. onCreate cuts the foreground photo from Global down to the
 * polygon in SomeView.points and shows it over either Global's background bitmap or a default
 * drawable, with a text layer on top. onTouch lets one finger move the cut-out and two fingers
 * scale and rotate it, using matrix fields that persist between touch events. Static helpers open
 * the adjustment dialog, the colour picker and the discard prompt for listener classes. saveImage
 * renders the whole canvas layout to a PNG in the "Photo Cut Effect" folder on external storage.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.helper.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class SelectedImgActivity extends Activity implements View.OnTouchListener
{
	Global app;
	Button backgroundButton;
	ImageView backgroundImageView;
	Bitmap resultBitmap;
	Button effectButton;
	EditText editText;
	Button editButton;
	Button editTextButton;
	String fileName;
	String filePath;
	FrameLayout frameLayout;
	ImageButton imageButton;
	String lastPath;
	ImageView mainImageView;
	Button saveButton;
	File savedFile;
	Button homeButton;
	Button shareButton;
	Spinner spinner;
	Uri selectedUri;
	RelativeLayout canvasLayout;
	/**
	 * imageMatrix is the cut-out's current transform; savedMatrix is its snapshot at the start of
	 * a gesture, and each move rebuilds from that snapshot so changes do not pile up per event.
	 */
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix initialMatrix = new Matrix();
	Matrix scratchMatrix = new Matrix();
	String[] fontFiles = {"1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf"};
	Integer[] backgroundIds = {R.drawable.mywork, R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10};
	/**
	 * 0 means no gesture, 1 a one-finger drag, and 2 a two-finger pinch and rotate.
	 */
	int touchMode = 0;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * The finger spacing taken when the second finger lands; the pinch scale is the current
	 * spacing divided by this.
	 */
	float oldDistance = 1f;
	int drawMode = 0;
	/**
	 * Non-null only from a second finger landing until any finger lifts; onTouch applies rotation
	 * only while it is set.
	 */
	float[] initialPointers = null;
	/**
	 * Angles in degrees from rotationAngle; the rotation applied is the current angle minus the
	 * start angle.
	 */
	float startRotation = 0f;
	float currentRotation = 0f;
	SomeViewTouchHelper textLayer;
	SeekBar brightnessSeekBar;
	SeekBar contrastSeekBar;
	SeekBar opacitySeekBar;
	ProgressDialog progressDialog;
	

	/**
	 * The straight-line distance between the first two pointers, so the event must carry at least
	 * two; fingers at (0,0) and (30,40) give 50.
	 */
	private static float distance(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Renders the canvas layout at its current size and writes it as image<millis>.png, returning
	 * the file, or null after a failure toast. The layout must already be measured, because a zero
	 * width or height makes createBitmap throw before the try block is reached.
	 */
	final File saveImage()
	{
		Calendar c = Calendar.getInstance();
		Bitmap b = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvasLayout.draw(canvas);
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/" + "Photo Cut Effect" + "/");
		// mkdirs returns false when the folder already exists, and its result is not checked, so a
		// folder that cannot be made shows up as a write failure.
		dir.mkdirs();
		fileName = "image" + c.getTimeInMillis() + ".png";
		savedFile = new File(dir, fileName);
		try (OutputStream fos = new FileOutputStream(savedFile))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			showToast("Image could not be saved");
			return null;
		}
		// The scan and the success toast follow the write, so they come only for a written file.
		MediaScannerConnection.scanFile(this, new String[] {savedFile.getPath()}, null, new MediaScanListener(this));
		showToast("Image Saved Successfully");
		return savedFile;
	}

	static void showAdjustDialog(SelectedImgActivity activity)
	{
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.opacity_custom_dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#77ffffff")));
		dialog.show();
		// The seek bars are kept on the activity so the change listeners can reach them, and each
		// starts at the value held in Global, so the dialog reopens where it was left.
		activity.opacitySeekBar = (SeekBar) dialog.findViewById(R.id.seekbar_opacity);
		activity.opacitySeekBar.setProgress((int) activity.app.opacity);
		activity.brightnessSeekBar = (SeekBar) dialog.findViewById(R.id.seekbar_brightness);
		activity.brightnessSeekBar.setProgress((int) activity.app.brightness);
		activity.contrastSeekBar = (SeekBar) dialog.findViewById(R.id.contrastr_brightness);
		activity.contrastSeekBar.setProgress((int) activity.app.contrast);
		activity.opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(activity));
		activity.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(activity));
		activity.contrastSeekBar.setOnSeekBarChangeListener(new ContrastChangeListener(activity));
	}

	/**
	 * Brightness shifts every channel by up to 255 either way and contrast stretches them around
	 * mid-grey by up to twice; 50 leaves each as it is.
	 */
	static void applyColorFilter(SelectedImgActivity activity)
	{
		// With contrast 100 and brightness 50, scale is 2 and shift is 128 × (1 − 2) = −128, so a
		// channel of 64 becomes 0, 128 stays 128, and 192 becomes 256, clamped to 255. With
		// brightness 100 and contrast 50 the shift is 255, which pushes every channel to white.
		// The alpha row is left as it is, so opacity is not applied here.
		float scale = activity.app.contrast / 50f;
		float shift = (activity.app.brightness - 50f) * 5.1f + 128f * (1f - scale);
		activity.mainImageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
				scale, 0, 0, 0, shift,
				0, scale, 0, 0, shift,
				0, 0, scale, 0, shift,
				0, 0, 0, 1, 0}));
	}

	/**
	 * Lets other classes in the package show a toast through the private showToast.
	 */
	static void showMessage(SelectedImgActivity activity, String message)
	{
		activity.showToast(message);
	}

	private void showToast(String message)
	{
		Log.d("<<<>>>>>", ">>>>>  " + message);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns the angle in degrees, from −180 to 180, of the line from pointer 1 to pointer 0; a
	 * difference of (10,10) gives 45.
	 */
	private static float rotationAngle(MotionEvent event)
	{
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		double radians = Math.atan2(delta_y, delta_x);
		Log.d("Rotation ~~~~~~~~~~~~~~~~~", delta_x + " ## " + delta_y + " ## " + radians + " ## " + Math.toDegrees(radians));
		return (float) Math.toDegrees(radians);
	}

	static void showDiscardDialog(SelectedImgActivity activity)
	{
		// setCancelable(false) stops back or an outside tap from closing the prompt, so one of the
		// two buttons must be chosen.
		new AlertDialog.Builder(activity).setMessage("Discard changes?").setPositiveButton("Yes", new DiscardYesListener(activity))
				.setNegativeButton("No", new DiscardNoListener(activity)).show().setCancelable(false);
	}

	static void showColorPicker(SelectedImgActivity activity)
	{
		// The picker opens on the current text colour, and ColorPickListener receives the choice.
		int color = activity.app.textColor;
		new ColorPickerDialog(activity, color, new ColorPickListener(activity)).show();
	}

	@SuppressLint("NewApi") protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onACtivityResult...", "ok");
		// Only request code 22 with a successful result is handled; the picked image URI is kept
		// in selectedUri, and ImageLoadTask loads it on the shared thread pool instead of the UI
		// thread.
		if (requestCode == 22 && resultCode == Activity.RESULT_OK)
		{
			Log.i("inside onACtivityResult...", "ok");
			selectedUri = data.getData();
			new ImageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must precede setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_selected_img);
		this.app = ((Global) getApplicationContext());
		
		Log.d(">>>>>", "???? i m at Selected image activity");
		
		textLayer = new SomeViewTouchHelper(getApplicationContext());
		frameLayout = (FrameLayout) findViewById(R.id.rr_1);
		// Added after the frame's existing children, so the text layer draws above them.
		frameLayout.addView(textLayer);
		
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("pref", MODE_PRIVATE);
		// This reads from the "pref" file, not the "preference" file the crop screens open, and
		// falls back to an empty string.
		filePath = preferences.getString("file_path", "");
		Log.i("picture path...", filePath + "");
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new GalleryImageAdapter(this, this));
		mainImageView = (ImageView) findViewById(R.id.iv_1);
		backgroundImageView = (ImageView) findViewById(R.id.main_img);
		effectButton = (Button) findViewById(R.id.ibtn_effect);
		backgroundButton = (Button) findViewById(R.id.ibtn_background);
		saveButton = (Button) findViewById(R.id.ibtn_save);
		shareButton = (Button)findViewById(R.id.ibtn_share);
		homeButton = (Button) findViewById(R.id.ibtn_home);
		editButton = (Button) findViewById(R.id.ibtn_edit);
		editTextButton = (Button) findViewById(R.id.ibtn_edit_text);
		// getExtras must be non-null, so the starting intent has to carry extras; a missing
		// isBackgroundSet reads as false and selects the default a1 drawable.
		if (getIntent().getExtras().getBoolean("isBackgroundSet"))
		{
			backgroundImageView.setImageBitmap(this.app.backgroundBitmap);
		}
		else
		{
			backgroundImageView.setBackgroundResource(R.drawable.a1);
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		try
		{
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		catch (Exception e)
		{
		}
		// If getMetrics threw, these keep the default values of a new DisplayMetrics.
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		Bitmap sourceBitmap = this.app.foregroundBitmap;
		Bitmap resultBitmap1 = null;
		try
		{
			// The result bitmap has the screen's size and the photo's pixel config.
			resultBitmap1 = Bitmap.createBitmap(width, height, sourceBitmap.getConfig());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Canvas bitmapCanvas = new Canvas(resultBitmap1);
		Paint whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		// The polygon from SomeView.points is filled opaque first, then SRC_IN draws the photo
		// only where that fill has alpha, so everything outside the outline stays transparent.
		// Three points give a triangle of photo, and an empty list draws nothing and leaves the
		// result fully transparent.
		Path maskPath = new Path();
		for (int i = 0; i < SomeView.points.size(); i++)
			if (i == 0)
				maskPath.moveTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
			else
				maskPath.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
		// The paint's default fill style closes the open path implicitly.
		bitmapCanvas.drawPath(maskPath, whitePaint);
		whitePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The photo is drawn unscaled at the origin, so the points act as pixel positions in the
		// photo.
		bitmapCanvas.drawBitmap(sourceBitmap, 0f, 0f, whitePaint);
		Matrix matrix1 = new Matrix();
		Bitmap scaledBitmap = Bitmap.createBitmap(resultBitmap1, 0, 0, resultBitmap1.getWidth(), resultBitmap1.getHeight(), matrix1, true);
		mainImageView.setImageBitmap(scaledBitmap);
		this.resultBitmap = scaledBitmap;
		this.mainImageView.setOnTouchListener(this);
		canvasLayout = (RelativeLayout) findViewById(R.id.ll1);
		
		effectButton.setOnClickListener(new EffectClickListener(this));
		
		gallery.setOnItemClickListener(new ImagePickerItemClickListener(this));
		backgroundButton.setOnClickListener(new GalleryToggleListener(this, gallery));
		saveButton.setOnTouchListener(new SaveTouchListener(this));
		saveButton.setOnClickListener(new SelectedImgClickListener(this));
		shareButton.setOnClickListener(new ShareImageListener(this));
		homeButton.setOnClickListener(new ActionClickListener(this));
		editButton.setOnClickListener(new BackToMainListener(this));
		editTextButton.setOnClickListener(new TextDialogListener(this));
	}

	protected void onDestroy()
	{
		super.onDestroy();
		mainImageView.setImageBitmap(null);
	}

	protected void onResume()
	{
		super.onResume();
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		ImageView view = (ImageView) v;
		// Masking strips the pointer index, so events for a second finger match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(this.imageMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				initialPointers = null;
				break;
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture, and a finger left down does nothing until it
			// touches again.
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				initialPointers = null;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1)
				{
					imageMatrix.set(savedMatrix);
					// The offset is the total movement since the finger went down, applied to the
					// snapshot; moving from (100,100) to (130,90) shifts the image by 30 and −10.
					imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
				}
				else if (touchMode == 2)
				{
					if (event.getPointerCount() == 2)
					{
						float newDistance = distance(event);
						imageMatrix.set(savedMatrix);
						// Spacings of 10 px or less skip scaling; otherwise a spacing of 100 px at
						// the start that grows to 150 px scales by 1.5 about the midpoint where
						// the fingers first landed.
						if (newDistance > 10f)
						{
							float scale = newDistance / oldDistance;
							imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (initialPointers != null)
						{
							currentRotation = rotationAngle(event);
							float angleDifference = currentRotation - startRotation;
							// Rotation turns about the view's centre, not about the finger
							// midpoint.
							imageMatrix.postRotate(angleDifference, mainImageView.getMeasuredWidth() / 2, mainImageView.getMeasuredHeight() / 2);
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = distance(event);
				savedMatrix.set(imageMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				touchMode = 2;
				initialPointers = new float[4];
				initialPointers[0] = event.getX(0);
				initialPointers[1] = event.getX(1);
				initialPointers[2] = event.getY(0);
				initialPointers[3] = event.getY(1);
				startRotation = rotationAngle(event);
				break;
		}
		// The matrix is applied on every event, and returning true consumes the event so the view
		// keeps receiving the rest of the gesture.
		view.setImageMatrix(imageMatrix);
		return true;
	}
}
