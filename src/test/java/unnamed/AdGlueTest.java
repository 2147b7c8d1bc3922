/*
 * Checks the ad glue and the connectivity check against a bare Activity: the kept banner layout,
 * showing the interstitial on load, the store intent, and each case of isConnected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdGlueTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void bannerLayoutHoldsABannerAndIsKept() {
		AdBannerHelper helper = new AdBannerHelper();
		LinearLayout banner = helper.createAdBanner(activity);
		// The returned layout is the one kept, with the AdView as its first child.
		assertSame(banner, helper.bannerLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void interstitialIsShownOnceLoaded() {
		AdBannerHelper helper = new AdBannerHelper();
		boolean[] shown = {false};
		// The override records show instead of displaying, so onAdLoaded can be checked without
		// loading an ad; the one-element array is a mutable holder that the anonymous class can
		// write.
		helper.interstitialAd = new InterstitialAd(activity) {
			@Override
			public void show() {
				shown[0] = true;
			}
		};
		// The listener is called by hand, as a finished load would call it.
		new AdManagerListener(helper).onAdLoaded();
		assertTrue(shown[0]);
	}

	@Test
	public void rateAppOpensTheStorePage() {
		AdBannerHelper.rateApp(activity);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
	}

	@Test
	public void connectedOnlyWithAConnectedActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default network is connected. A disconnected network and a null one each
		// fail one side of the && in isConnected.
		assertTrue(ConnectivityChecker.getInstance(activity).isConnected());
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(ConnectivityChecker.getInstance(activity).isConnected());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(ConnectivityChecker.getInstance(activity).isConnected());
	}
}
