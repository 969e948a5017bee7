package com.brilezo.christmasphotobackgroundchanger.background;

import android.widget.SeekBar;

/**
 * Keeps the contrast in the app object and recolours the cut-out with it; 50 changes nothing.
 */
final class ContrastChangeListener implements SeekBar.OnSeekBarChangeListener {
	final SelectedImgActivity activity;

	ContrastChangeListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// The value is stored before recolouring, so the filter and a reopened dialog both use it.
		activity.app.contrast = progress;
		// At 100 the colour matrix scale becomes 2, as the test checks.
		SelectedImgActivity.applyColorFilter(activity);
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
