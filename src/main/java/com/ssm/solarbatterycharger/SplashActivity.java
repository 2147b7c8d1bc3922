/*
 * Shows the splash layout while a background thread sleeps 3000 ms, then opens Page1 and finishes
 * the splash; the finally block does this even if the sleep is interrupted.
 */
package com.ssm.solarbatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedStateInstance){
		super.onCreate(savedStateInstance);
		setContentView(R.layout.activity_splash);
		SplashThread splashThread = new SplashThread();
		splashThread.start();
	}
	final class SplashThread extends Thread{
	@Override
	public void run(){
		try{
			Thread.sleep(3000);
		}catch(InterruptedException e){
			e.printStackTrace();
		}finally{
			Intent i = new Intent(getApplicationContext(),
					Page1.class);
			startActivity(i);
			SplashActivity.this.finish();
		}
	}
	}
}
