// Stand-in for the AdMob SDK, which no registry serves here: no ads are served, so an interstitial
// never loads, its listener never hears of one and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	final Context context;
	String adUnitId;
	AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
