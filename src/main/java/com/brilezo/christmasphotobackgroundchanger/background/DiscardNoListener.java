/*
 * Negative answer to the discard question: it only dismisses the dialog and leaves the composition
 * and its state as they were.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.DialogInterface;

/**
 * Closes the question and stays on the composition.
 */
final class DiscardNoListener implements DialogInterface.OnClickListener {
	final SelectedImgActivity activity;

	DiscardNoListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
