/*
 * Position 0 of the picker list opens a system chooser for picking an image, with request code 22
 * for the activity's result handling; any other position sets the background view directly to
 * backgroundIds[position].
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
	final SelectedImgActivity activity;

	ImagePickerItemClickListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v, final int position, final long id) {					
		if (position == 0) {
			final Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			try {
				intent.putExtra("return-data", true);
				// If no activity can handle the chooser, ActivityNotFoundException is swallowed
				// and the tap does nothing.
				activity.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 22);
			} catch (ActivityNotFoundException e) {
			}
		} else {
			activity.backgroundImageView.setImageResource(activity.backgroundIds[position]);
		}
	}
}
