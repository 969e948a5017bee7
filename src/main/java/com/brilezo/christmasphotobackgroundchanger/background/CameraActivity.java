package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Asks the device camera for a photo into the temp file that Start_Up reads back, and hands the
 * camera's result code back.
 */
public class CameraActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Start_Up reads the photo back from this same path, and the camera writes the full image
		// there.
		File file = new File(Environment.getExternalStorageDirectory() + "/demotemp" + "/temp.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the code goes back, because with EXTRA_OUTPUT the photo is in the file, not in the
		// result data.
		setResult(resultCode);
		finish();
	}
}
