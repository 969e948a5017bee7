package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;

/**
 * Forwards the colour button click to showColorPicker on the activity.
 */
final class TextColorClickListener implements View.OnClickListener {
	final TextDialogListener owner;

	TextColorClickListener(final TextDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		SelectedImgActivity.showColorPicker(owner.activity);
	}
}
