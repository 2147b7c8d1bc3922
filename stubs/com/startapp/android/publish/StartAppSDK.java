// Stand-in for the StartApp SDK, which no registry serves here: nothing to set up, as no ads are
// served.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
