package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the helper's interstitial as soon as it has loaded.
 */
public final class AdManagerListener extends AdListener {

	final AdBannerHelper helper;

	public AdManagerListener(AdBannerHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onAdLoaded() {
		helper.interstitialAd.show();
	}
}
