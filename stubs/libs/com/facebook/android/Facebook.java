// Stand-in for the legacy Facebook SDK's Facebook session: sign-in completes at once and makes the
// session valid; requests answer JSON ("me": a user with id and name; others: a new object id).
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Completes at once with an invented token and no dialog, never reaching onCancel or the error
	 * callbacks; the legacy SDK opens single sign-on or a login dialog first.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = appId + "-" + NEXT_ID.getAndIncrement();
		accessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * Answers from memory, with no Graph API call.
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod) {
		JSONObject answer = new JSONObject();
		try {
			if (!isSessionValid()) {
				answer.put("error", new JSONObject().put("message", "An active access token must be used."));
			} else if ("me".equals(graphPath)) {
				answer.put("id", "1000").put("name", "App User");
			} else {
				answer.put("id", String.valueOf(NEXT_ID.getAndIncrement()));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return answer.toString();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
