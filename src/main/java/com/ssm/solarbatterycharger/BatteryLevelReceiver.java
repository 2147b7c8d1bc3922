/*
 * Receives one battery-changed broadcast, turns its level into a percentage and writes it into the
 * owning MainPage's level text view.
 */
package com.ssm.solarbatterycharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryLevelReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Unregistering on the first delivery makes the receiver run once per registration.
		context.unregisterReceiver(this);
		int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int level = -1;
		// Missing extras leave -1 shown; e.g. level 45 of scale 50 gives 4500 / 50 = 90%.
		if (rawlevel >= 0 && scale > 0)
			level = (rawlevel * 100) / scale;
		mainPage.tvLevel.setText("Battery Level Remaining: " + level + "%");
	}

	final MainPage mainPage;

	BatteryLevelReceiver(MainPage mainpage)
	{
		mainPage = mainpage;
	}
}
