/*
 * Static helpers that the screen tests import to act as a user. open runs each screen through its
 * whole start-up. The assert methods read Robolectric's queue of started activities, where each
 * read removes one intent, so checks must follow the order of the starts.
 */
package com.ssm.solarbatterycharger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests do as a user: open a screen, tap, and see where the app went. */
final class Screens {

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static int visibility(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	static void assertOpened(Activity from, Class<?> screen) {
		// With nothing started the intent is null, and the check throws instead of comparing.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	static void assertRated(Activity from) {
		Intent store = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ssm.solarbatterycharger", store.getDataString());
	}

	static void goOffline() {
		// A null active network is what ConnectivityChecker.isConnected reports as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The menu of MainActivity, Page4 and ActivateActivity: more1 toggles the group, rateme rates and hides it. */
	static void assertMenu(Activity screen) {
		// The sequence is: open, close; open, close by touching outside; open, rate. Both the
		// touch and the rating leave the group hidden.
		tap(screen, R.id.more1);
		assertEquals(View.VISIBLE, visibility(screen, R.id.group));
		tap(screen, R.id.more1);
		assertEquals(View.INVISIBLE, visibility(screen, R.id.group));
		tap(screen, R.id.more1);
		tap(screen, R.id.touch);
		assertEquals(View.INVISIBLE, visibility(screen, R.id.group));
		tap(screen, R.id.more1);
		tap(screen, R.id.rateme);
		assertRated(screen);
		assertEquals(View.INVISIBLE, visibility(screen, R.id.group));
	}
}
