/*
 * Start screen: shows a recycler view of ads, a banner and a fullscreen ad when online, and hides
 * the recycler container when offline. A menu button shows the menu group and a tap on the touch
 * area hides it; there is no toggle state. Start creates and begins loading an interstitial with
 * an AdManagerListener attached, then opens MainActivity and finishes this screen. Back goes to
 * Exit.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;
import unnamed.AdManagerListener;
import unnamed.ConnectivityChecker;
import unnamed.RecyclerAdHelper;

public class Page1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.page1);

		// Ads are only set up when connected; offline the recycler container is removed from
		// layout, while the Ad container stays as it is.
		if (ConnectivityChecker.getInstance(this).isConnected()){

			RecyclerAdHelper adHelper = new RecyclerAdHelper();
			adHelper.init(this);
			LinearLayout layout = (LinearLayout) findViewById(R.id.recyclerView_layout);
			layout.addView(adHelper.createRecyclerView(this));
			layout = (LinearLayout) findViewById(R.id.Ad);
			layout.addView(adManager.createAdBanner(this));
			adManager.showInterstitial(this);
		}else{
			LinearLayout layout = (LinearLayout) findViewById(R.id.recyclerView_layout);
			layout.setVisibility(View.GONE);
		}
		rateMeButton = (LinearLayout) findViewById(R.id.rateme);
		menuGroup = (LinearLayout) findViewById(R.id.group);
		moreButton = (TextView) findViewById(R.id.button);
		touchArea = (RelativeLayout) findViewById(R.id.touch);

		moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only shows the menu; hiding is left to the touch area.
				menuGroup.setVisibility(View.VISIBLE);

			}
		});
		
		touchArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuGroup.setVisibility(View.INVISIBLE);
			}
		});

		// Same view as rateMeButton, looked up again; rating does not close the menu here.
		findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdBannerHelper.rateApp(Page1.this);
			}
		});

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad is requested on the shared helper, and the listener is given that helper
				// so it can act when loading ends, after this screen has finished.
				adManager.interstitialAd = new InterstitialAd(Page1.this);
				adManager.interstitialAd.setAdUnitId(adManager.interstitialAdUnitId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adManager.interstitialAd.loadAd(adRequest);
				adManager.interstitialAd.setAdListener(new AdManagerListener(adManager));
				// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack rather
				// than creating another.
				Intent startMain = new Intent(getApplicationContext(), MainActivity.class);
				startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startMain);
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
        // The superclass call finishes this screen; Exit is then shown in its place.
        super.onBackPressed();
    	startActivity(new Intent(getApplicationContext(), Exit.class)
    			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    			.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    	finish();
	}

	private StartAppAd startAppAd = new StartAppAd(this);
	LinearLayout rateMeButton;
	RelativeLayout touchArea;
	LinearLayout menuGroup;
	TextView moreButton;
	AdBannerHelper adManager = new AdBannerHelper();
}
