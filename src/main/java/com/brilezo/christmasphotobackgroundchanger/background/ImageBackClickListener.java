package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Closes the picture and returns to the grid.
 */
final class ImageBackClickListener implements View.OnClickListener {
	final DisplayImage activity;

	ImageBackClickListener(final DisplayImage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Finishing returns to the grid below instead of starting a second one.
		activity.finish();
	}
}
