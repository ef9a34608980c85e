// Stand-in for the support library's ActivityCompat (replaces r7's): the runtime-permission members the app calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Unlike the support library, there is no fallback below API 23:
		// Activity.requestPermissions is called directly.
		activity.requestPermissions(permissions, requestCode);
	}

	// r7's TaskStackBuilder calls this.
	public static boolean startActivities(Activity activity, Intent[] intents) {
		activity.startActivities(intents);
		return true;
	}
}
