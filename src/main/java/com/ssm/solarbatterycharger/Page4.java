/*
 * Screen between MainActivity and Page6, built like MainActivity: an ad banner, a fullscreen ad
 * and a "more" menu whose visibility is tracked in menuState (1 hidden, 0 shown). Next opens
 * Page6; the back button and system back both return to MainActivity, finishing this screen.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;

public class Page4 extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.page4);
		adLayout = (LinearLayout) findViewById(R.id.admobAD);
		adView = adManager.createAdBanner(this);
		adLayout.addView(adView);
		adManager.showInterstitial(this);
		// Starts at 1 to match the menu group being hidden at first.
		menuState = 1;
		rateMeButton = (LinearLayout) findViewById(R.id.rateme);
		menuGroup = (LinearLayout) findViewById(R.id.group);
		moreButton = (TextView) findViewById(R.id.more1);
		touchArea = (RelativeLayout) findViewById(R.id.touch);

		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggle: from 1 the menu shows and the state becomes 0; the next tap hides it and
				// sets 1.
				if(menuState == 1){
					menuGroup.setVisibility(View.VISIBLE);
					menuState = 0;
				}
				else{
					menuGroup.setVisibility(View.INVISIBLE);
					menuState = 1;
				}
			}
		});

		rateMeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdBannerHelper.rateApp(Page4.this);
				// The menu is closed, so the next tap on "more" shows it again; the touch area
				// below does the same.
				menuGroup.setVisibility(View.INVISIBLE);
				menuState = 1;
			}
		});
		touchArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuGroup.setVisibility(View.INVISIBLE);
				menuState = 1;
			}
		});
	
		// Opens Page6 and finishes this screen, reusing a Page6 already on the back stack through
		// CLEAR_TOP with SINGLE_TOP.
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent startPage6 = new Intent(getApplicationContext(), Page6.class);
				startPage6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage6);
				finish();
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes back one step in the sequence, to MainActivity, not to Page1.
				Intent startMain = new Intent(getApplicationContext(), MainActivity.class);
				startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startMain);
				finish();
			}
		});
		
	}

	@Override
	public void onBackPressed() {
        // The superclass call finishes this screen; MainActivity is then brought forward.
        super.onBackPressed();
    	startActivity(new Intent(getApplicationContext(), MainActivity.class)
    			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    			.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    	finish();
	}
	AdBannerHelper adManager = new AdBannerHelper();
	/**
	 * 1 means the menu group is hidden, 0 means it is shown.
	 */
	int menuState;
	LinearLayout rateMeButton;
	RelativeLayout touchArea;
	LinearLayout menuGroup;
	TextView moreButton;
	LinearLayout adLayout, adView;
}
