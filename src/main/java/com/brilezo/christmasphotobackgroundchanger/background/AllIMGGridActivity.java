/*
 * Lists images from the device media store whose stored file path contains "Photo Cut Effect", the
 * folder SelectedImgActivity.saveImage writes to, and shows them in a grid. onCreate does all the
 * work once: it queries the id and path of each match, wraps each row in an ImageItem, hands the
 * list to ImageAdapter and lets AllImgItemClickListener handle taps.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;

import java.util.ArrayList;

@SuppressLint("NewApi") public class AllIMGGridActivity extends Activity
{
	GridView gridView;
	ArrayList imageItems;
	ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_grid);
		imageItems = new ArrayList();
		String[] proj = {Media._ID, Media.DATA, Media.DATE_TAKEN, Media.DISPLAY_NAME};
		// The % on both sides makes LIKE match the folder name anywhere in the path, and with no
		// sort order given the rows come in the provider's default order.
		Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, proj, Media.DATA + " like ? ", new String[] {"%Photo Cut Effect%"}, null);
		if (cursor != null)
		{
			try
			{
				try
				{
					cursor.getCount();
				}
				catch (RuntimeException ex)
				{
					cursor.close();
					throw ex;
				}
			}
			catch (Exception ex)
			{
				// errors while counting the rows are ignored
			}
		}
		// Runs even when the query returned null, so a null cursor fails here rather than being
		// skipped.
		cursor.moveToFirst();
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop never
		// runs and the grid stays empty.
		while (!cursor.isAfterLast())
		{
			Log.i("data ", cursor.getString(cursor.getColumnIndex(Media.DATA)) + "");
			// Appending "" turns a null path into the text "null" rather than a null entry.
			imageItems.add(new ImageItem(cursor.getLong(cursor.getColumnIndex(Media._ID)), cursor.getString(cursor.getColumnIndex(Media.DATA)) + ""));
			cursor.moveToNext();
		}
		cursor.close();
		gridView = (GridView) findViewById(R.id.gridView1);
		imageAdapter = new ImageAdapter(getApplicationContext(), imageItems);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AllImgItemClickListener(this));
	}
}
