/*
 * Screen with an ad banner, a fullscreen ad and a "more" menu that holds a rate button. menuState
 * records whether the menu is hidden (1) or shown (0) and every handler that changes the menu's
 * visibility updates it too. Next leads to Page4, while the back button and system back both
 * return to Page1, closing this screen.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdBannerHelper;

public class MainActivity extends Activity{
@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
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
				// Toggle: from 1 the menu is shown and the state becomes 0; a second tap hides it
				// and sets 1 again.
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
				AdBannerHelper.rateApp(MainActivity.this);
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
	
		// Opens Page4 and finishes this screen, so back from Page4 cannot return here without a
		// new start.
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// CLEAR_TOP with SINGLE_TOP reuses a Page4 already on the back stack instead of
				// creating another.
				Intent startPage4 = new Intent(getApplicationContext(), Page4.class);
				startPage4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage4);
				finish();
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent startPage1 = new Intent(getApplicationContext(), Page1.class);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage1);
				finish();
			}
		});
		
	}

	@Override
	public void onBackPressed() {
        // The superclass call finishes this screen; Page1 is then brought forward in its place.
        super.onBackPressed();
    	startActivity(new Intent(getApplicationContext(), Page1.class)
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
