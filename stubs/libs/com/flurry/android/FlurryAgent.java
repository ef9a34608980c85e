// Stand-in for the Flurry analytics SDK's FlurryAgent: the app's calls are accepted and nothing is recorded.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}
}
