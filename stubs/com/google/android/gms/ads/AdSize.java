// Stand-in for the AdMob SDK, which no registry serves here: the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
