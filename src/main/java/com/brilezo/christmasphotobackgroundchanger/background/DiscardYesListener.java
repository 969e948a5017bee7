/*
 * Positive answer to the discard question: it starts Start_Up and finishes the composition screen.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaves the composition for the start screen, closing the screens above it.
 */
final class DiscardYesListener implements DialogInterface.OnClickListener {
	final SelectedImgActivity activity;

	DiscardYesListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(activity, Start_Up.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes every screen stacked above an existing Start_Up in the
		// task instead of stacking a new copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
