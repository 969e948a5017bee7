/*
 * Shows a single picture whose file path arrives in the "path" extra, decoded with
 * BitmapHelper.decodeUri, and leaves through ImageBackClickListener.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DisplayImage extends Activity
{
	TextView button;
	ImageView imageView;
	String imagePath;

	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);
		imageView = (ImageView) findViewById(R.id.img);
		Intent intent = getIntent();
		if (intent.hasExtra("path"))
		{
			Bitmap bitmap = null;
			try
			{
				imagePath = intent.getStringExtra("path");
				bitmap = BitmapHelper.decodeUri(this, Uri.parse("file://" + imagePath));
			}
			catch (FileNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
			// If decoding threw, bitmap is still null here and the view shows no image.
			imageView.setImageBitmap(bitmap);
		}
		button = (TextView) findViewById(R.id.button1);
		button.setOnClickListener(new ImageBackClickListener(this));
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the view's reference to the decoded bitmap when the screen ends.
		imageView.setImageBitmap(null);
	}
}
