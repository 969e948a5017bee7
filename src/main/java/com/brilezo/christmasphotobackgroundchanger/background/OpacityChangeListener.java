package com.brilezo.christmasphotobackgroundchanger.background;

import android.widget.SeekBar;

/**
 * Keeps the opacity in the app object and shows the cut-out with it; 100 is opaque.
 */
final class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
	final SelectedImgActivity activity;

	OpacityChangeListener(final SelectedImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		activity.app.opacity = progress;
		// The bar's 0 to 100 maps to alpha 0 to 1, so 40 gives 0.4. The float divisor keeps
		// integer division from giving 0.
		activity.mainImageView.setAlpha(progress / 100f);
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
