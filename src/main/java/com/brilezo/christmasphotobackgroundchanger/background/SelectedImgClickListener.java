/*
 * Calls saveImage on the activity for each click and ignores the file it returns, whereas the
 * share listener uses it.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

final class SelectedImgClickListener implements View.OnClickListener {
	final SelectedImgActivity activity;

	SelectedImgClickListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.saveImage();
	}
}
