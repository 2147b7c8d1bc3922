/*
 * Battery status screen: reads the current charging state once at creation, shows it as text and
 * an on/off lamp, and registers a BatteryLevelReceiver that fills in the level percentage. One
 * panel opens the system battery usage screen and the activate button moves on to Page6. The lamp
 * view and status string are static, so they are shared by every instance of this screen.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;

import unnamed.AdBannerHelper;

public class MainPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.main);

		statusLamp = (TextView) findViewById(R.id.start);

		// Fades from full to 20% opacity; started on a tapped view as press feedback.
		click = new AlphaAnimation(1F, 0.2F);
		splash = BitmapFactory.decodeResource(getResources(),R.drawable.splash);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		splash.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		extDir = Environment.getExternalStorageDirectory().toString();

		splashfile = BitmapFactory.decodeResource(getResources(),R.drawable.splash);
		final ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
		splashfile.compress(Bitmap.CompressFormat.JPEG, 100, stream2);
		imagebyte = stream.toByteArray();

		// With a null receiver nothing is registered; the call returns the last sticky battery
		// broadcast, read once here.
		final Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

		int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
		boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
		// Counts as charging when the status says so or the plug is USB or AC; e.g. a plug value
		// other than those two with a non-charging status gives "Not Connected!!".
		if (!isCharging && !usbCharge && !acCharge) {
			batteryStatus = "Not Connected!!";
			statusLamp.setBackgroundResource(R.drawable.off);
		} else {
			batteryStatus = "Charging..";
			statusLamp.setBackgroundResource(R.drawable.on);
		}
		
		// Looked up before the receiver is registered, as it may write the level at once.
		tvLevel = (TextView) findViewById(R.id.stat_level);
		// The battery broadcast is sticky, so the receiver gets a delivery once registered and
		// then unregisters itself.
		registerReceiver(new BatteryLevelReceiver(this),new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  
		moreLayout = (LinearLayout) findViewById(R.id.morelay4);
		moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(click);
				// Opens the system battery usage screen.
				Intent batteryUsageIntent = new Intent(
						Intent.ACTION_POWER_USAGE_SUMMARY);
				startActivity(batteryUsageIntent);
			}
		});
		tvStatus = (TextView) findViewById(R.id.stat_status);
		tvStatus.setText(batteryStatus);
		statusUsage = (TextView) findViewById(R.id.stat_us);
		statusUsage.setText("What has been using your battery");
		activateButton = (TextView) findViewById(R.id.activetext_btn);
		activateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(click);
				// Moves to Page6 and finishes this screen.
				Intent intent = new Intent(getApplicationContext(), Page6.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	TextView tvStatus, tvLevel, activateButton, statusUsage;
	/**
	 * Static, so it outlives this activity and points at the view of the most recent instance.
	 */
	static TextView statusLamp;
	LinearLayout moreLayout;
	AdBannerHelper adManager = new AdBannerHelper();
	private Bitmap splash, splashfile;
	public byte[] imagebyte;
	private String extDir;
	static String batteryStatus;
	private AlphaAnimation click;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
