/*
 * Relay activity: it launches the system picker limited to image MIME types, passes the picker's
 * result code and intent, which holds the picked Uri, unchanged to its caller, then closes.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the device picker for an image and hands its Uri back.
 */
public class SelectImage extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		setResult(resultCode, data);
		finish();
	}
}
