// Stand-in for the RevMob SDK, which no registry serves here: banners stay empty and no fullscreen
// ad is shown, as no ads are served.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {

	private RevMob() {
	}

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner(activity);
	}

	public void showFullscreen(Activity activity) {
	}
}
