package com.helper;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad that the start screen creates and the later screens show.
 */
public class AdManager {
	private static final AdManager instance = new AdManager();
	/**
	 * This stays null until the start screen sets it; later screens share it.
	 */
	public InterstitialAd interstitialAd;

	public static AdManager getInstance() {
		return instance;
	}
}
