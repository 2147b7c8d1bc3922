/*
 * Shows the start screen with a banner ad and an interstitial, a menu group that opens and closes,
 * and a confirm button that picks the next screen from the hour captured in onCreate. Hours from 7
 * AM to 6 PM lead to ChargingActivity, and every other hour leads to Warning. The three click
 * handlers share groupVisibleState, which records whether the group is hidden, so each handler
 * that hides the group also resets that flag. Pressing back leaves for Page1.
 */
package com.ssm.solarbatterycharger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AdBannerHelper;
import unnamed.AdManagerListener;

public class ActivateActivity extends Activity {
	
	RelativeLayout touchLayout;
	TextView moreButton;
	LinearLayout groupLayout;
	LinearLayout rateMeLayout;
	AdBannerHelper adManager=new AdBannerHelper();
	LinearLayout adContainer; 
	LinearLayout adView;	
	String timeLabel;
	/**
	 * 1 means the group is hidden and the next tap on moreButton shows it; 0 means it is shown and
	 * the next tap hides it.
	 */
	int groupVisibleState;
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solarstart);
		
		// This lookup relies on setContentView having run just above; before that, findViewById
		// finds no view to return.
		adContainer=(LinearLayout) findViewById(R.id.admobAD);
        adView=adManager.createAdBanner(this);
        adContainer.addView(adView);
        adManager.showInterstitial(this);	 
        
		// Formatted once when the screen is created, so a later tap still uses the hour from that
		// moment. The pattern gives the hour without a leading zero plus the English marker, whatever
		// the device's language, e.g. 09:40 becomes "9 AM" and 18:05 becomes "6 PM".
		timeLabel = new SimpleDateFormat("h a", Locale.US).format(Calendar.getInstance().getTime());
		// Starting at 1 makes the first tap on moreButton show the group.
		groupVisibleState=1;
		
		rateMeLayout=(LinearLayout) findViewById(R.id.rateme);
		groupLayout=(LinearLayout) findViewById(R.id.group);
		moreButton=(TextView)findViewById(R.id.more1);
		touchLayout=(RelativeLayout) findViewById(R.id.touch);
		
		//Menu Button Action Handling
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips visibility and flag together, so the two never disagree for this button.
				if(groupVisibleState==1){
					groupLayout.setVisibility(View.VISIBLE);
					groupVisibleState=0;	
				}else{
					groupLayout.setVisibility(View.INVISIBLE);
					groupVisibleState=1;
				}				
			}
		});		
		
		//Rate Me Button Action Handling
		rateMeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After the rating call the menu is closed and the flag reset, so the next tap on
				// moreButton opens it again.
				AdBannerHelper.rateApp(ActivateActivity.this);
				groupLayout.setVisibility(View.INVISIBLE);
				groupVisibleState=1;
												
			}
		});
		
		//Touch Action Handling
		touchLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap anywhere on the touch layout closes the menu and keeps the flag in step.
				groupLayout.setVisibility(View.INVISIBLE);												
				groupVisibleState=1;
			}
		});
		
		//Confirmation Button Action Handling
		TextView yesButton = (TextView) findViewById(R.id.yes);
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Load an interstitial ad before leaving this screen
				adManager.interstitialAd = new InterstitialAd(ActivateActivity.this);
				adManager.interstitialAd.setAdUnitId(adManager.interstitialAdUnitId);
				AdRequest request = new AdRequest.Builder().build();
				adManager.interstitialAd.loadAd(request);
				adManager.interstitialAd.setAdListener(new AdManagerListener(adManager));

				// Exactly twelve labels are matched, 7 AM through 6 PM. For example, 14:30 formats
				// as "2 PM" and opens ChargingActivity, while 07:15 in the evening formats as "7
				// PM", matches no branch and falls through to Warning.
				if (timeLabel.equalsIgnoreCase("7 AM")){
					// CLEAR_TOP with SINGLE_TOP reuses an existing ChargingActivity in the task,
					// clearing the screens above it, instead of stacking a new copy. finish() then
					// drops this screen so back does not return to it.
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				} 
				else if(timeLabel.equalsIgnoreCase("8 AM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("9 AM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("10 AM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("11 AM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("12 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("1 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("2 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("3 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("4 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("5 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else if(timeLabel.equalsIgnoreCase("6 PM")){
					startActivity(new Intent(getApplicationContext(),
							ChargingActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
				else {
					// Reached for every hour from 7 PM through 6 AM.
					startActivity(new Intent(getApplicationContext(),
							Warning.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}

			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling already finishes this activity. Page1 is then started with the
		// same reuse flags, so an existing Page1 comes to the front.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), Page1.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
