package com.brilezo.christmasphotobackgroundchanger.background;

import com.google.android.gms.ads.AdListener;

/**
 * Loads a new interstitial once the shown one is closed.
 */
final class ShownAdListener extends AdListener {
	final Start_Up activity;

	ShownAdListener(final Start_Up activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		// Loading on close readies an ad for the next showing.
		activity.loadNewAd();
	}
}
