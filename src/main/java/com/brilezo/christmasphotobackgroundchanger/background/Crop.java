/*
 * Lets the user crop the foreground photo held in Global inside a full-screen CropImageView whose
 * crop box is locked to the screen's width-to-height ratio. Rotate and crop are handled by
 * RotateClickListener and CropClickListener, each attached to both a text view and a button, so
 * either control triggers the same action. The ratio is written to and read back from the
 * instance-state bundle under ASPECT_RATIO_X and ASPECT_RATIO_Y. Two static helpers resize a
 * bitmap and turn one into Base64 PNG text.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class Crop extends Activity
{
	/**
	 * These start at 10:10 and are replaced by the display size in onCreate.
	 */
	int aspectRatioX = 10;
	int aspectRatioY = 10;
	Bitmap bitmap;
	Button cropButton = null;
	CropImageView cropImageView;
	Global app;
	ProgressDialog progressDialog;
	Button rotateButton = null;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	TextView textView1;
	TextView textView2;

	/**
	 * Stretches to exactly newWidth by newheight, height argument first, with no regard for the
	 * original proportions; for a 200x100 bitmap with newheight 50 and newWidth 100, both scale
	 * factors are 0.5.
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int newheight, int newWidth)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidht = ((float) newWidth) / width;
		float scaleHeight = ((float) newheight) / height;
		// CREATE A MATRIX FOR THE MANIPULATIONG
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidht, scaleHeight);
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	public static String bitmapToBase64(Bitmap bitmap)
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect, and Base64.DEFAULT inserts line
		// breaks into the output text.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		String encodedImage = android.util.Base64.encodeToString(byteArray, Base64.DEFAULT);
		Log.d("Image Log:", encodedImage);
		return encodedImage;
	}

	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}

	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_crop);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		preferences = getSharedPreferences("preference", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		app = ((Global) getApplicationContext());
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		cropImageView.setImageBitmap(app.foregroundBitmap);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// On a 1080x1920 portrait display the crop box keeps a 1080:1920 shape, the same as the
		// screen.
		this.aspectRatioX = size.x;
		this.aspectRatioY = size.y;
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
		textView1 = ((TextView) findViewById(R.id.imageView1));
		textView2 = ((TextView) findViewById(R.id.imageView2));
		textView1.setOnClickListener(new RotateClickListener(this));
		textView2.setOnClickListener(new CropClickListener(this));
		rotateButton = (Button) findViewById(R.id.Button_rotate);
		rotateButton.setOnClickListener(new RotateClickListener(this));
		cropButton = (Button) findViewById(R.id.Button_crop);
		cropButton.setOnClickListener(new CropClickListener(this));
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Clearing the image and the button backgrounds drops the views' hold on those drawables
		// once the screen is gone.
		cropImageView.setImageResource(0);
		rotateButton.setBackgroundResource(0);
		cropButton.setBackgroundResource(0);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		this.aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
		this.aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
	}

	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("ASPECT_RATIO_X", this.aspectRatioX);
		savedInstanceState.putInt("ASPECT_RATIO_Y", this.aspectRatioY);
	}
}
