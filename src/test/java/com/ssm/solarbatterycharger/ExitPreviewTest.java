/*
 * Drives the Exit and Preview screens through the Screens helpers. Exit is checked in four ways:
 * online, offline, in the one-time redirect kept as onetime in the MyPref preferences, and in a
 * rating dialog that returns on each resume until it is confirmed. Preview is checked swiping
 * between two images, with a toast whenever a swipe would go past either end.
 */
package com.ssm.solarbatterycharger;

import static com.ssm.solarbatterycharger.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitPreviewTest {

	@Test
	public void exitOnlineShowsAdsAndItsButtons() {
		// Without goOffline the emulated network counts as connected, so the online panel and a
		// single ad entry are expected.
		Exit exit = open(Exit.class);
		assertEquals(View.VISIBLE, visibility(exit, R.id.with_internet));
		assertEquals(View.INVISIBLE, visibility(exit, R.id.without_internet));
		assertEquals(1, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
		tap(exit, R.id.rateme);
		assertOpened(exit, Page1.class);
		tap(exit, R.id.preview);
		assertOpened(exit, Preview.class);
		// The two assertOpened calls emptied the queue of started activities, so a null here shows
		// that back press started nothing.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());
		tap(exit, R.id.exit);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void exitOfflineShowsTheOtherPanel() {
		// Set before open, so the screen already has no network when it sets up.
		goOffline();
		Exit exit = open(Exit.class);
		assertEquals(View.GONE, visibility(exit, R.id.recyclerView_layout));
		assertEquals(View.INVISIBLE, visibility(exit, R.id.with_internet));
		assertEquals(View.VISIBLE, visibility(exit, R.id.without_internet));
		tap(exit, R.id.rateme1);
		assertOpened(exit, Page1.class);
		tap(exit, R.id.preview1);
		assertOpened(exit, Preview.class);
		tap(exit, R.id.exit1);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void onetimeOneSendsToPage1Once() {
		// Written to the application's preferences before the screen opens; commit writes
		// synchronously, so the value is in place for it.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
				.edit().putInt("onetime", 1).commit();
		Exit exit = open(Exit.class);
		assertOpened(exit, Page1.class);
		assertTrue(exit.isFinishing());
		// The counter moves from 1 to 2, which is why the second Exit opened on the next line
		// starts nothing.
		assertEquals(2, exit.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("onetime", 0));
		assertNull(shadowOf(open(Exit.class)).getNextStartedActivity());
	}

	@Test
	public void ratingDialogShowsUntilConfirmed() {
		ActivityController<Exit> controller = Robolectric.buildActivity(Exit.class).setup();
		Exit exit = controller.get();
		assertTrue(exit.ratingDialog.isShowing());
		exit.ratingDialog.findViewById(R.id.no).performClick();
		assertFalse(exit.ratingDialog.isShowing());
		controller.pause().resume();
		assertTrue(exit.ratingDialog.isShowing());
		exit.ratingDialog.findViewById(R.id.yes).performClick();
		// Yes opens the store and stores RATEME as false in the default preferences, a file apart
		// from MyPref, so later resumes leave the dialog hidden.
		assertRated(exit);
		assertFalse(exit.ratingDialog.isShowing());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(exit).getBoolean("RATEME", true));
		controller.pause().resume();
		assertFalse(exit.ratingDialog.isShowing());
	}

	/**
	 * One gesture: a down at fromX and an up at toX, both at y = 100; going from 300 to 100 is a
	 * leftward swipe.
	 */
	private static void swipe(Preview preview, float fromX, float toX) {
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static int shown(Preview preview) {
		// The resource id that the background drawable was inflated from, as recorded by
		// Robolectric's shadow.
		return shadowOf(preview.imageView.getBackground()).getCreatedFromResId();
	}

	@Test
	public void previewSwipesBetweenTwoImages() {
		Preview preview = open(Preview.class);
		assertEquals(R.drawable.preview1, shown(preview));
		swipe(preview, 300, 100);
		assertEquals(R.drawable.preview2, shown(preview));
		assertNull(ShadowToast.getLatestToast());
		swipe(preview, 300, 100);
		assertEquals(R.drawable.preview2, shown(preview));
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		// A swipe with no distance is expected to step back to the first image, like a rightward
		// one, and to show no toast, so the count stays at 1. The rightward swipe at the first
		// image then raises it to 2.
		swipe(preview, 100, 100);
		assertEquals(R.drawable.preview1, shown(preview));
		assertEquals(1, ShadowToast.shownToastCount());
		swipe(preview, 100, 300);
		assertEquals(2, ShadowToast.shownToastCount());
		preview.onBackPressed();
		assertOpened(preview, Exit.class);
	}
}
