/*
 * Final screen offering rate, preview and exit actions, with ads and a recycler view of ads when
 * online. onCreate picks the online or offline layout and wires both sets of buttons. onResume
 * reads the RATEME preference and, while it is true, builds and shows a fullscreen rating dialog.
 * Its no and yes views are handled by DismissDialogListener and RateMeConfirmListener, which reach
 * back into ratingDialog and prefs. onPause dismisses the dialog, so each resume builds a fresh
 * one.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;
import unnamed.ConnectivityChecker;
import unnamed.RecyclerAdHelper;

public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.exit);
		
		// When the onetime value is 1 it becomes 2 and Page1 opens, so this redirect fires at most
		// once for that value. finish does not end this method, so the setup below still runs.
		if (getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("onetime", 0) ==1) {
			SharedPreferences.Editor editor = getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.putInt("onetime",  2);
			editor.commit();
			Intent backIn = new Intent(Exit.this, Page1.class);
			startActivity(backIn);
			finish();
		}
		
		// prefs must be set here because onResume, which always follows onCreate, reads it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Online, the with_internet group shows and ads load; offline, the recycler container is
		// removed from layout and the without_internet group shows instead.
		if(ConnectivityChecker.getInstance(this).isConnected()){
			findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
			
			RecyclerAdHelper adHelper = new RecyclerAdHelper();
			adHelper.init(this);
			LinearLayout recyclerViewLayout = (LinearLayout) findViewById(R.id.recyclerView_layout);
			recyclerViewLayout.addView(adHelper.createRecyclerView(this));
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
			adLayout.addView(adManager.createAdBanner(this));
			adManager.showInterstitial(this);
		}
		else{
			recyclerLayout = (LinearLayout) findViewById(R.id.recyclerView_layout);
			recyclerLayout.setVisibility(View.GONE);
			findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
		}
		
		// rateme and rateme1, preview and preview1, exit and exit1 are pairs with the same action,
		// one in each of the two visibility groups.
		findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent startPage1 = new Intent(getApplicationContext(), Page1.class);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage1);
			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A RevMob fullscreen ad is shown, then Preview is started on top of it.
				adManager.revMob = RevMob.start(Exit.this);
				adManager.revMob.showFullscreen(Exit.this);
				Intent startPreview = new Intent(getApplicationContext(), Preview.class);
				startPreview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPreview.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPreview);
			}
		});
		findViewById(R.id.preview1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent startPreview = new Intent(getApplicationContext(), Preview.class);
				startPreview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPreview.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPreview);
			}
		});
		findViewById(R.id.rateme1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent startPage1 = new Intent(getApplicationContext(), Page1.class);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startPage1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(startPage1);
			}
		});
		findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Back does nothing here, so only the exit buttons close this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// showRateMe is refreshed in onResume, which builds ratingDialog whenever it is true, so
		// the dialog exists before it is dismissed here.
		if(showRateMe)
			ratingDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Defaults to true until RateMeConfirmListener stores false.
		showRateMe = prefs.getBoolean("RATEME", true);
		
		if(showRateMe){
			ratingDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
			ratingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ratingDialog.setContentView(R.layout.dialogbox);
			View dismissDialog = ratingDialog.findViewById(R.id.no);
			dismissDialog.setOnClickListener(new DismissDialogListener(Exit.this));
			View confirmRate = ratingDialog.findViewById(R.id.yes);
			confirmRate.setOnClickListener(new RateMeConfirmListener(Exit.this));
			// Not cancelable, so only the yes and no views close it, apart from onPause.
			ratingDialog.setCancelable(false);
			ratingDialog.show();
		}
	}
	
	Dialog ratingDialog;
	AdBannerHelper adManager = new AdBannerHelper();
	private StartAppAd startAppAd = new StartAppAd(this);
	
    LinearLayout recyclerLayout;
    boolean showRateMe = true;
    SharedPreferences prefs;
}
