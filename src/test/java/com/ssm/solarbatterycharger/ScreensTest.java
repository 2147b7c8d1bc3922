/*
 * Walks the screen chain from the splash through Page1, MainActivity, Page4, Page6, Page9 and
 * ActivateActivity to ChargingActivity or Warning, checking each forward and back step. Along the
 * way it covers the ad containers online and offline, the splash and Page6 timers, and the
 * time-of-day gate on activation.
 */
package com.ssm.solarbatterycharger;

import static com.ssm.solarbatterycharger.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.revmob.ads.banner.RevMobBanner;

import java.time.Duration;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void splashOpensPage1AfterThreeSeconds() throws Exception {
		SplashActivity splash = open(SplashActivity.class);
		// The splash hands over from its own thread, so real sleeps are needed rather than idling
		// the looper. At 1.5 s it has not finished, and the loop then waits up to 100 * 50 ms = 5
		// s more.
		Thread.sleep(1500);
		assertFalse(splash.isFinishing());
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(50);
		}
		assertOpened(splash, Page1.class);
	}

	@Test
	public void page1OnlineShowsAdsAndItsMenu() {
		Page1 page = open(Page1.class);
		assertEquals(1, ((ViewGroup) page.findViewById(R.id.recyclerView_layout)).getChildCount());
		assertEquals(1, ((ViewGroup) page.findViewById(R.id.Ad)).getChildCount());
		tap(page, R.id.button);
		tap(page, R.id.button);
		assertEquals(View.VISIBLE, visibility(page, R.id.group));
		tap(page, R.id.touch);
		assertEquals(View.INVISIBLE, visibility(page, R.id.group));
		// Here rateme opens the store, while Exit's rateme opens Page1.
		tap(page, R.id.rateme);
		assertRated(page);
		tap(page, R.id.start);
		assertOpened(page, MainActivity.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void page1OfflineHidesTheAdList() {
		goOffline();
		Page1 page = open(Page1.class);
		assertEquals(View.GONE, visibility(page, R.id.recyclerView_layout));
		assertEquals(0, ((ViewGroup) page.findViewById(R.id.Ad)).getChildCount());
		page.onBackPressed();
		assertOpened(page, Exit.class);
	}

	@Test
	public void mainActivityLeadsToPage4AndBack() {
		MainActivity screen = open(MainActivity.class);
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.admobAD)).getChildCount());
		assertMenu(screen);
		tap(screen, R.id.next);
		assertOpened(screen, Page4.class);
		tap(screen, R.id.back);
		assertOpened(screen, Page1.class);
		screen.onBackPressed();
		assertOpened(screen, Page1.class);
	}

	@Test
	public void page4LeadsToPage6AndBack() {
		Page4 screen = open(Page4.class);
		assertMenu(screen);
		tap(screen, R.id.next);
		assertOpened(screen, Page6.class);
		tap(screen, R.id.back);
		assertOpened(screen, MainActivity.class);
		screen.onBackPressed();
		assertOpened(screen, MainActivity.class);
	}

	@Test
	public void page6ShowsTheArrowThenNext() {
		Page6 screen = open(Page6.class);
		assertEquals(View.INVISIBLE, visibility(screen, R.id.animatedGifImageView));
		// idleFor moves the main looper's clock. The arrow appears by 5 s, and 1 s later it hides
		// and next shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(View.VISIBLE, visibility(screen, R.id.animatedGifImageView));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.next));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.animatedGifImageView));
		assertEquals(View.VISIBLE, visibility(screen, R.id.next));
		tap(screen, R.id.next);
		assertOpened(screen, Page9.class);
		screen.onBackPressed();
		assertOpened(screen, Page4.class);
	}

	@Test
	public void page9LeadsToActivateAndBackToPage1() {
		Page9 screen = open(Page9.class);
		tap(screen, R.id.next);
		assertOpened(screen, ActivateActivity.class);
		screen.onBackPressed();
		assertOpened(screen, Page1.class);
	}

	/** Opens ActivateActivity at half past the given hour of the day and taps yes. */
	private static ActivateActivity yesAt(int hour) {
		// This is milliseconds since midnight UTC, and the zone offset hour * 3600000 + 1800000 -
		// now puts local time at half past hour. At 10:00 UTC (now 36000000) and hour 7, the
		// offset is -9000000 ms, giving 07:30 local time. The half hour leaves a margin on either
		// side of the hour for time that passes before the screen reads the clock.
		long now = System.currentTimeMillis() % 86400000L;
		// SimpleTimeZone has no daylight saving, so the offset holds all day; it fits an int
		// because it stays within a day either way.
		TimeZone.setDefault(new SimpleTimeZone((int) (hour * 3600000L + 1800000L - now), "test"));
		ActivateActivity screen = open(ActivateActivity.class);
		tap(screen, R.id.yes);
		return screen;
	}

	@Test
	public void activateHasTheMenuAndGoesBackToPage1() {
		ActivateActivity screen = open(ActivateActivity.class);
		assertMenu(screen);
		screen.onBackPressed();
		assertOpened(screen, Page1.class);
	}

	@Test
	public void yesChargesFrom7AmTo6PmAndWarnsOtherwise() {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		// The default zone and locale are process-wide, so the finally restores both for later
		// tests.
		try {
			Locale.setDefault(Locale.KOREA);
			// 7:30, 12:30 and 18:30 are expected to start charging and finish the screen; 0:30,
			// 6:30 and 19:30 are expected to open the warning.
			for (int hour : new int[] {7, 12, 18}) {
				ActivateActivity screen = yesAt(hour);
				assertOpened(screen, ChargingActivity.class);
				assertTrue(screen.isFinishing());
			}
			for (int hour : new int[] {0, 6, 19}) {
				assertOpened(yesAt(hour), Warning.class);
			}
		} finally {
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
	}

	@Test
	public void chargingAnimatesWithTwoBanners() {
		ChargingActivity screen = open(ChargingActivity.class);
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.admobAD)).getChildCount());
		// The revmob container holds a layout whose second child is the RevMob banner.
		ViewGroup second = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.revmob)).getChildAt(0);
		assertTrue(second.getChildAt(1) instanceof RevMobBanner);
		assertTrue(((AnimationDrawable) screen.findViewById(R.id.charging).getBackground()).isRunning());
		tap(screen, R.id.done);
		assertOpened(screen, Page1.class);
		screen.onBackPressed();
		assertOpened(screen, Exit.class);
	}

	@Test
	public void warningLeadsToPage1OrExit() {
		Warning screen = open(Warning.class);
		tap(screen, R.id.button_ok);
		assertOpened(screen, Page1.class);
		screen.onBackPressed();
		assertOpened(screen, Exit.class);
	}
}
