/*
 * Shows a banner ad and an interstitial, then sets up an animated arrow GIF from a raw resource by
 * filling the custom view's public fields. Two nested posts on a main-thread Handler time the
 * screen. At 5000 ms after onCreate the arrow is shown, and 1000 ms later, at about 6000 ms, it is
 * hidden and the next button is made visible. Next opens Page9 and then loads and shows a StartApp
 * ad; back opens Page4.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Movie;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdBannerHelper;

public class Page6 extends Activity {
    LinearLayout adView;

    TextView nextButton;
    AdBannerHelper adBanner = new AdBannerHelper();
    LinearLayout adContainer;

    AnimatedGifImageView gifView;
	int counter = 0;
	
	
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.page6);
		//////////////////-BANNER-/////////////////

		adContainer = (LinearLayout) findViewById(R.id.admobAD); // get ready container
		adView = adBanner.createAdBanner(this); // draw ad
		adContainer.addView(adView); // put into container
		adBanner.showInterstitial(this);
		
		gifView = (AnimatedGifImageView) findViewById(R.id.animatedGifImageView);

		gifView.setImageBitmap(null);

		// draw the GIF on a software layer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType exists only from API 11, so the version check keeps older platforms
			// from calling it.
			gifView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		gifView.scaleType = AnimatedGifImageView.ScaleType.FIT;
		gifView.playing = true;

		//set Gif res to view
		Resources res = gifView.getContext().getResources();

		gifView.gifStream = res.openRawResource(R.raw.arrow);

		try {
			gifView.movie = Movie.decodeStream(gifView.gifStream);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback when stream decoding throws: the resource is opened again, read into a byte
			// array and decoded from that instead.
			gifView.gifStream = res.openRawResource(R.raw.arrow);
			byte[] bytes = AnimatedGifImageView.readStream(gifView.gifStream);
			gifView.movie = Movie.decodeByteArray(bytes, 0, bytes.length);
		}

		
		nextButton = (TextView) findViewById(R.id.next);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent nextScreen = new Intent(getApplicationContext(), Page9.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing Page9 in the task: activities above
				// it are removed and the intent is delivered to it instead of creating another
				// instance.
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextScreen);
				finish();
				startAppAd.loadAd();
				startAppAd.showAd();

			}
		});
		// A Handler built with no argument binds to the calling thread's Looper, here the main
		// thread, so both runnables run on the UI thread and may change views.
		new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						/////////////////////GIF RUNNING//////////////////
						gifView.clearAnimation();
						gifView.setVisibility(View.VISIBLE);

						// Posted rather than slept, so the UI thread draws the arrow for the
						// whole second.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								gifView.setVisibility(View.INVISIBLE);
								nextButton.setVisibility(View.VISIBLE);
							}
						}, 1000);
					}
				}, 5000);
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity first; Page4 is then started with the
		// same reuse flags as the next button.
		super.onBackPressed();
	    	Intent nextScreen = new Intent(getApplicationContext(), Page4.class);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(nextScreen);
			finish();
	    
	}
}
