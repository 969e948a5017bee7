package com.brilezo.christmasphotobackgroundchanger.background;

import com.google.android.gms.ads.AdListener;

/**
 * Requests a new interstitial once the one shown on the outline screen is closed.
 */
final class ResultClickListener extends AdListener {
	final MainActivity activity;

	ResultClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		// Requesting on close keeps an ad ready for the next time one is shown.
		MainActivity.requestNewInterstitial(activity);
	}
}
