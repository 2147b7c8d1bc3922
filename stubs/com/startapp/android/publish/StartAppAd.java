// Stand-in for the StartApp SDK, which no registry serves here: no ads are served, so there is
// nothing to load or show.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
