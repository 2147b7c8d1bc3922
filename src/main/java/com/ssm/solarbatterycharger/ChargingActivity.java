/*
 * Shows an animated charging screen with ad banners and a fullscreen ad, and returns to Page1 from
 * its done button. The AdBannerHelper instance creates both banners, shows the interstitial and
 * holds the RevMob session and banner. Back sends the user to Exit instead of the previous screen.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;

public class ChargingActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.charg);
		adLayout = (LinearLayout) findViewById(R.id.admobAD);
		adView = adManager.createAdBanner(this);
		adLayout.addView(adView);
		adManager.showInterstitial(this);
		// The same adLayout and adView fields are reused for the second container, so after this
		// they refer only to the second banner.
		adLayout = (LinearLayout) findViewById(R.id.revmob);
		adView = adManager.createAdBanner(this);
		adLayout.addView(adView);
		adManager.revMob = RevMob.start(this);
		adManager.revMobBanner = adManager.revMob.createBanner(this);
		// The RevMob banner goes into the helper's bannerLayout, not into either container looked
		// up in this method.
		adManager.bannerLayout.addView(adManager.revMobBanner);
		chargingText = (TextView) findViewById(R.id.charging);
		chargingText.setBackgroundResource(R.drawable.bb);
		// The cast holds only while R.drawable.bb is an animation drawable; start is called after
		// it becomes the background so the frames run on this view.
		AnimationDrawable chargingAnimation = (AnimationDrawable) chargingText.getBackground();
		chargingAnimation.start();
		
		findViewById(R.id.done).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent startPage1 = new Intent(getApplicationContext(), Page1.class);
				// CLEAR_TOP with SINGLE_TOP brings back an existing Page1 on the back stack,
				// dropping the screens above it, instead of stacking a new copy.
				startPage1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage1);
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The superclass call already finishes this screen; Exit is then started in its place.
		super.onBackPressed();
		Intent startExit = new Intent(getApplicationContext(), Exit.class);
		startExit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startExit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(startExit);
		finish();
	}
	
	TextView chargingText;
	AdBannerHelper adManager = new AdBannerHelper();
	LinearLayout adLayout, adView;
}
