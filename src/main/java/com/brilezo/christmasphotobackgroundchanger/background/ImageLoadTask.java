/*
 * Loads the user's picked image for SelectedImgActivity: onPreExecute shows a non-cancelable
 * progress dialog on the activity, doInBackground decodes activity.selectedUri on a worker thread,
 * and onPostExecute dismisses the dialog and uses this task's bitmap field to decide whether to
 * move on. selectedUri must be set before execute, and the activity's lastPath, progressDialog and
 * app.backgroundBitmap are written along the way.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Decodes the picked image into app.backgroundBitmap, then replaces this screen with the
 * background crop screen; an image that cannot be read leaves this screen in place.
 */
final class ImageLoadTask extends AsyncTask<Void, String, Void> {
	final SelectedImgActivity activity;
	/**
	 * Written on the worker thread and read in onPostExecute, where null means the image could not
	 * be opened or decoded.
	 */
	Bitmap bitmap;
	
	ImageLoadTask(final SelectedImgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", "Please wait...");
		this.activity.progressDialog.setCancelable(false);
	}
	
	@Override
	protected final Void doInBackground(final Void... params) {
		return this.decodeSelectedImage();
	}
	
	private Void decodeSelectedImage() {
		Log.i("asynk call ", "from");
		
		// Before KitKat the URI is resolved to a file path through the "_data" column; from KitKat
		// on the content is read through a file descriptor opened by the content resolver, so no
		// path is needed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// resolve the file path of the picked image
			final Uri uri = activity.selectedUri;
			String path;
			if (uri == null) {
				path = null;
			} else {
				final String[] projection = {"_data"};
				final Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
				if (cursor != null) {
					final int columnIndex = cursor.getColumnIndexOrThrow("_data");
					cursor.moveToFirst();
					path = cursor.getString(columnIndex);
					cursor.close();
				} else {
					// With no cursor, the URI's own path component is used as the file path.
					path = uri.getPath();
				}
			}
			// lastPath is stored before decoding, so it keeps the resolved path even if decodeFile
			// then returns null.
			activity.lastPath = path;
			bitmap = BitmapFactory.decodeFile(activity.lastPath);
			// Returning before the write keeps any earlier app.backgroundBitmap when decoding
			// fails.
			if (bitmap == null) return null;
			activity.app.backgroundBitmap = bitmap;
			Log.i("selectedImageUri", "" + activity.selectedUri);
			Log.i("selectedImagePath", "" + activity.lastPath);
			Log.i("photo", "" + bitmap);
			Log.i("width", "" + bitmap.getWidth());
			Log.i("height", "" + bitmap.getHeight());
		} else {
			ParcelFileDescriptor parcelFileDescriptor;
			try {
				Log.i("selectedImageUri", "" + activity.selectedUri);
				// A URI that cannot be opened throws FileNotFoundException; the catches below
				// leave bitmap null, which onPostExecute reports.
				parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(activity.selectedUri, "r");
				final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
				bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
				parcelFileDescriptor.close();
				if (bitmap == null) return null;
				activity.app.backgroundBitmap = bitmap;
				Log.i("photo", "" + bitmap);
				Log.i("width", "" + bitmap.getWidth());
				Log.i("height", "" + bitmap.getHeight());
			} 
			catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The Void result is always null; success is signalled only through the bitmap field.
		return null;
	}
	
	@Override
	protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);
		// Dismiss failures are ignored so the next screen still opens.
		try {
			activity.progressDialog.dismiss();
		} 
		catch (final Exception e) {
		}
		// A pick that could not be opened or decoded leaves the composition as it is.
		if (bitmap == null) {
			SelectedImgActivity.showMessage(activity, "Image could not be loaded");
			return;
		}
		// The crop screen replaces this one; finish drops this activity so back does not return to
		// it.
		final Intent intent = new Intent(activity, Crop_background.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
