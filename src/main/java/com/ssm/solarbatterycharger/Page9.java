/*
 * Initialises the StartApp SDK, puts a banner ad into the admobAD container and shows an
 * interstitial when the screen is created. The next view opens ActivateActivity and back opens
 * Page1. Both use CLEAR_TOP with SINGLE_TOP, so an existing instance in the task is reused and the
 * activities above it are removed.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;

public class Page9 extends Activity {

	AdBannerHelper adBanner = new AdBannerHelper();

	TextView nextButton;
	
	private StartAppAd startAppAd = new StartAppAd(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.page9);
		nextButton = (TextView) findViewById(R.id.next);
	
		// Banner Ad Start
		LinearLayout container = (LinearLayout) findViewById(R.id.admobAD);
		LinearLayout adView = adBanner.createAdBanner(this);

		container.addView(adView);
		adBanner.showInterstitial(this);
		// Banner Ad End


		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent nextScreen = new Intent(getApplicationContext(), ActivateActivity.class);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextScreen);
				// finish removes this screen, so going back from ActivateActivity does not return
				// here.
				finish();
			}
		});

	}
	@Override
	public void onBackPressed() {
    	// The default back handling finishes the activity before Page1 is started.
    	super.onBackPressed();
    	
    	Intent nextScreen = new Intent(getApplicationContext(), Page1.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(nextScreen);
		finish();
	}

}
