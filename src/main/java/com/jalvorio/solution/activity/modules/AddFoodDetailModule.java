/*
 * Shows the nutrient details of the food picked in FoodSearchModule's result list, scaled by a
 * serving count, and logs that food as an entry. onCreateView resets the shared serving count
 * first. initializeGUI then picks the food, wires the click handlers and calls initializeValues to
 * fill the views. The static fields CONVERSION_COUNTER, StrCalories, mFoodObj and
 * mAddFoodDetailModule are public, so other classes can read or change this state. The tick button
 * saves the food to the local database, records it as a searched item, moves to the food diary and
 * then uploads it on a background thread.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_SearchBean;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AddFoodDetailModule extends Fragment {

	private SlideMenuDelegate mSlideMenuDelegate;
	private TextView txtViewH1;
	private TextView txtViewTotalfat;
	private TextView txtViewNumOfServing;
	private TextView txtViewSaturated;
	private TextView txtViewPolyunSaturated;
	private TextView txtViewMonounSaturated;
	private TextView txtViewTrans;
	private TextView txtViewCholesterol;
	private TextView txtViewSodium;
	private TextView txtViewProtein;
	private TextView txtViewCarbohydrates;
	private TextView txtViewNutFacts;
	private TextView txtViewServingSize;
	private Button btnViewnut_addFood, btnViewTick, btnViewLeftMenuSlide,
			btnViewLeftMenuSlide1;
	/**
	 * Points at the instance whose onCreateView ran most recently; it is set only after the views
	 * have been filled.
	 */
	public static AddFoodDetailModule mAddFoodDetailModule;
	private NT_FoodBean mOrgFoodObj;

	// number of servings; every nutrient value is multiplied by it
	public static  float CONVERSION_COUNTER = 1;
	private String txtViewHeading = "";
	private DatabaseHandler mDataHandler;
	/**
	 * The food on screen, taken from FoodSearchModule's list in initializeGUI; the tick handler
	 * changes its fields before saving it.
	 */
	public static NT_FoodBean mFoodObj;
	/**
	 * Calories already multiplied by CONVERSION_COUNTER, as text, or "N/A" when missing; the three
	 * dialog labels below read it.
	 */
	public static String StrCalories = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_add_food_detail,
				container, false);
		// Must run before initializeGUI, because initializeValues scales by CONVERSION_COUNTER;
		// without it, a serving count left over from an earlier food would scale this one.
		resetCC();
		
		initializeGUI(rootView);
		mAddFoodDetailModule = this;
		return rootView;
	}
	
	public void resetCC(){
		CONVERSION_COUNTER=1;
		StrCalories="";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement SlideMenuDelegate or this cast throws
		// ClassCastException; the tick handler relies on this field.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void initializeGUI(final View rootView) {
		
		mDataHandler = new DatabaseHandler(getActivity());
		// Reads the index FoodSearchModule stored for the chosen row; an index outside the list
		// makes get throw before any view is bound.
		mFoodObj=FoodSearchModule.mVec_Food.get(FoodSearchModule.sFood_Search_CurrentIndex);

		txtViewH1 = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH2);
		txtViewNumOfServing = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH32);
		txtViewServingSize = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH42);
		btnViewTick = (Button) rootView.findViewById(R.id.nut_add_foodDetail_tickBtn);
		btnViewnut_addFood = (Button) rootView.findViewById(R.id.nut_addFood_rightBtn1);
		txtViewTotalfat = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH62);
		txtViewSaturated = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH72);
		txtViewPolyunSaturated= (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH82);
		txtViewMonounSaturated = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH92);
		txtViewTrans = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH102);
		txtViewCholesterol = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH112);
		txtViewSodium = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH122);
		txtViewProtein = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH132);
		txtViewCarbohydrates = (TextView) rootView.findViewById(R.id.nut_foodDetail_txtH142);
		txtViewNutFacts = (TextView) rootView.findViewById(R.id.nut_trak_H5Txt3);

		btnViewLeftMenuSlide = (Button) rootView
				.findViewById(R.id.nut_add_foodDetail_menuBtn);
		btnViewLeftMenuSlide1 = (Button) rootView
				.findViewById(R.id.nut_add_foodDetail_menuBt1);

		btnViewLeftMenuSlide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both menu buttons do the same thing: they toggle the shared NutritionTrackerHome
				// instance.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftMenuSlide1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		txtViewH1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
		btnViewnut_addFood.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a label such as "1 cup , 150.5 Cal" from the unscaled serving quantity
				// and unit plus the scaled calories in StrCalories.
				String nutStr=mFoodObj.getNf_serving_size_qty() + " " + mFoodObj.getNf_serving_size_unit() + " , " + AddFoodDetailModule.StrCalories + " Cal"	;
				
				NutritionChangeDialog nutritionChangeDialog = new NutritionChangeDialog(getActivity(), 1,nutStr);
				nutritionChangeDialog.show();
			}
		});
		
		txtViewNumOfServing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String nutStr=mFoodObj.getNf_serving_size_qty() + " " + mFoodObj.getNf_serving_size_unit() + " , " + AddFoodDetailModule.StrCalories + " Cal"	;
				NutritionChangeDialog nutritionChangeDialog = new NutritionChangeDialog(getActivity(), 1,nutStr);
				nutritionChangeDialog.show();
			}
		});
		
		txtViewServingSize.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same label as the other two handlers, but it opens NutritionChangeDialog2, which
				// takes no mode argument.
				String nutStr=mFoodObj.getNf_serving_size_qty() + " " + mFoodObj.getNf_serving_size_unit() + " , " + AddFoodDetailModule.StrCalories + " Cal"	;
				
				NutritionChangeDialog2 nutritionChangeDialog = new NutritionChangeDialog2(getActivity(),nutStr);
				nutritionChangeDialog.show();
				
				
			}
		});

		btnViewTick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Date, entry type and serving count are written onto the shared mFoodObj before
				// addFood2, so the stored row carries them; a count of 1.5 is stored as "1.5".
				mFoodObj.setNf_date(AddEntryModule.mCurrentDate);
				mFoodObj.setNf_type(NT_Constants.ADD_ENTRY_MODULE_TITLE);
				
				mFoodObj.setNf_totalItem(String.valueOf(CONVERSION_COUNTER));
				
				mDataHandler.addFood2(mFoodObj,getActivity());
				mDataHandler.addSearchedFood(new NT_SearchBean(mFoodObj.getItem_id(), mFoodObj.getItem_name(), AddEntryModule.mCurrentDate, "1"));
				// Navigation and the toast happen before the upload starts, and the upload runs in
				// the background, so the screen change does not wait for the network.
				mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
				Toast.makeText(getActivity(), "Meal has been logged successfully.", Toast.LENGTH_SHORT).show();
				
				sendFoodDetailToServer(mFoodObj);
			}
		});
		
		initializeValues();
	}
	
	private void sendFoodDetailToServer(NT_FoodBean mFoodObj){
		// The task gets the same object reference, so it reads the food's fields as they are when
		// doInBackground runs.
		new DetailsUplaoadAsyncTask(mFoodObj).execute();
	}
	
	/**
	 * onPreExecute shows an indeterminate progress dialog on the UI thread. doInBackground posts
	 * the food through CommonPostMethodBarriapp on a worker thread. onPostExecute logs the
	 * response text and closes the dialog.
	 */
	public class DetailsUplaoadAsyncTask extends AsyncTask<Void, Void, Void> {
		private NT_FoodBean mFoodObj;
		private ProgressDialog mProgressDialog;
		/**
		 * Written on the worker thread and read in onPostExecute; AsyncTask runs these steps in
		 * order, so the UI thread sees the value.
		 */
		private String mResponceStr = "";
		
		public DetailsUplaoadAsyncTask(NT_FoodBean mFoodObj){
			this.mFoodObj=mFoodObj;
		}
		
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponceStr = commonPost.nut_FoodUpload(mFoodObj);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d("Response Str",  mResponceStr);
			mProgressDialog.dismiss();
		}
		}
	
	/**
	 * Rounds to at most two decimals and drops trailing zeros. For example, 1.234 * 3 = 3.702
	 * becomes 3.7, and 2.0 becomes 2. The result goes through DecimalFormat text, with a point as
	 * the decimal mark whatever the device's locale, and is parsed back.
	 */
	float roundTwoDecimals(double d) {

		// DecimalFormat rounds half-even by default when it cuts to two decimals.
		DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

		return Float.valueOf(twoDForm.format(d));

	}
	
	/**
	 * Each nutrient follows one pattern: null or the literal text "null" becomes "N/A"; otherwise
	 * the value is parsed, multiplied by CONVERSION_COUNTER and rounded. If parsing fails, the
	 * empty catch leaves the raw, unscaled text in place.
	 */
	void initializeValues() {
		String strItemname;
		String strItemFat;
		String strSaturatedFat;
		String strPolyunSaturatedFat;
		String strmonounsaturated;
		String sttrans_fatty_acid;
		String stCholesterol;
		String stSodium;
		String stProtein;
		String stCarbo;

		
		strItemname = mFoodObj.getItem_name();
		if (strItemname == null
				|| strItemname.equalsIgnoreCase("null")) {
			strItemname = "N/A";
		}

		strItemFat = mFoodObj.getNf_total_fat();

		
		if (strItemFat == null
				|| strItemFat.equalsIgnoreCase("null")) {
			strItemFat = "N/A";
		} else {
			try {
				// Example: fat "10.5" with a count of 2 gives 21.0; roundTwoDecimals returns
				// 21.0f, and String.valueOf(float) turns that into "21.0", so whole numbers still
				// show ".0".
				strItemFat= String.valueOf(roundTwoDecimals(Float
						.parseFloat(strItemFat)	* CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		strSaturatedFat = mFoodObj.getNf_saturated_fat();
		
		
		if (strSaturatedFat == null
				|| strSaturatedFat.equalsIgnoreCase("null")) {
			strSaturatedFat = "N/A";
		} else {
			try {
				strSaturatedFat = String.valueOf(roundTwoDecimals(Float
						.parseFloat(strSaturatedFat) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}

		}

		strPolyunSaturatedFat = mFoodObj.getNf_polyunsaturated_fat();
		
		if (strPolyunSaturatedFat == null
				|| strPolyunSaturatedFat.equalsIgnoreCase("null")) {
			strPolyunSaturatedFat = "N/A";
		} else {
			try {
				strPolyunSaturatedFat = String.valueOf(roundTwoDecimals(Float
								.parseFloat(strPolyunSaturatedFat) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		strmonounsaturated = mFoodObj.getNf_monounsaturated_fat();
		if (strmonounsaturated == null
				|| strmonounsaturated.equalsIgnoreCase("null")) {
			strmonounsaturated = "N/A";
		} else {
			try {
				strmonounsaturated = String.valueOf(roundTwoDecimals(Float
						.parseFloat(strmonounsaturated) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		sttrans_fatty_acid = mFoodObj.getNf_trans_fatty_acid();
		
		if (sttrans_fatty_acid == null
				|| sttrans_fatty_acid.equalsIgnoreCase("null")) {
			sttrans_fatty_acid = "N/A";
		} else {
			try {
				sttrans_fatty_acid = String.valueOf(roundTwoDecimals(Float
						.parseFloat(sttrans_fatty_acid) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		stCholesterol = mFoodObj.getNf_cholesterol();
		
		if (stCholesterol == null
				|| stCholesterol.equalsIgnoreCase("null")) {
			stCholesterol = "N/A";
		} else {
			try {
				stCholesterol = String.valueOf(roundTwoDecimals(Float
						.parseFloat(stCholesterol) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		stSodium = mFoodObj.getNf_sodium();
		
		if (stSodium == null || stSodium.equalsIgnoreCase("null")) {
			stSodium = "N/A";
		} else {
			try {
				stSodium = String.valueOf(roundTwoDecimals(Float
						.parseFloat(stSodium) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		stProtein = mFoodObj.getNf_protein();
		
		if (stProtein == null
				|| stProtein.equalsIgnoreCase("null")) {
			stProtein = "N/A";
		} else {
			try {
				stProtein = String.valueOf(roundTwoDecimals(Float
						.parseFloat(stProtein) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		stCarbo = mFoodObj.getNf_total_carbohydrate();
		
		if (stCarbo == null
				|| stCarbo.equalsIgnoreCase("null")) {
			stCarbo = "N/A";
		} else {
			try {
				stCarbo = String.valueOf(roundTwoDecimals(Float
						.parseFloat(stCarbo) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		// Written to the static field, not a local, so the dialog labels built in the click
		// handlers show the scaled calories.
		StrCalories = mFoodObj.getNf_calories();

		if (StrCalories == null
				|| StrCalories.equalsIgnoreCase("null")) {
			StrCalories = "N/A";
		} else {
			try {
				StrCalories = String.valueOf(roundTwoDecimals(Float
						.parseFloat(StrCalories)
						* CONVERSION_COUNTER));
				

			} catch (Exception e) {
			}
		}
		txtViewH1.setText(strItemname);
		// Total fat gets no unit suffix. Saturated fat, cholesterol, sodium, protein and
		// carbohydrates always get one, so a missing value shows as "N/A g" or "N/A mg".
		txtViewTotalfat.setText(strItemFat);
		txtViewSaturated.setText(strSaturatedFat +" g");
		
		// Polyunsaturated, monounsaturated and trans fat add " g" only when the text is not "N/A".
		if(!strPolyunSaturatedFat.equalsIgnoreCase("N/A"))
			txtViewPolyunSaturated.setText(strPolyunSaturatedFat+" g");
		else
			txtViewPolyunSaturated.setText(strPolyunSaturatedFat);
		if(!strmonounsaturated.equalsIgnoreCase("N/A"))
			txtViewMonounSaturated.setText(strmonounsaturated+" g");
		else
			txtViewMonounSaturated.setText(strmonounsaturated);
		if(!sttrans_fatty_acid.equalsIgnoreCase("N/A"))
			txtViewTrans.setText(sttrans_fatty_acid+" g");
		else
			txtViewTrans.setText(sttrans_fatty_acid);	
		
		txtViewCholesterol.setText(stCholesterol+" mg");
		txtViewSodium.setText(stSodium+" mg");
		txtViewProtein.setText(stProtein+ " g");
		txtViewCarbohydrates.setText(stCarbo+" g");
		txtViewNutFacts.setText(StrCalories);
		
		txtViewHeading=strItemname;
		// The count is a float, so one serving shows as "1.0".
		txtViewNumOfServing.setText(CONVERSION_COUNTER+"");
		
		hide_keyboard(getActivity());
		// Shows the serving quantity and unit as stored; they are not multiplied by the serving
		// count.
		txtViewServingSize.setText(mFoodObj.getNf_serving_size_qty()+" " + mFoodObj.getNf_serving_size_unit());
		
	}
	/**
	 * Hides the soft keyboard using the window token of the view that has focus. When no view has
	 * focus, a new View is used instead, so getWindowToken is never called on null; flag 0 asks
	 * for no extra hide options.
	 */
	public static void hide_keyboard(Activity activity) {
	    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    //check if no view has focus:
	    View v = activity.getCurrentFocus();
	    if (v == null) 
	        v = new View(activity);
	    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}	
	
}
