/*
 * Checks MainPage's battery readout by sending a sticky battery-changed broadcast before the
 * screen opens. It covers the status text and lamp drawable, the level as a percentage of the
 * scale, and the two screens the page leads to.
 */
package com.ssm.solarbatterycharger;

import static com.ssm.solarbatterycharger.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	/** Opens MainPage after the device's sticky battery intent with the given extras (name, value, ...). */
	private static MainPage openWith(Object... extras) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Extras come in name, value pairs; an odd count would throw on extras[i + 1], and each
		// value must be an Integer.
		for (int i = 0; i < extras.length; i += 2) {
			battery.putExtra((String) extras[i], (Integer) extras[i + 1]);
		}
		// Sticky, so the intent stays available to the screen that opens after it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		return open(MainPage.class);
	}

	private static String text(MainPage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void assertStatus(String status, int lamp, MainPage page) {
		assertEquals(status, text(page, R.id.stat_status));
		assertEquals(lamp, shadowOf(page.findViewById(R.id.start).getBackground()).getCreatedFromResId());
	}

	@Test
	public void showsChargingAndLevelAndLeadsOn() {
		// Level 45 of scale 50 is 45 * 100 / 50 = 90, the 90% expected below; a USB plug alone
		// gives the charging status.
		MainPage page = openWith(BatteryManager.EXTRA_LEVEL, 45, BatteryManager.EXTRA_SCALE, 50,
				BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
		assertStatus("Charging..", R.drawable.on, page);
		assertEquals("Battery Level Remaining: 90%", text(page, R.id.stat_level));
		tap(page, R.id.morelay4);
		assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(page).getNextStartedActivity().getAction());
		tap(page, R.id.activetext_btn);
		assertOpened(page, Page6.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void statusComesFromChargingStateOrUsbOrAcPlug() {
		// A charging state with a wireless plug, and an AC plug with no state, both show Charging.
		// A discharging state with a wireless plug shows Not Connected, so a wireless plug alone
		// does not count.
		assertStatus("Charging..", R.drawable.on, openWith(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS));
		assertStatus("Charging..", R.drawable.on, openWith(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		assertStatus("Not Connected!!", R.drawable.off, openWith(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING,
				BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS));
	}

	@Test
	public void missingOrInvalidExtrasShowMinusOnePercent() {
		// The same -1% is expected both with no extras at all and with a scale of 0.
		assertEquals("Battery Level Remaining: -1%", text(openWith(), R.id.stat_level));
		assertEquals("Battery Level Remaining: -1%", text(openWith(BatteryManager.EXTRA_LEVEL, 45, BatteryManager.EXTRA_SCALE, 0), R.id.stat_level));
	}
}
