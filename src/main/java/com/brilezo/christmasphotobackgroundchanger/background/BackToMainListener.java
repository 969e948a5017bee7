/*
 * Returns from the selected-image screen to MainActivity with "isFromCrop" set to false, then
 * finishes the current activity so it is dropped from the back stack.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Intent;
import android.view.View;

final class BackToMainListener implements View.OnClickListener {
  final SelectedImgActivity activity;
  
  BackToMainListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final void onClick(final View v) {
		final Intent sendIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
		sendIntent.putExtra("isFromCrop", false);
		activity.startActivity(sendIntent);
		activity.finish();	
	}
}
