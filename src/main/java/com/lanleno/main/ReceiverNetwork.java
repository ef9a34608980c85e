/*
 * Reacts to connectivity broadcasts. When the intent does not report lost connectivity and
 * SplashActivity is the top activity of any running task, it starts SplashActivity again in a new
 * task. getCurrentTopActivity does this check by comparing each running task's top component
 * against the splash component's string form.
 */
package com.lanleno.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

public class ReceiverNetwork extends BroadcastReceiver {

	public static final String TAG = "NetworkReceiver";
	static boolean finishFlag=false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra defaults to false, so the broadcast is treated as connected.
		boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		if (!noConnectivity) {
			if (getCurrentTopActivity(context)) {

				Intent myintent = new Intent(context, SplashActivity.class);
				// NEW_TASK is needed because a receiver's Context is not an Activity.
				myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myintent);
			}
		}
	}

	public boolean getCurrentTopActivity(Context activityContext) {
		ActivityManager activityManager = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every task. Since Android 5.0 this call returns only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
		boolean isSplashOnTop = false;

		for (int i = 0; i < taskList.size(); i++) {
			// ComponentName.toString() has the form "ComponentInfo{package/class}", and a
			// case-insensitive match on any task sets the result to true.
			if (taskList.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.SplashActivity}")) {
				isSplashOnTop = true;
			}
		}

		return isSplashOnTop;
	}

}
