/*
 * Handles the yes view of Exit's rating dialog: opens rating and turns the dialog off.
 */
package com.ssm.solarbatterycharger;

import android.content.SharedPreferences;
import android.view.View;

import unnamed.AdBannerHelper;

final class RateMeConfirmListener implements View.OnClickListener{

    @Override
    public final void onClick(View view) {
    	AdBannerHelper.rateApp(exit);
    	SharedPreferences.Editor edit = exit.prefs.edit();
    	// Storing false stops Exit.onResume from building the dialog again; commit writes before
    	// the dialog closes.
    	edit.putBoolean("RATEME", false);
    	edit.commit();
    	exit.ratingDialog.dismiss();
    }

	final Exit exit;

    RateMeConfirmListener(Exit exit) {
        this.exit = exit;
    }
}
