// Stand-in for the ad SDK's listener type, with the two callbacks that the app's listeners use.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
