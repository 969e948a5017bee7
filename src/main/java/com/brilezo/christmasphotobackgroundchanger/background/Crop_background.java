/*
 * Crop screen for the background image: it shows Global's background bitmap in a CropImageView and
 * hands rotate and crop to BackgroundRotateClickListener and BackgroundCropClickListener, each
 * wired to both a text view and a button. Unlike Crop, it leaves the window out of full-screen and
 * gives the box a 10:10 ratio without calling setFixedAspectRatio. The ratio fields survive
 * recreation through the instance-state bundle, and the static helpers match Crop's.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class Crop_background extends Activity
{
	/**
	 * These stay at 10 unless restored from a saved bundle; onCreate never changes them.
	 */
	private int aspectRatioX = 10;
	private int aspectRatioY = 10;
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
	 * Resizes to newWidth by newheight, height first; a 300x150 image with newheight 150 and
	 * newWidth 150 gets scale factors 0.5 and 1.0, which squeezes it into a square.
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

	/**
	 * Encodes a lossless PNG, where quality 100 is ignored, as Base64 with line breaks, and writes
	 * the whole string to the debug log.
	 */
	public static String bitmapToBase64(Bitmap bitmap)
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		String encodedImage = android.util.Base64.encodeToString(byteArray, Base64.DEFAULT);
		Log.d("Image Log:", encodedImage);
		return encodedImage;
	}

	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_crop_background);
		preferences = getSharedPreferences("preference", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		app = ((Global) getApplicationContext());
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		cropImageView.setImageBitmap(app.backgroundBitmap);
		cropImageView.setAspectRatio(10, 10);
		textView1 = ((TextView) findViewById(R.id.imageView1));
		textView2 = ((TextView) findViewById(R.id.imageView2));
		textView1.setOnClickListener(new BackgroundRotateClickListener(this));
		textView2.setOnClickListener(new BackgroundCropClickListener(this));
		rotateButton = (Button) findViewById(R.id.Button_rotate);
		rotateButton.setOnClickListener(new BackgroundRotateClickListener(this));
		cropButton = (Button) findViewById(R.id.Button_crop);
		cropButton.setOnClickListener(new BackgroundCropClickListener(this));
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
