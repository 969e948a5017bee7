package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Forwards the click to showDiscardDialog on the owning activity.
 */
final class ActionClickListener implements View.OnClickListener {
  final SelectedImgActivity activity;
  
  ActionClickListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final void onClick(final View v) {
		SelectedImgActivity.showDiscardDialog(this.activity);
	}
}
