package com.brilezo.christmasphotobackgroundchanger.background;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the first interstitial once it has loaded.
 */
final class StartUpAdListener extends AdListener {
	final Start_Up activity;

	StartUpAdListener(final Start_Up activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// Waiting for the load means the ad is ready when it is shown.
		activity.showInterstitial();
	}
}
