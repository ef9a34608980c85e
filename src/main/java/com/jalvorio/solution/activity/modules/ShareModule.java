package com.jalvorio.solution.activity.modules;

import android.support.v4.app.Fragment;

/**
 * The "Share_Module" slot of NutritionTrackerHome. The menu's share item opens
 * NutritionChangeDialog3 instead, so nothing shows this fragment and it has no view.
 */
public class ShareModule extends Fragment {

	/**
	 * A public no-argument constructor lets the system recreate the fragment.
	 */
	public ShareModule() {
	}
}
