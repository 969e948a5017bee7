package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Turns the background photo on its crop screen by 90 degrees.
 */
final class BackgroundRotateClickListener implements View.OnClickListener {
	final Crop_background activity;

	BackgroundRotateClickListener(final Crop_background activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Each tap adds another 90 degrees, so four taps bring the photo back to where it started.
		activity.cropImageView.rotateImage(90);
	}
}
