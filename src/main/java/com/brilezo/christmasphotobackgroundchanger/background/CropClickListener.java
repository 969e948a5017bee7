package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Intent;
import android.view.View;

/**
 * Makes the boxed part, stretched to the screen size, the foreground photo and opens the outline
 * screen.
 */
final class CropClickListener implements View.OnClickListener {
	final Crop activity;

	CropClickListener(final Crop activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The result is aspectRatioX wide and aspectRatioY high, so scaleBitmap takes the height
		// first.
		activity.app.foregroundBitmap = Crop.scaleBitmap(activity.cropImageView.getCroppedImage(), activity.aspectRatioY, activity.aspectRatioX);
		// This screen stays open, so Back returns to the crop.
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
