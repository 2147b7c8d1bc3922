/*
 * Gallery whose horizontal scrolling can be switched off by setScrollingEnabled, and whose
 * horizontal flings never gain speed. While disabled, touches and left/right keys are consumed
 * before the Gallery sees them.
 */
package com.ssm.solarbatterycharger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ExtendedGallery extends Gallery {
	private boolean scrollingDisabled = false;
	
	public ExtendedGallery(Context context) {
		super(context);
	}
	
	public ExtendedGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExtendedGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true while disabled marks the touch as handled, so the Gallery never starts a
		// drag.
		return (this.scrollingDisabled ? true : super.onTouchEvent(event));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Only left and right pads are blocked; up, down and other keys keep their normal
				// handling.
				return (scrollingDisabled ? true :super.onKeyDown(keyCode, event));
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
	
	public void setScrollingEnabled(boolean enabled) {
		// Stored inverted, so the default false means scrolling is enabled.
		this.scrollingDisabled = !enabled;
	}
	
	// Horizontal fling velocity is ignored.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, 0, velocityY);
	}
}
