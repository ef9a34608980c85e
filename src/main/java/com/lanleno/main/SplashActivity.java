/*
 * Splash screen that waits three seconds on a background thread and then routes the user: to the
 * license agreement unless the stored license status is "1", else to registration when no user id
 * is stored, else to the dashboard. Each route finishes the splash, so back does not return to it.
 */
package com.lanleno.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.PreferenceUtils;

/**
 * @ThisClass SplashScreen Activity
 */

public class SplashActivity extends Activity
{

	/** Duration of wait **/
	private final int	SPLASH_DELAY	= 3000;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		super.onCreate(savedInstanceState);
		// The window feature request has to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_activity);

		new Thread()
		{
			public void run()
			{
				try
				{
					sleep(SPLASH_DELAY);

					String LICENSE_CHECK_ID = PreferenceUtils.getLicenseStatus(SplashActivity.this);
					String IS_LICENSE_ACCEPTED = PreferenceUtils.getLicenseStatus(SplashActivity.this);

					String getUserId = PreferenceUtils.getUserID(SplashActivity.this);
					if (!LICENSE_CHECK_ID.equalsIgnoreCase("1"))
					{
						Intent i = new Intent(SplashActivity.this, LicenseAgreementActivity.class);

						startActivity(i);
						finish();

					}
					else if (getUserId.equalsIgnoreCase(""))
					{
						Intent mIntent = new Intent(SplashActivity.this, RegisterationActivity.class);
						startActivity(mIntent);
						finish();
					}
					else
					{
						Intent mIntent = new Intent(SplashActivity.this, DashboardActivity.class);
						startActivity(mIntent);
						finish();
					}
				}
				catch (Exception e)
				{
					// On any exception, including an interrupted sleep, the error is logged and no
					// next screen is started, so the splash stays up.
					Log.e(this.getClass().getName(), e.toString());
				}
			}
		}.start();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.d("", "On StartUp Section");
		// An analytics session starts each time this screen becomes visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}
}
