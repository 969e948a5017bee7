package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareImageListener implements View.OnClickListener{
  final SelectedImgActivity activity;
  
  ShareImageListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	/**
	 * Saves the current image first, then shares that file through the system chooser; nothing is
	 * shared when the save fails.
	 */
	@Override
	public final void onClick(final View v) {
		SelectedImgActivity.showMessage(activity, "Image Saving...Please Wait");
		final File imageFile = activity.saveImage();
		if (imageFile == null) return;
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		final Uri imageUri = Uri.fromFile(imageFile);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);		
		activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
	}
}
