/*
 * First step of creating a custom food: brand, description, serving size and servings per
 * container. On Next it checks the required fields, splits the serving size into quantity and
 * unit, stores all values in static NutUtility fields, and asks the delegate to open
 * "MY_CREATE_FOOD_MODULE_2". When the view is built, any non-empty stored values are written back
 * into the fields, so returning to this screen keeps earlier input until step two clears it.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.lanleno.main.R;

/**
 * Module responsible for creating my food---1
 */
public class MyCreateFoodModule extends Fragment {

	/**
	 * Assigned in onActivityCreated, after initializeGUI has already attached the Next listener.
	 * The listener only uses it when tapped.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;// Reference of callback
	private EditText editViewBrandName, editViewDescription,
			editViewServingSize, editViewServingContain;
	private TextView txtViewNext;

	public MyCreateFoodModule() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_my_create_food_1,
				container, false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	// Initialize GUI
	private void initializeGUI(View rootView) {

		editViewBrandName = (EditText) rootView
				.findViewById(R.id.editText_brand_name);
		editViewDescription = (EditText) rootView
				.findViewById(R.id.editText_description);
		editViewServingSize = (EditText) rootView
				.findViewById(R.id.editText_serving_size);
		editViewServingContain = (EditText) rootView
				.findViewById(R.id.editText_serving_per_container);
		txtViewNext = (TextView) rootView.findViewById(R.id.nut_next);

		/** ---- Handling Next btn ----**/
		txtViewNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// retrive value
				String strBrandName = editViewBrandName.getText().toString();
				String strDescription = editViewDescription.getText()
						.toString();
				String strServingSize = editViewServingSize.getText()
						.toString();
				String strServingContain = editViewServingContain.getText()
						.toString();

				// data validations
				if ((strDescription.equalsIgnoreCase(""))) {
					showDoalogPopUp("Please enter description.");
				} else if (strServingSize.equalsIgnoreCase("")) {
					showDoalogPopUp("Please enter serving size.");
				} else if (strServingContain.equalsIgnoreCase("")) {
					showDoalogPopUp("Please enter serving size container.");
				} else {

					// retrieve size and unit
					String strQty = "1";
					String strSizeUnit = "Cup";

					try {
						// The text splits at the first space. For example, "2 cups" gives quantity
						// "2" and unit " cups", with the unit keeping its leading space.
						int numVal = strServingSize.indexOf(" ");
						// With no space the whole text is the quantity and the unit is empty.
						if (numVal < 0) {
							// For example, "250g" gives quantity "250g" and an empty unit.
							numVal = strServingSize.length();
						}
						strQty = strServingSize.substring(0, numVal);

						strSizeUnit = strServingSize.substring(numVal,
								strServingSize.length());

					} catch (Exception e) {
					}

					// -----pass data to next module-----
					NutUtility.Item_Brand_Name = strBrandName;
					NutUtility.Item_Description = strDescription;
					// Step two reads quantity and unit from these static fields when it builds the
					// food record.
					NutUtility.Item_Serving_Size_QTY = strQty;
					NutUtility.Item_Serving_Size_UNIT = strSizeUnit;
					NutUtility.Item_Serving_Per_Container = strServingContain;

					mSlideMenuDelegate.moveToFragment("MY_CREATE_FOOD_MODULE_2",
							false);
				}
			}
		});

		// set retrieved values to text fields
		if (!NutUtility.Item_Brand_Name.equalsIgnoreCase("")) {
			// Each stored value is restored only when it is non-empty, so a fresh start leaves the
			// fields blank.
			editViewBrandName.setText(NutUtility.Item_Brand_Name);
		}
		if (!NutUtility.Item_Description.equalsIgnoreCase("")) {
			editViewDescription.setText(NutUtility.Item_Description);
		}
		if (!NutUtility.Item_Serving_Size_QTY.equalsIgnoreCase("")) {
			// Quantity and unit are joined with no separator. Because the unit kept its space, "2"
			// plus " cups" rebuilds "2 cups".
			editViewServingSize.setText(NutUtility.Item_Serving_Size_QTY
					+ NutUtility.Item_Serving_Size_UNIT);
		}
		if (!NutUtility.Item_Serving_Per_Container.equalsIgnoreCase("")) {
			editViewServingContain
					.setText(NutUtility.Item_Serving_Per_Container);
		}
	}

	/**
	 * Show dialog
	 * 
	 * @param messageStr
	 */
	private void showDoalogPopUp(String messageStr) {
		// -- call utility --
		NutUtility.showDoalogPopUp(getActivity(), messageStr);
	}
}
