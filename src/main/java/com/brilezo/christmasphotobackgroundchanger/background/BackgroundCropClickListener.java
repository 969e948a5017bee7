/*
 * Stores the crop view's cropped bitmap in the shared app object, then starts SelectedImgActivity
 * with isBackgroundSet true and finishes the crop screen.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Intent;
import android.view.View;

/**
 * Makes the boxed part the background and reopens the composition screen with it.
 */
final class BackgroundCropClickListener implements View.OnClickListener {
	final Crop_background activity;

	BackgroundCropClickListener(final Crop_background activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The intent carries only a flag, so the bitmap itself reaches the next screen through the
		// app object.
		activity.app.backgroundBitmap = activity.cropImageView.getCroppedImage();
		final Intent intent = new Intent(activity, SelectedImgActivity.class);
		intent.putExtra("isBackgroundSet", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
