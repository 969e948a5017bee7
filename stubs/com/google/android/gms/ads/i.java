// Stand-in for the ad SDK's interstitial ad: no network and no real ads. A load is "loaded" at once
// on the main looper; showing a loaded ad closes it at once; showing with nothing loaded does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
	public final State a_3 = new State();
	/** How many loads and shows this ad has seen. */
	public int loads, shows;
	public String adUnitId;
	private AdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public i(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	public void a(d_2 request) {
		loads++;
		handler.post(new Runnable() {
			@Override public void run() {
				a_3.loaded = true;
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public void a() {
		if (!a_3.loaded) return;
		a_3.loaded = false;
		shows++;
		handler.post(new Runnable() {
			@Override public void run() {
				if (listener != null) listener.onAdClosed();
			}
		});
	}

	public static final class State {
		boolean loaded;

		public boolean a() {
			return loaded;
		}
	}
}
