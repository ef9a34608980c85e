/*
 * Shows one day's food diary for editing: breakfast, lunch, dinner and snacks rows plus a water
 * row, and a tap deletes an entry. The day is chosen by an offset in currentDateCounter, which
 * starts from the shared NT_Constants.S_F_F_currentDateCounter and moves with the arrow buttons.
 * Each change sets mCurrentDate and starts a FillDataAsyncTask. That task reads the lists from
 * DatabaseHandler off the UI thread, then on the UI thread rebuilds every section with initList or
 * initListWater, sums calories into mFood and ends with initializeInfoheader, which prints the
 * goal, eaten and remaining numbers. Deletions write to the database and start the same reload,
 * and screen changes go through the host activity as a SlideMenuDelegate.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_WaterBean;

import java.util.ArrayList;

public class FoodEditModule extends Fragment{
	private Button btnViewLeft , btnViewRight , btnViewEdit , btnViewAdd;
	
	private TextView txtViewHeader , txtVeiwGoal , txtVeiwFood , txtVeiwRemaining;
	
	private DatabaseHandler mDataHandler;	
	/**
	 * Calories eaten on the shown day, and goal minus that. Both are recomputed on every
	 * onPostExecute, mFood as the sum of the per-meal integer totals.
	 */
	private float mFood,  mRemaining;
	
	/**
	 * Date key passed to every database query, taken from index 1 of AldaLorUtils.getCurrentDate;
	 * the header text comes from index 0.
	 */
	private String mCurrentDate = "";
	/**
	 * Day offset handed to getCurrentDate. The arrow handlers keep it between -7 and 1 inclusive.
	 */
	private int currentDateCounter = 0;
	

	private Button btnViewLefyMenuSlide , btnViewLefyMenuSlide1;
	private SlideMenuDelegate mSlideMenuDelegate;

	/**
	 * In each section the LinearLayout holds the generated rows and the matching RelativeLayout
	 * below holds its heading; onPostExecute shows or hides both together.
	 */
	private LinearLayout llView_Breakfast , llView_Lunch , llView_Dinner , llView_Snacks , llView_Water;
	private RelativeLayout rlView_Breakfast , rlView_Lunch , rlView_Dinner , rlView_Snacks , rlView_Water;
	
	private TextView txtViewBreakFastCal , txtViewLunchCal , txtViewDinnerCal ,  txtViewSnacksCal;
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_diary, container, false);
		initializeGUI(rootView);
		return rootView;
	}
	
	private void initializeGUI(View rootView){

		// One handler per created view, used by the load task, the delete listeners, getWaterOz
		// and the header.
		mDataHandler = new DatabaseHandler(getActivity());

		btnViewLeft = (Button) rootView.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight =  (Button) rootView.findViewById(R.id.nut_food_diary_rightBtn1);
		btnViewEdit = (Button) rootView.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd = (Button) rootView.findViewById(R.id.nut_food_diary_plusBtn);
		
		btnViewLefyMenuSlide = (Button) rootView.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLefyMenuSlide1 = (Button) rootView.findViewById(R.id.nut_food_diary_menuBtn1);
	
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_food_diary_headerTxt);
		txtVeiwGoal = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt22);
		txtVeiwRemaining = (TextView) rootView.findViewById(R.id.nut_food_diary_goalTxt32);
		
		llView_Breakfast = (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll1);
		llView_Lunch = (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll2);
		llView_Dinner = (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll3);
		llView_Snacks = (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll4);
		llView_Water = (LinearLayout) rootView.findViewById(R.id.nut_food_diary_ll5);

		rlView_Breakfast = (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl1);
		rlView_Lunch = (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl2);
		rlView_Dinner = (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl3);
		rlView_Snacks = (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl4);
		rlView_Water = (RelativeLayout) rootView.findViewById(R.id.nut_food_diary_rl5);
		
		txtViewBreakFastCal = (TextView) rootView.findViewById(R.id.nut_food_diary_BreakfastCalInfo);
		txtViewLunchCal = (TextView) rootView.findViewById(R.id.nut_food_diary_LunchCalInfo);
		txtViewDinnerCal = (TextView) rootView.findViewById(R.id.nut_food_diary_DinnerCalInfo);
		txtViewSnacksCal = (TextView) rootView.findViewById(R.id.nut_food_diary_SnackCalInfo);
		
		
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);		
		// Any exception here is swallowed, so a failed date lookup leaves the inflated header and
		// empty lists, and the listeners below are still attached.
		try{
			currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
			String [] currentDate = AldaLorUtils.getCurrentDate(currentDateCounter);
			updateHeader(currentDate[0]);
			mCurrentDate = currentDate[1];
			new FillDataAsyncTask().execute();	
		}catch(Exception e){}

		btnViewLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Steps back a day, then undoes the step if it leaves the window -7..1. From -7 a
				// press gives -8, fails the test and is restored, so nothing reloads.
				currentDateCounter--;
				if (currentDateCounter>-8 && currentDateCounter<2){
					String [] currentDate = AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(currentDate[0]);
					mCurrentDate = currentDate[1];
					new FillDataAsyncTask().execute();	
				}else{
					currentDateCounter++;
				}
			}
		});

		btnViewRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same window check going forward: from 1 a press gives 2, which is rejected and
				// restored.
				currentDateCounter++;				
				if (currentDateCounter>-8 && currentDateCounter<2){
					String [] currentDate = AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(currentDate[0]);
					mCurrentDate = currentDate[1];
					new FillDataAsyncTask().execute();	
				}else{
					currentDateCounter--;
				}
			}
		});

		btnViewEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Toggles between the edit and diary screens by comparing the home activity's
				// current fragment name, ignoring case.
				if(NutritionTrackerHome.nutritionTrackerHome.getCurrentFragment().equalsIgnoreCase("FOOD_EDIT_MODULE")){
					mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
				}else{
					mSlideMenuDelegate.moveToFragment("FOOD_EDIT_MODULE", false);
				}

			}
		});

		btnViewAdd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Stores the offset in the shared static so the add screen, and this fragment when
				// it is created again, start on the same day.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate.moveToFragment("Add_Entry_Module", false);



			}
		});

		btnViewLefyMenuSlide.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();

			}
		});

		btnViewLefyMenuSlide1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});


		// Assigned after the listeners are set but before any of them can be clicked. The cast
		// throws ClassCastException if the host activity does not implement SlideMenuDelegate.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();  

	}
	
	private void updateHeader(String header){
		txtViewHeader.setText(header);
	}
	
	/**
	 * Loads the shown day's entries in the background and redraws all sections. A new instance is
	 * made for every load because an AsyncTask can run only once, and it reads mCurrentDate when
	 * doInBackground runs.
	 */
	class FillDataAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;
		
		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mSnacksList;
		private ArrayList<NT_WaterBean> mWaterList;
		
		protected void onPreExecute() {
			// Indeterminate modal dialog, kept up until onPostExecute dismisses it.
			_ProgressDialog = ProgressDialog.show(getActivity(), "", "Loading..", true);
		}

		protected Void doInBackground(Void... params) {
			try {
				if(mBreakFastList!=null){
					mBreakFastList.clear();
				}
				if(mLunchList!=null){
					mLunchList.clear();
				}
				if(mDinnertList!=null){
					mDinnertList.clear();
				}
				if(mSnacksList!=null){
					mSnacksList.clear();
				}
				
				// Each meal is queried with the same date key and a fixed meal name. If one query
				// throws, the lists after it stay null and their sections are hidden.
				mBreakFastList = mDataHandler.getMealObjList(mCurrentDate,"Breakfast");
				mLunchList = mDataHandler.getMealObjList(mCurrentDate,"Lunch");
				mDinnertList = mDataHandler.getMealObjList(mCurrentDate,"Dinner");
				mSnacksList = mDataHandler.getMealObjList(mCurrentDate,"Snacks");
				NT_WaterBean waterObj =  mDataHandler.getWaterObj(mCurrentDate);
				// Water is a single record per day, wrapped in a one-item list so the section test
				// below matches the meals. With no record the list stays null.
				if(waterObj!=null){
					mWaterList = new ArrayList<NT_WaterBean>();
					mWaterList.add(waterObj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			// mFood belongs to the fragment, not to this task, so it is reset and added to here,
			// on the UI thread, where the header reads it.
			mFood=0;
			mRemaining=0;
			
			try {		
				
                // Clearing all five containers first keeps a reload from stacking new rows on top
                // of the previous ones.
                llView_Breakfast.removeAllViews(); llView_Lunch.removeAllViews(); llView_Dinner.removeAllViews(); llView_Snacks.removeAllViews();llView_Water.removeAllViews();  
				 
				if(mBreakFastList!=null && mBreakFastList.size()>0){
					rlView_Breakfast.setVisibility(View.VISIBLE); llView_Breakfast.setVisibility(View.VISIBLE);
					// getCalories returns an integer string. For example, items of 120 Cal ×1.5
					// and 95 Cal ×2 give 370, which is shown as "370 Cal" and added to mFood.
					String tempVal = getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(tempVal  +" Cal");
					try{
						mFood = mFood+ Float.parseFloat(tempVal);
					}catch (Exception e) {
					}
					
					initList(mBreakFastList, llView_Breakfast);
				}else{
					rlView_Breakfast.setVisibility(View.GONE); llView_Breakfast.setVisibility(View.GONE);
				}

				if(mLunchList!=null && mLunchList.size()>0){
					rlView_Lunch.setVisibility(View.VISIBLE); llView_Lunch.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mLunchList);
					txtViewLunchCal.setText(tempVal  +" Cal");
					try{
						mFood = mFood+ Float.parseFloat(tempVal);
					}catch (Exception e) {
					}
					
					initList(mLunchList, llView_Lunch);
				}else{
					rlView_Lunch.setVisibility(View.GONE); llView_Lunch.setVisibility(View.GONE);
				}

				if(mDinnertList!=null && mDinnertList.size()>0){
					rlView_Dinner.setVisibility(View.VISIBLE); llView_Dinner.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mDinnertList);
					txtViewDinnerCal.setText(tempVal  +" Cal");
					try{
						mFood = mFood+ Float.parseFloat(tempVal);
					}catch (Exception e) {
					}
					
					initList(mDinnertList, llView_Dinner);
				}else{
					rlView_Dinner.setVisibility(View.GONE); llView_Dinner.setVisibility(View.GONE);
				}

				if(mSnacksList!=null && mSnacksList.size()>0){
					rlView_Snacks.setVisibility(View.VISIBLE); llView_Snacks.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mSnacksList);
					txtViewSnacksCal.setText(tempVal  +" Cal");
					try{
						mFood = mFood+ Float.parseFloat(tempVal);
					}catch (Exception e) {
					}
					
					initList(mSnacksList, llView_Snacks);
				}else{
					rlView_Snacks.setVisibility(View.GONE); llView_Snacks.setVisibility(View.GONE);
				}

				if(mWaterList!=null && mWaterList.size()>0){
					rlView_Water.setVisibility(View.VISIBLE); llView_Water.setVisibility(View.VISIBLE);
					initListWater(mWaterList, llView_Water);
				}else{
					rlView_Water.setVisibility(View.GONE); llView_Water.setVisibility(View.GONE);
				}

				initializeInfoheader();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds one inflated row and a 1dp grey separator to currentLayout for each food item, in list
	 * order. The two LayoutParams objects are shared by all rows.
	 */
	void initList(final ArrayList<NT_FoodBean> foodtList, LinearLayout currentLayout){
		 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
	    		LinearLayout.LayoutParams.WRAP_CONTENT);
		 LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
		    		(int) AldaLorUtils.convertDpToPixel(1,getActivity()) );	
	
		for(int i=0;i<foodtList.size();i++){
			final int selectedPos=i;
			final NT_FoodBean ntFoodObj = foodtList.get(i);
			View rowView = getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt3);
			ImageButton imgBtnDel = (ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			imgBtnDel.setVisibility(View.VISIBLE);
			RelativeLayout rlRow =  (RelativeLayout) rowView.findViewById(R.id.nut_food_diary_ll);
			// The listener sits on the whole row container, so a tap anywhere on the row deletes
			// the entry and calls deleteRecentFrequent with its item id.
			rlRow.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {				
					// selectedPos is captured per row, so this fetches the same bean the row was
					// built from.
					NT_FoodBean ntFoodObj = foodtList.get(selectedPos);
					mDataHandler.deleteFoodInfo2(ntFoodObj);
					mDataHandler.deleteRecentFrequent(ntFoodObj.getItem_id());					
					// A fresh task reloads the lists and rebuilds the rows. initializeInfoheader
					// runs first, as its getValues closes the database the reload queries, so
					// the header still counts the deleted item until onPostExecute runs again.
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
			
			// The row total is per-serving calories times item count, truncated to int: "45.5" and
			// "3" give 136. If the count does not parse, the per-serving value stays; if the
			// calories do not parse, the total is 0.
			float totalItemCal=0;
			try{
				totalItemCal =  Float.parseFloat(ntFoodObj.getNf_calories());
				float numOfItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
				totalItemCal = (int) (totalItemCal * numOfItem);
			}catch (Exception e) {}	
			txtView1.setText(ntFoodObj.getItem_name());
			// The second line shows serving size, unit and per-serving calories as stored strings,
			// not the multiplied total.
			txtView2.setText(ntFoodObj.getNf_serving_size_qty()+" "+ntFoodObj.getNf_serving_size_unit()+" , "+ntFoodObj.getNf_calories()+" Cal");
			txtView3.setText(""+(int)totalItemCal);
			
			 View sepratorView  = new View(getActivity());
			 sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			 
			currentLayout.addView(rowView,layoutParams);  
			currentLayout.addView(sepratorView,serpartorLayoutParams);  
		}

	}
	
	/**
	 * Builds the water rows the same way. The list holds at most one record, so at most one row is
	 * added.
	 */
	void initListWater(final ArrayList<NT_WaterBean> waterList, LinearLayout currentLayout){
		 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
	    		LinearLayout.LayoutParams.WRAP_CONTENT);
		 LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
		    		(int) AldaLorUtils.convertDpToPixel(1,getActivity()) );	
	
		for(int i=0;i<waterList.size();i++){
			final NT_WaterBean ntWaterObj = waterList.get(i);
			View rowView = getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) rowView.findViewById(R.id.nut_food_diary_txt3);
			ImageButton imgBtnDel = (ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			imgBtnDel.setVisibility(View.VISIBLE);
			
			// The amount comes from getWaterOz, which queries the database again by mCurrentDate
			// instead of reading ntWaterObj.
			txtView1.setText(getWaterOz()+" Oz");
			
			// Only the amount is shown; the other two text fields are hidden.
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			ImageButton imgButtonDel = (ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn);
			// Here the delete listener is on the button itself, and it removes the day's water
			// record before reloading.
			imgButtonDel.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {				
					mDataHandler.deleteWaterInfo(ntWaterObj);					
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
					
			 View sepratorView  = new View(getActivity());
			 sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			 
			currentLayout.addView(rowView,layoutParams);  
			currentLayout.addView(sepratorView,serpartorLayoutParams);  
		}

	}
	
	/**
	 * Sums calories times item count over one meal and skips any item whose values do not parse.
	 * It truncates once at the end, so fractions from separate items add up before the cut, and an
	 * empty list gives "0".
	 */
	private String getCalories(ArrayList<NT_FoodBean> foodMealList){
		
		float CaloriesConsumed =0;
		for(int i=0;i<foodMealList.size();i++){
			NT_FoodBean foodObj= foodMealList.get(i);
			try{
				float oneItemCal = Float.parseFloat(foodObj.getNf_calories());
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());				
				CaloriesConsumed = CaloriesConsumed + (oneItemCal*numItem);
			}catch (Exception e) {}			
		}
		return ""+(int) CaloriesConsumed;
	}
	
	/**
	 * Counts how many of the twelve stored slots equal "1" and returns that count times 8, so the
	 * result is between 0 and 96.
	 */
	private int getWaterOz() {
		 int unit = 0;
		try {
			boolean[] mImgStatusArray = new boolean[12];
			
				NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
					if (waterObj != null) {
						
						String KEY_w0 = waterObj.getKEY_w0();
						String KEY_w1 = waterObj.getKEY_w1();
						String KEY_w2 = waterObj.getKEY_w2();
						String KEY_w3 = waterObj.getKEY_w3();
						String KEY_w4 = waterObj.getKEY_w4();
						String KEY_w5 = waterObj.getKEY_w5();
						String KEY_w6 = waterObj.getKEY_w6();
						String KEY_w7 = waterObj.getKEY_w7();
						String KEY_w8 = waterObj.getKEY_w8();
						String KEY_w9 = waterObj.getKEY_w9();
						String KEY_w10 = waterObj.getKEY_w10();
						String KEY_w11 = waterObj.getKEY_w11();
						
						
						// A null slot string throws here. The catch then returns 0, because unit
						// is counted only in the loop after all twelve checks.
						if (KEY_w0.equalsIgnoreCase("1")) {
							mImgStatusArray[0] = true;
						}
						if (KEY_w1.equalsIgnoreCase("1")) {
							mImgStatusArray[1] = true;
						}
						if (KEY_w2.equalsIgnoreCase("1")) {
							mImgStatusArray[2] = true;
						}
						if (KEY_w3.equalsIgnoreCase("1")) {
							mImgStatusArray[3] = true;
						}
						if (KEY_w4.equalsIgnoreCase("1")) {
							mImgStatusArray[4] = true;
						}
						if (KEY_w5.equalsIgnoreCase("1")) {
							mImgStatusArray[5] = true;
						}
						if (KEY_w6.equalsIgnoreCase("1")) {
							mImgStatusArray[6] = true;
						}
						if (KEY_w7.equalsIgnoreCase("1")) {
							mImgStatusArray[7] = true;
						}
						if (KEY_w8.equalsIgnoreCase("1")) {
							mImgStatusArray[8] = true;
						}
						if (KEY_w9.equalsIgnoreCase("1")) {
							mImgStatusArray[9] = true;
						}
						if (KEY_w10.equalsIgnoreCase("1")) {
							mImgStatusArray[10] = true;
						}
						if (KEY_w11.equalsIgnoreCase("1")) {
							mImgStatusArray[11] = true;
						}
						
						
					}
				

			// Example: slots 0, 3 and 7 set give unit 3, which returns 24.
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i] == true) {
					unit++;
				}
			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}
		// each filled glass counts as 8 oz
		return unit * 8;
	}
	
	private void initializeInfoheader()
	{
		// 2300 is the fallback goal, kept when the stored value is missing or is not a number.
		float mGoal = 2300;		
		String TotalCalc = mDataHandler.getValues("Calories");
		try
		{
			mGoal = Float.parseFloat(TotalCalc);
		}catch(Exception e){
		}

		txtVeiwGoal.setText(""+(int)mGoal);
		txtVeiwFood.setText(""+(int)mFood);
		// Remaining can go negative: a goal of 2000 and food of 2150 show -150. The int casts
		// truncate toward zero.
		mRemaining = mGoal - mFood;
		txtVeiwRemaining.setText(""+(int)mRemaining);
	}

}
