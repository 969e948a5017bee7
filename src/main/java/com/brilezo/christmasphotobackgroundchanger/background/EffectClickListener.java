/*
 * Click handler for the effect button; the static showAdjustDialog builds the dialog and is handed
 * the activity explicitly.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Opens the opacity, brightness and contrast dialog.
 */
final class EffectClickListener implements View.OnClickListener {
	final SelectedImgActivity activity;

	EffectClickListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		SelectedImgActivity.showAdjustDialog(activity);
	}
}
