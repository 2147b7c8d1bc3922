package com.ssm.solarbatterycharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from a launcher entry of its manifest (SplashActivity, or the one
 * named by -Dactivity), after the device's sticky battery intent (-Dlevel, -Dscale, -Dstatus,
 * -Dplugged). Once the splash has handed over it prints the activity in front and its texts. Not
 * part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 80))
				.putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("scale", 100))
				.putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status", BatteryManager.BATTERY_STATUS_DISCHARGING))
				.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", 0)));
		String name = System.getProperty("activity", "SplashActivity");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Intent next = null;
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			if (entry.activityInfo.name.endsWith("." + name)) {
				next = new Intent(launcher).setClassName(app, entry.activityInfo.name);
			}
		}
		Activity front = show(next);
		// The splash hands over from its own thread after 3000 ms.
		for (int i = 0; i < 100 && front instanceof SplashActivity; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				front = show(next);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("In front: " + front.getClass().getSimpleName());
		print(front.getWindow().getDecorView());
	}

	private static Activity show(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
