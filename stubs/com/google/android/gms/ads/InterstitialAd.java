// Stand-in for the ad SDK's interstitial ad: no network and no real ads. A load is "loaded" at once
// on the main looper; showing a loaded ad closes it at once; showing with nothing loaded does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	/** How many loads and shows this ad has seen. */
	public int loads, shows;
	public String adUnitId;
	private boolean loaded;
	private AdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the request and never fails, unlike the SDK's network load.
	 */
	public void loadAd(AdRequest request) {
		loads++;
		handler.post(new Runnable() {
			@Override public void run() {
				loaded = true;
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		shows++;
		handler.post(new Runnable() {
			@Override public void run() {
				if (listener != null) listener.onAdClosed();
			}
		});
	}
}
