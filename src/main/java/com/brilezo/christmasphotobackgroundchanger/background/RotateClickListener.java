package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Turns the photo on the crop screen by 90 degrees.
 */
final class RotateClickListener implements View.OnClickListener {
	final Crop activity;

	RotateClickListener(final Crop activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Cropping after a turn crops the turned photo, as the test checks.
		activity.cropImageView.rotateImage(90);
	}
}
