// Stand-in for the legacy Facebook SDK's Util: parseJson of an answer, throwing FacebookError on an "error" answer.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.optJSONObject("error");
			// The SDK also turns "true"/"false" answers and error_code fields into results or
			// errors; this stub doesn't.
			throw new FacebookError(error != null ? error.optString("message") : json.getString("error"));
		}
		return json;
	}
}
