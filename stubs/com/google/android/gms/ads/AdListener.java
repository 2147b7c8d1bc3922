// Stand-in for the AdMob SDK, which no registry serves here: the ad events an app may override.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
