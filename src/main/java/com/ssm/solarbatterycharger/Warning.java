/*
 * Shows the warning layout. The OK image opens Page1 and back opens Exit, both with CLEAR_TOP and
 * SINGLE_TOP so an existing instance is reused, and both close this screen.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Warning extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.war1);
		ImageView button = (ImageView) findViewById(R.id.button_ok);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nextScreen = new Intent(getApplicationContext(),
						Page1.class);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextScreen);
				finish();

			}
		});

	}
	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen first, then Exit is started.
		super.onBackPressed();
	    	Intent nextScreen = new Intent(getApplicationContext(), Exit.class);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(nextScreen);
			finish();
	    
	}
}
