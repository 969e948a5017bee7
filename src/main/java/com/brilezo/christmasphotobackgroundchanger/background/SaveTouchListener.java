/*
 * Shows the saving message for every touch event reaching the view, down and up alike; returning
 * false leaves the event unconsumed, so the view still handles its own clicks.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.MotionEvent;
import android.view.View;

final class SaveTouchListener implements View.OnTouchListener {
  final SelectedImgActivity activity;
  
  SaveTouchListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		SelectedImgActivity.showMessage(activity, "Image Saving...Please Wait");
		return false;
	}
}
