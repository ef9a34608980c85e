/*
 * Second step of creating a custom food. It reads the nutrient values, requires calories, and
 * builds an NT_FoodBean from these inputs, the step-one values in NutUtility, and fixed defaults.
 * The bean is saved as a custom food, recorded as a searched food, appended to
 * FoodSearchModule.mVec_Food, then stamped with the add-entry date and logged as a meal. The
 * screen then moves to the food diary and starts a background upload of the same bean. Finally
 * releaseResources clears the shared vector and step-one fields.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_SearchBean;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

/**
 * Module responsible for creating my food---2
 */
public class MyCreateFoodModule2 extends Fragment {

	private SlideMenuDelegate mSlideMenuDelegate;// Reference of callback
	private EditText editViewCalories, editViewprotein, editViewCarbs,
			editViewFat, editViewFiber;
	private TextView txtViewSave;

	public MyCreateFoodModule2() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_my_create_food_2,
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
		editViewCalories = (EditText) rootView
				.findViewById(R.id.editText_calories);
		editViewprotein = (EditText) rootView.findViewById(R.id.editText_protein);
		editViewCarbs = (EditText) rootView.findViewById(R.id.editText_carbs);
		editViewFat = (EditText) rootView
				.findViewById(R.id.editText_total_fat);
		editViewFiber = (EditText) rootView
				.findViewById(R.id.editText_total_fiber);
		txtViewSave = (TextView) rootView.findViewById(R.id.nut_save);

		/** ---- Handling Add Entry Save btn ----**/
		txtViewSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// retrive value
				String strCalories = editViewCalories.getText().toString();
				String strProtein = editViewprotein.getText().toString();
				String strCarbs = editViewCarbs.getText().toString();
				String strFat = editViewFat.getText().toString();

				// data validations
				if ((strCalories.equalsIgnoreCase(""))) {
					showDoalogPopUp("Enter Calories.");
				} else {
					// food item default setting
					String nf_remote_db_id = "0";
					String nf_remote_db_key = "0"; // dafault 0
					String item_id = NutUtility.getItemID();
					String brand_id = "0";

					// The name is the description from step one, and the brand may be an empty
					// string.
					String item_name = NutUtility.Item_Description;
					String brand_name = NutUtility.Item_Brand_Name;
					String nf_calories = strCalories;
					String nf_total_fat = strFat;
					String nf_saturated_fat = "0";
					String nf_trans_fatty_acid = "0";
					String nf_polyunsaturated_fat = "0";
					String nf_monounsaturated_fat = "0";
					String nf_cholesterol = "0";
					String nf_sodium = "0";
					String nf_total_carbohydrate = strCarbs;
					String nf_sugars = "0";
					String nf_protein = strProtein;

					String nf_serving_size_qty = NutUtility.Item_Serving_Size_QTY;
					String nf_serving_size_unit = NutUtility.Item_Serving_Size_UNIT;
					String nf_serving_weight_grams = "";
					String id = "";
					String nf_date = "0";
					String nf_day = "0";
					String nf_month = "0";
					String nf_type = "0";

					String nf_totalItem = "";

					NT_FoodBean mFoodObj = new NT_FoodBean(id, item_id,
							item_name, brand_id, brand_name, nf_calories,
							nf_total_fat, nf_saturated_fat,
							nf_trans_fatty_acid, nf_polyunsaturated_fat,
							nf_monounsaturated_fat, nf_cholesterol, nf_sodium,
							nf_total_carbohydrate, nf_sugars, nf_protein,
							nf_serving_size_qty, nf_serving_size_unit,
							nf_serving_weight_grams, nf_remote_db_key,
							nf_remote_db_id, nf_date, nf_day, nf_month,
							nf_type, nf_totalItem);

					// ------ add my food to the database ------
					DatabaseHandler mDataHandler = new DatabaseHandler(
							getActivity());
					
					// The custom-food record is written before the date, type and amount are set
					// below, so it keeps nf_date and nf_type as "0".
					mDataHandler.addMyFood2(mFoodObj, getActivity());

					// The search entry pairs the new item id and name with
					// AddEntryModule.mCurrentDate.
					NT_SearchBean nTSearchBean = new NT_SearchBean(
							mFoodObj.getItem_id(), mFoodObj.getItem_name(),
							AddEntryModule.mCurrentDate, "1");

					// ------------------------
					mDataHandler.addSearchedFood(nTSearchBean);// Insert into
																// searched foods

					// ------- save into vector --------
					FoodSearchModule.mVec_Food.add(mFoodObj);

					// The shared search index is set back to 0 after the new bean is appended.
					FoodSearchModule.sFood_Search_CurrentIndex = 0;
					// With a factor of 1.0 the amount is stored as the string "1.0".
					float CONVERSION_COUNTER = 1.0f; // no conversion by
														// default

					mFoodObj.setNf_date(AddEntryModule.mCurrentDate);
					// The type is set from NT_Constants.ADD_ENTRY_MODULE_TITLE before the meal
					// insert, so only the meal record carries this date and type.
					mFoodObj.setNf_type(NT_Constants.ADD_ENTRY_MODULE_TITLE);
					mFoodObj.setNf_totalItem(CONVERSION_COUNTER + "");

					// ------ add meal to the database ------
					mDataHandler.addFood2(mFoodObj, getActivity());

					// -------- goto food diary module --------
					mSlideMenuDelegate.moveToFragment("Food_Diary_Module",
							false);

					// -------- Show Toast --------
					Toast.makeText(getActivity(),
							"Meal has been logged successfully.",
							Toast.LENGTH_SHORT).show();

					// Send data to server
					sendFoodDetailToServer(mFoodObj);

					// Clearing runs after the upload task is created. The task holds its own
					// reference to the bean, so emptying the vector leaves the upload's data in
					// place.
					releaseResources();
				}
			}
		});
	}

	/**
	 * Send food details to server
	 * 
	 * @param mFoodObj
	 */
	private void sendFoodDetailToServer(NT_FoodBean mFoodObj) {
		// The task shows a progress dialog on the UI thread, posts the bean in the background, and
		// dismisses the dialog when done.
		new DetailsUplaoadAsyncTask(mFoodObj).execute();
	}

	/**
	 * Release resources
	 */
	protected void releaseResources() {
		// These clears empty step one's restored fields, so the next create-food flow starts
		// blank.
		FoodSearchModule.mVec_Food.removeAllElements();

		NutUtility.Item_Brand_Name = "";
		NutUtility.Item_Description = "";
		NutUtility.Item_Serving_Size_QTY = "";
		NutUtility.Item_Serving_Per_Container = "";
	}

	private void showDoalogPopUp(String messageStr) {
		// -- call utility --
		NutUtility.showDoalogPopUp(getActivity(), messageStr);
	}

	// AsyncTask to upload the food details
	public class DetailsUplaoadAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		/**
		 * Filled in the background and only read in onPostExecute, which runs after doInBackground
		 * finishes.
		 */
		private String mResponceStr = "";
		private NT_FoodBean mFoodObj;

		public DetailsUplaoadAsyncTask(NT_FoodBean mFoodObj) {
			this.mFoodObj = mFoodObj;
		}

		@Override
		protected void onPreExecute() {
			// An indeterminate "Loading" dialog stays up for the whole upload.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading",
					true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// ---- webservice for nutrition ----
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// The network post runs off the UI thread, and its reply is kept for logging.
			mResponceStr = commonPost.nut_FoodUpload(mFoodObj);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The reply is only logged. The dialog is dismissed whatever the server returned.
			Log.d("Response Str", mResponceStr);
			mProgressDialog.dismiss();
		}
	}

}
