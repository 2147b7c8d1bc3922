/*
 * Shows a two-image preview and pages through it with horizontal swipes in onTouchEvent, comparing
 * the X of ACTION_DOWN with the X of ACTION_UP. The index moves by one within 0 to lastIndex, and
 * the ImageSwitcher and the ImageView background change together. A toast appears when a swipe
 * would go past either end. Back opens Exit.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.AdBannerHelper;

public class Preview extends Activity {
	public static int[] previewImages = { R.drawable.preview1,
			R.drawable.preview2};  

	private int currentIndex = 0;
	/**
	 * Must equal previewImages.length - 1; images added to the array stay unreachable unless this
	 * value changes with them.
	 */
	private int lastIndex = 1;

	ImageView imageView;
	ImageSwitcher imageSwitcher;
	float touchStartX;
	
	AdBannerHelper adBanner = new AdBannerHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		imageView = (ImageView) findViewById(R.id.imageView1);
		
		imageView.setBackgroundResource(previewImages[currentIndex]);
		

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float touchEndX = event.getX();
			// A finger moving left means the next image: down at x=300 and up at x=100 gives 300 >
			// 100, so index 0 becomes 1. Equal X, as in a tap, falls into the backward branch.
			if (touchStartX > touchEndX) {
				if (currentIndex < lastIndex) {
					imageSwitcher.showNext();
					currentIndex++;
					imageView.setBackgroundResource(previewImages[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_LONG)
							.show();
				}
			}

			else {
				if (currentIndex > 0) {
					imageSwitcher.showPrevious();
					currentIndex--;
					imageView.setBackgroundResource(previewImages[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;

		}

		return false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	    	Intent nextScreen = new Intent(getApplicationContext(), Exit.class);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(nextScreen);
			finish();
	    
	}

}
