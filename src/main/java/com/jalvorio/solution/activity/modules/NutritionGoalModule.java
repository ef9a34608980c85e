/*
 * Lets the user view and edit five daily goals (calories, protein, carbs, fat and water) that are
 * stored through DatabaseHandler under fixed keys. onCreateView inflates the layout, and
 * initializeGUI loads the stored values into the edit fields. initializeGUI then registers this
 * fragment as the click listener for five save buttons and two menu buttons. onClick handles the
 * clicked view in one of two ways: a save button writes its field's text under the matching key
 * unless the text is empty or "0", and a menu button toggles the NutritionTrackerHome slide menu.
 * Every click then ends by hiding the soft keyboard.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.R;

public class NutritionGoalModule extends Fragment implements View.OnClickListener
{

	/**
	 * Created in initializeGUI, so onClick depends on onCreateView having run first.
	 */
	private DatabaseHandler mDataHandler;

	private EditText edtTextCalories, edtTextProtein, edtTextCarbohydrat,
			edtTextFat, edtTextWater;

	private Button btnCalories, btnProtein, btnCarbohydrat, btnFat, btnWater;

	private Button btnViewLeftSlide, btnViewLeftSlide1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.nut_goal, container,
				false);
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView)
	{
		mDataHandler = new DatabaseHandler(getActivity());

		// The keys "Calories", "Protein", "Carbs", "Fat" and "Water" must match the keys written
		// in onClick, so that saved goals reappear the next time the screen opens.
		String TotalCalc = mDataHandler.getValues("Calories");
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");

		edtTextCalories = (EditText) rootView.findViewById(R.id.caloriesId);

		edtTextProtein = (EditText) rootView.findViewById(R.id.proteinId);

		edtTextCarbohydrat = (EditText) rootView
				.findViewById(R.id.carbohydratId);

		edtTextFat = (EditText) rootView.findViewById(R.id.fatId);

		edtTextWater = (EditText) rootView.findViewById(R.id.waterId);

		btnCalories = (Button) rootView.findViewById(R.id.caloriesSaveBtn);

		btnProtein = (Button) rootView.findViewById(R.id.proteinSaveBtn);

		btnCarbohydrat = (Button) rootView
				.findViewById(R.id.carbohydratSaveBtn);

		btnFat = (Button) rootView.findViewById(R.id.fatSaveBtn);

		btnWater = (Button) rootView.findViewById(R.id.waterSaveBtn);

		btnViewLeftSlide = (Button) rootView
				.findViewById(R.id.nut_trakGoal_menuBtn);

		btnViewLeftSlide1 = (Button) rootView
				.findViewById(R.id.nut_trakGoal_menuBtn1);

		edtTextCalories.setText(TotalCalc);
		edtTextProtein.setText(TotalProtein);
		edtTextCarbohydrat.setText(TotalCarbs);
		edtTextFat.setText(TotalFat);
		edtTextWater.setText(TotalWater);

		btnCalories.setOnClickListener(this);
		btnProtein.setOnClickListener(this);
		btnCarbohydrat.setOnClickListener(this);
		btnFat.setOnClickListener(this);
		btnWater.setOnClickListener(this);

		btnViewLeftSlide.setOnClickListener(this);
		btnViewLeftSlide1.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		// Views are compared by identity, so each branch matches exactly one button instance found
		// in initializeGUI.
		if (v == btnCalories)
		{
			String StrCal = edtTextCalories.getText().toString();
			// Only the exact strings "" and "0" are rejected; text such as "00" or "0.0" passes
			// and is saved as typed.
			if (!StrCal.equalsIgnoreCase("") && !StrCal.equalsIgnoreCase("0"))
			{
				// The value is stored as the raw string, and no confirmation is shown on success.
				mDataHandler.setValues("Calories", StrCal);

			} else
			{
				Toast.makeText(getActivity(), "Empty values not allowed",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == btnProtein)
		{
			String StrProtein = edtTextProtein.getText().toString();
			if (!StrProtein.equalsIgnoreCase("") && !StrProtein.equalsIgnoreCase("0"))
			{
				mDataHandler.setValues("Protein", StrProtein);
			} else
			{
				Toast.makeText(getActivity(), "Empty values not allowed",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == btnCarbohydrat)
		{
			String StrCarbohydrat = edtTextCarbohydrat.getText().toString();
			if (!StrCarbohydrat.equalsIgnoreCase("")&& !StrCarbohydrat.equalsIgnoreCase("0"))
			{
				mDataHandler.setValues("Carbs", StrCarbohydrat);
			}else
			{
				Toast.makeText(getActivity(), "Empty values not allowed",Toast.LENGTH_SHORT).show();
			}

		} else if (v == btnFat)
		{
			String StrFat = edtTextFat.getText().toString();
			if (!StrFat.equalsIgnoreCase("")&& !StrFat.equalsIgnoreCase("0"))
			{
				mDataHandler.setValues("Fat", StrFat);
			} else
			{
				Toast.makeText(getActivity(), "Empty values not allowed",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == btnWater)
		{
			String StrWater = edtTextWater.getText().toString();
			if (!StrWater.equalsIgnoreCase("")&& !StrWater.equalsIgnoreCase("0"))
			{
				mDataHandler.setValues("Water", StrWater);
			}else
			{
				Toast.makeText(getActivity(), "Empty values not allowed",Toast.LENGTH_SHORT).show();
			}

		} else if (v == btnViewLeftSlide)
		{
			// Both menu buttons do the same thing through the static nutritionTrackerHome
			// reference, which must already be set when the button is clicked.
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		} else if (v == btnViewLeftSlide1)
		{
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		}

		// Runs after every branch, including the rejected-input toast and the menu toggle, and
		// uses the clicked view's window token.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
