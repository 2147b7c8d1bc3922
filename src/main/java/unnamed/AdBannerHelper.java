package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;

/**
 * The app's ad glue: a banner layout for each screen, an interstitial shown once it has loaded, and
 * the store page for rating.
 */
public class AdBannerHelper {

	public InterstitialAd interstitialAd;
	public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public RevMob revMob;
	public RevMobBanner revMobBanner;
	/** The layout made by the last createAdBanner call. */
	public LinearLayout bannerLayout;

	/**
	 * A layout holding a banner that has been asked to load. It is kept as bannerLayout, so a
	 * second banner can be added to it.
	 */
	public LinearLayout createAdBanner(Context context) {
		bannerLayout = new LinearLayout(context);
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
		return bannerLayout;
	}

	/** Requests a new interstitial, which AdManagerListener shows once it has loaded. */
	public void showInterstitial(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdManagerListener(this));
	}

	/** Opens this app's page in the store, where the user can rate it. */
	public static void rateApp(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
