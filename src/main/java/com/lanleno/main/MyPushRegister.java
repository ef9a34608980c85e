package com.lanleno.main;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;

/**
 * Registers this install's push token for the signed-in user with the clinic server, in the
 * background, as soon as it is made.
 */
public class MyPushRegister {

	public MyPushRegister(Context context, final String token) {
		// The user id is read once, on the calling thread, before the request runs.
		final String userId = PreferenceUtils.getUserID(context);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return new CommonPostMethodBarriapp().autoLoginForPN(userId, token, "android");
			}

			@Override
			protected void onPostExecute(String response) {
				// The reply is only logged; nothing is retried or stored from it.
				Log.d("MyPushRegister", response);
			}
		}.execute();
	}
}
