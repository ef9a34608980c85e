/*
 * Slide-out menu with five entries. Each click first resets NT_Constants.S_F_F_currentDateCounter
 * to 0. Four entries then ask the host activity, through SlideMenuDelegate, to switch to a
 * fragment by name. The share entry instead opens a dialog and closes the drawer. The delegate is
 * assigned in onActivityCreated, so clicks depend on that having run.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.R;

/**
 * Left menu module
 */
public class LeftMenuModule extends Fragment implements View.OnClickListener {

	private LinearLayout summary, food, goal, water, share;
	/**
	 * Set in onActivityCreated from the host activity. It is used for every navigation except
	 * share.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;// Reference of callback

	// OnCreateView
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.leftslidemenu, container,
				false);

		// Initialize View
		initializeGUI(rootView);

		return rootView;
	}

	private void initializeGUI(View rootView) {
		// These views are kept as fields because onClick finds the tapped entry by comparing views
		// directly.
		summary = (LinearLayout) rootView.findViewById(R.id.mySummaryLayout);
		food = (LinearLayout) rootView.findViewById(R.id.foodLayout);
		goal = (LinearLayout) rootView.findViewById(R.id.goalLayout);
		water = (LinearLayout) rootView.findViewById(R.id.waterLayout);
		share = (LinearLayout) rootView.findViewById(R.id.shareLayout);

		// Assign ClickListner
		summary.setOnClickListener(this);
		food.setOnClickListener(this);
		goal.setOnClickListener(this);
		water.setOnClickListener(this);
		share.setOnClickListener(this);
	}

	/**
	 * On Activity Created
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must implement SlideMenuDelegate, otherwise this cast throws.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	@Override
	public void onClick(View v) {
		// The reset runs before any branch, so every destination, share included, starts from
		// counter 0.
		NT_Constants.S_F_F_currentDateCounter = 0;

		if (v == summary) {// Summary
			mSlideMenuDelegate.moveToFragment("Summary_Module", true);
		} else if (v == food) {// Food Diary
			mSlideMenuDelegate.moveToFragment("Food_Diary_Module", true);
		} else if (v == goal) {// Goal Module
			mSlideMenuDelegate.moveToFragment("Goal_Module", true);
		} else if (v == water) {// Water Module
			mSlideMenuDelegate.moveToFragment("Water_Module", true);
		} else if (v == share) {// Share Module
			// Share does not navigate. It shows the dialog and then toggles the drawer through the
			// static NutritionTrackerHome reference.
			NutritionChangeDialog3 nutritionChangeDialog = new NutritionChangeDialog3(
					getActivity());
			nutritionChangeDialog.show();

			// Closing left menu drawer
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		}
	}
}
