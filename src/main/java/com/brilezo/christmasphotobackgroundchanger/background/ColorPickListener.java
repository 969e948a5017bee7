package com.brilezo.christmasphotobackgroundchanger.background;

import com.helper.ColorPickerDialog;

/**
 * The picked colour becomes the text colour and the colour of the dialog's colour button.
 */
final class ColorPickListener implements ColorPickerDialog.OnColorChangedListener {
	final SelectedImgActivity activity;

	ColorPickListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void colorChanged(final int color) {
		activity.app.textColor = color;
		// The button shows the chosen colour while the text dialog is still open.
		activity.imageButton.setBackgroundColor(color);
	}
}
