// Stand-in for the ad SDK's request builder: a() builds a d_2.
package com.google.android.gms.ads;

public final class e_2 {
	public d_2 a() {
		return new d_2();
	}
}
