package com.lanleno.main;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.lanleno.util.PreferenceUtils;

import java.io.IOException;

/**
 * Gets this install's push token, keeps it in the preferences and hands it to the screen that
 * registers it with the clinic server, through a local "registrationComplete" broadcast.
 */
public class RegistrationIntentService extends IntentService {
	private static final String TAG = "RegIntentService";
	// The clinic's push sender: its messaging project number (a placeholder here)
	private static final String SENDER_ID = "000000000000";

	public RegistrationIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// getToken blocks on the network. onHandleIntent runs on the IntentService's worker
			// thread, so blocking here is allowed.
			String token = InstanceID.getInstance(this).getToken(SENDER_ID,
					GoogleCloudMessaging.INSTANCE_ID_SCOPE);
			// The token is stored before the broadcast, so it is in the preferences by the time
			// any receiver acts on it.
			PreferenceUtils.setGcmToken(this, token);
			Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
			registrationComplete.putExtra("gcmToken", token);
			// A local broadcast reaches only receivers in this app that are registered at that
			// moment; a screen that is not listening misses it.
			LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
		} catch (IOException e) {
			// no token this time; the next start of the dashboard tries again
			Log.e(TAG, "Failed to get the push token", e);
		}
	}
}
