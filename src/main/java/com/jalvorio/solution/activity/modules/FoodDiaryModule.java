/*
 * Shows one day's food diary: four meal sections, a water section and a goal/food/remaining
 * calorie summary. A day offset, seeded from a shared static counter, is turned into a header
 * label and a date key. Each change of day starts a background task that reads that date's meal
 * and water rows from the database, and the task's post-execute step rebuilds every section on the
 * UI thread. Before moving to the edit or add screens the offset is written back to the shared
 * counter, and it is read again the next time this fragment's activity is created.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_WaterBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FoodDiaryModule extends Fragment
{	
	private SlideMenuDelegate mSlideMenuDelegate;
	private DatabaseHandler mDataHandler;

	private Button btnViewLeft;
	private Button btnViewRight;
	private Button btnViewEdit;
	private Button btnViewAdd; 
	private Button btnViewLeftSlide;
	private Button btnViewLeftSlide1;

	private TextView txtViewHeader;
	private TextView txtVeiwGoal;
	private TextView txtVeiwFood;
	private TextView txtVeiwRemaining;
	private TextView txtViewNoFood;


	private LinearLayout llView_Breakfast;
	private LinearLayout llView_Lunch;
	private LinearLayout llView_Dinner;
	private LinearLayout llView_Snacks;
	private LinearLayout llView_Water;


	private RelativeLayout rlView_Breakfast;
	private RelativeLayout rlView_Lunch;
	private RelativeLayout rlView_Dinner;
	private RelativeLayout rlView_Snacks;
	private RelativeLayout rlView_Water;

	private TextView txtViewBreakFastCal;
	private TextView txtViewLunchCal;
	private TextView txtViewDinnerCal;
	private TextView txtViewSnacksCal;

	/**
	 * Date key taken from the second element of AldaLorUtils.getCurrentDate; every database query
	 * uses it. It stays empty if the first lookup in onActivityCreated throws.
	 */
	private String mCurrentDate="";
	/**
	 * Day offset from the value returned for 0; the arrow handlers keep it between -7 and 1
	 * inclusive.
	 */
	private int currentDateCounter=0; 
	/**
	 * Used as the goal only while the stored "Calories" value is missing or unparsable; once a
	 * stored value parses, the field keeps it even if a later parse fails.
	 */
	private float mGoal=2300.0f;
	/**
	 * Reset to zero in doInBackground and accumulated meal by meal in onPostExecute, so it always
	 * reflects the last date loaded.
	 */
	private float mFood;
	private float mRemaining;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.nut_food_diary,container, false);

		initializeGUI(rootView);

		return rootView;
	}

	private void initializeGUI(View rootView) 
	{
		FlurryAgent.logEvent("Food Log Information");

		mDataHandler=new DatabaseHandler(getActivity());

		btnViewLeft=(Button)rootView.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight=(Button)rootView.findViewById(R.id.nut_food_diary_rightBtn1);
		btnViewEdit=(Button)rootView.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd=(Button)rootView.findViewById(R.id.nut_food_diary_plusBtn);
		btnViewLeftSlide=(Button)rootView.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLeftSlide1=(Button)rootView.findViewById(R.id.nut_food_diary_menuBtn1);

		txtViewHeader=(TextView)rootView.findViewById(R.id.nut_food_diary_headerTxt);
		txtVeiwGoal=(TextView)rootView.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood=(TextView)rootView.findViewById(R.id.nut_food_diary_goalTxt22);
		txtVeiwRemaining=(TextView)rootView.findViewById(R.id.nut_food_diary_goalTxt32);
		txtViewNoFood=(TextView)rootView.findViewById(R.id.nut_food_diary_txtNoFood);


		llView_Breakfast=(LinearLayout)rootView.findViewById(R.id.nut_food_diary_ll1);
		llView_Lunch=(LinearLayout)rootView.findViewById(R.id.nut_food_diary_ll2);
		llView_Dinner=(LinearLayout)rootView.findViewById(R.id.nut_food_diary_ll3);
		llView_Snacks=(LinearLayout)rootView.findViewById(R.id.nut_food_diary_ll4);
		llView_Water=(LinearLayout)rootView.findViewById(R.id.nut_food_diary_ll5);

		rlView_Breakfast=(RelativeLayout)rootView.findViewById(R.id.nut_food_diary_rl1);
		rlView_Lunch=(RelativeLayout)rootView.findViewById(R.id.nut_food_diary_rl2);
		rlView_Dinner=(RelativeLayout)rootView.findViewById(R.id.nut_food_diary_rl3);
		rlView_Snacks=(RelativeLayout)rootView.findViewById(R.id.nut_food_diary_rl4);
		rlView_Water=(RelativeLayout)rootView.findViewById(R.id.nut_food_diary_rl5);

		txtViewBreakFastCal=(TextView)rootView.findViewById(R.id.nut_food_diary_BreakfastCalInfo);
		txtViewLunchCal=(TextView)rootView.findViewById(R.id.nut_food_diary_LunchCalInfo);
		txtViewDinnerCal=(TextView)rootView.findViewById(R.id.nut_food_diary_DinnerCalInfo);
		txtViewSnacksCal=(TextView)rootView.findViewById(R.id.nut_food_diary_SnackCalInfo);


	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);

		// Picks up the offset saved by the edit and add handlers, so coming back shows the same
		// day as before.
		currentDateCounter=NT_Constants.S_F_F_currentDateCounter;


		// Any exception from the date lookup or starting the task is swallowed, leaving the header
		// and date key as they were and loading no data.
		try{
			String []str=AldaLorUtils.getCurrentDate(currentDateCounter);
			updateHeader(str[0]);
			mCurrentDate=str[1];


			new dataAsyncTask().execute();
		} catch(Exception e){}

		btnViewLeft.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Steps first and checks after; out of range, the step is undone. Example: at -7,
				// one press gives -8, which fails the -8 bound, so the offset goes back to -7 and
				// nothing reloads.
				--currentDateCounter;

				if(currentDateCounter>-8  && currentDateCounter<2)
				{
					String []str=AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(str[0]);
					mCurrentDate=str[1];

					new dataAsyncTask().execute();
				}else{
					++currentDateCounter;
				}
			}
		});

		btnViewRight.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Same step-then-check rule for moving forward: at 1, a press gives 2, fails the
				// bound of 2 and is undone.
				++currentDateCounter;

				if(currentDateCounter>-8  && currentDateCounter<2)
				{
					String []str=AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(str[0]);
					mCurrentDate=str[1];
					new dataAsyncTask().execute();
				}else{
					--currentDateCounter;
				}
			}
		});

		btnViewEdit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Saves the offset in the shared counter before the screen changes;
				// onActivityCreated reads it back.
				NT_Constants.S_F_F_currentDateCounter=currentDateCounter;
				mSlideMenuDelegate.moveToFragment("FOOD_EDIT_MODULE", false);
			}
		});

		btnViewAdd.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				NT_Constants.S_F_F_currentDateCounter=currentDateCounter;
				mSlideMenuDelegate.moveToFragment("Add_Entry_Module", false);
			}
		});

		btnViewLeftSlide.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Toggles the slide menu through a static instance on NutritionTrackerHome.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftSlide1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		// The click handlers read this delegate only when a click happens, which is after this
		// method has returned, so assigning it last is enough.
		mSlideMenuDelegate=(SlideMenuDelegate)getActivity();
	}

	private void updateHeader(String header)
	{
		txtViewHeader.setText(header);
	}

	/**
	 * Appends one row and one separator per food item without clearing the layout first;
	 * onPostExecute removes old rows before calling it. The right column shows calories times item
	 * count, rounded to two decimals, then truncated to an int. Example: 95.5 Cal x 2 items gives
	 * 191.0, shown as "191".
	 */
	void initList(ArrayList<NT_FoodBean> foodtList,LinearLayout currentLayout)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The separator height is 1 dp converted to pixels for the current screen.
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		for(int i=0;i<foodtList.size();i++)
		{
			NT_FoodBean mNTFoodBean=foodtList.get(i);		
			View rowView = getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null, false);

			//Defining the views
			TextView txtView1=(TextView)rowView.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2=(TextView)rowView.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3=(TextView)rowView.findViewById(R.id.nut_food_diary_txt3);

			float totalItemCal=0;

			//calculating calories
			try{
				// If calories parse but the item count does not, the row shows the per-item
				// calories alone. If calories fail to parse, it shows 0.
				totalItemCal=Float.parseFloat(mNTFoodBean.getNf_calories());
				float numOfItem=Float.parseFloat(mNTFoodBean.getNf_totalItem());

				totalItemCal=totalItemCal*numOfItem;
				totalItemCal= roundTwoDecimals(totalItemCal);
			}catch(Exception e){}

			txtView1.setText(mNTFoodBean.getItem_name());
			// The second line shows the serving size and the per-item calories, not the multiplied
			// total.
			txtView2.setText(mNTFoodBean.getNf_serving_size_qty()+" "+mNTFoodBean.getNf_serving_size_unit()+" , "+mNTFoodBean.getNf_calories()+" Cal");
			txtView3.setText(""+(int)totalItemCal);

			View sepratorView=new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));


			//Adding rowView to current layout.
			currentLayout.addView(rowView, layoutParams);	
			currentLayout.addView(sepratorView, serpartorLayoutParams);	
		}

	}

	/**
	 * The row text comes from getWaterOz, which queries the database again for the current date
	 * instead of reading the bean. Only the first text field is shown. doInBackground builds this
	 * list with at most one entry.
	 */
	void initListWater(ArrayList<NT_WaterBean> waterList,LinearLayout currentLayout)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		for(int i=0;i<waterList.size();i++)
		{
			NT_WaterBean mNTWaterBean=waterList.get(i);		
			View rowView = getActivity().getLayoutInflater().inflate(R.layout.nut_food_diary_row, null, false);

			//Defining the views
			TextView txtView1=(TextView)rowView.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2=(TextView)rowView.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3=(TextView)rowView.findViewById(R.id.nut_food_diary_txt3);

			txtView1.setText(""+getWaterOz()+" Oz");

			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);

			View sepratorView=new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));

			//Adding rowView to current layout.
			currentLayout.addView(rowView, layoutParams);	
			currentLayout.addView(sepratorView, serpartorLayoutParams);	
		}
	}


	/**
	 * Sums calories x item count over the list and returns the total truncated to a whole-number
	 * string. An item is skipped when either field fails to parse, because the exception comes
	 * before the addition. Example: 120 x 1 plus 80.5 x 2 gives 281.0, returned as "281".
	 */
	private String getCalories(ArrayList<NT_FoodBean> foodMealList)
	{
		float CaloriesConsumed=0.0f;

		for(int i=0;i<foodMealList.size();i++)
		{
			NT_FoodBean foodObj=foodMealList.get(i);

			try{
				float oneItemCal=Float.parseFloat(foodObj.getNf_calories());
				float numItem=Float.parseFloat(foodObj.getNf_totalItem());
				CaloriesConsumed+=(oneItemCal*numItem);

			}catch(Exception e){}

		}
		return ""+(int)CaloriesConsumed;
	}


	/**
	 * Each day change creates a new instance, so these list fields start null. A list stays null
	 * when its query throws, and the water list stays null when no water row exists. onPostExecute
	 * treats null like empty.
	 */
	class dataAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mSnacksList;
		private ArrayList<NT_WaterBean> mWaterList;
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute()
		{
			// Indeterminate dialog shown on the UI thread while the queries run; onPostExecute
			// dismisses it.
			_ProgressDialog=ProgressDialog.show(getActivity(), "", "Loading..",true);
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			
			// Runs off the UI thread but writes the fragment's calorie fields, which onPostExecute
			// reads after this method returns.
			try{
				//Clearing out value
				mFood=0.0f;
				mRemaining=0.0f;
				
				if(mBreakFastList!=null)
				mBreakFastList.clear();
				
				if(mLunchList!=null)
					mLunchList.clear();
				
				if(mDinnertList!=null)
					mDinnertList.clear();
				
				if(mSnacksList!=null)
					mSnacksList.clear();

					// One query per meal, keyed by the date and a fixed meal name. If one throws,
					// the meals after it in this order are left unloaded and later show as empty.
					mBreakFastList=mDataHandler.getMealObjList(mCurrentDate, "Breakfast");	
					mLunchList=mDataHandler.getMealObjList(mCurrentDate, "Lunch");	
					mDinnertList=mDataHandler.getMealObjList(mCurrentDate, "Dinner");	
					mSnacksList=mDataHandler.getMealObjList(mCurrentDate, "Snacks");	


					NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
					
					// Wrapping the single water row in a list lets the post step test it the same
					// way as the meal lists.
					if(waterObj!=null){
						mWaterList=new ArrayList<NT_WaterBean>();
						mWaterList.add(waterObj);
					}

			
			}catch(Exception e)
			{
				e.printStackTrace();
			}


			return null;
		}



		@Override
		protected void onPostExecute(Void result) 
		{
			// Dismissed before the rebuild, so the dialog closes even if the rebuild throws.
			_ProgressDialog.dismiss();

			try{
				txtViewNoFood.setVisibility(View.GONE);

				// Clears the previous day's rows; initList and initListWater only append.
				llView_Breakfast.removeAllViews();
				llView_Lunch.removeAllViews();
				llView_Dinner.removeAllViews();
				llView_Snacks.removeAllViews();
				llView_Water.removeAllViews();

				// Each flag marks a hidden section. The "no food" text appears only when all five
				// are set.
				boolean isBreakFastEmpty=false,islunchEmpty=false,isDinnerEmpty=false,isSnacks=false, isWaterEmpty=false;

				if(mBreakFastList!=null && mBreakFastList.size()>0)
				{
					rlView_Breakfast.setVisibility(View.VISIBLE);
					llView_Breakfast.setVisibility(View.VISIBLE);

					String tempVal=getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(""+tempVal+" Cal");	

					try{
						// Reads the whole-number string from getCalories back as a float, so mFood
						// adds up truncated meal totals rather than exact ones.
						mFood+=Float.parseFloat(tempVal);
					}catch(Exception e){}

					initList(mBreakFastList, llView_Breakfast);
				}else{
					rlView_Breakfast.setVisibility(View.GONE);
					llView_Breakfast.setVisibility(View.GONE);
					isBreakFastEmpty=true;
				}

				if(mLunchList!=null && mLunchList.size()>0)
				{
					rlView_Lunch.setVisibility(View.VISIBLE);
					llView_Lunch.setVisibility(View.VISIBLE);

					String tempVal=getCalories(mLunchList);
					txtViewLunchCal.setText(""+tempVal+" Cal");

					try{
						mFood+=Float.parseFloat(tempVal);
					}catch(Exception e){}

					initList(mLunchList, llView_Lunch);
				}else{
					rlView_Lunch.setVisibility(View.GONE);
					llView_Lunch.setVisibility(View.GONE);
					islunchEmpty=true;
				}

				if(mDinnertList!=null && mDinnertList.size()>0)
				{
					rlView_Dinner.setVisibility(View.VISIBLE);
					llView_Dinner.setVisibility(View.VISIBLE);

					String tempVal=getCalories(mDinnertList);
					txtViewDinnerCal.setText(""+tempVal+" Cal");

					try{
						mFood+=Float.parseFloat(tempVal);
					}catch(Exception e){}

					initList(mDinnertList, llView_Dinner);
				}else{
					rlView_Dinner.setVisibility(View.GONE);
					llView_Dinner.setVisibility(View.GONE);
					isDinnerEmpty=true;
				}


				if(mSnacksList!=null && mSnacksList.size()>0)
				{
					rlView_Snacks.setVisibility(View.VISIBLE);
					llView_Snacks.setVisibility(View.VISIBLE);

					String tempVal=getCalories(mSnacksList);
					txtViewSnacksCal.setText(""+tempVal+" Cal");

					try{
						mFood+=Float.parseFloat(tempVal);
					}catch(Exception e){}

					initList(mSnacksList, llView_Snacks);
				}else{
					rlView_Snacks.setVisibility(View.GONE);
					llView_Snacks.setVisibility(View.GONE);
					isSnacks=true;
				}

				//WATER SECTION
				if(mWaterList!=null && mWaterList.size()>0)
				{
					rlView_Water.setVisibility(View.VISIBLE);
					llView_Water.setVisibility(View.VISIBLE);

					initListWater(mWaterList, llView_Water);
				}else{
					rlView_Water.setVisibility(View.GONE);
					llView_Water.setVisibility(View.GONE);
					isWaterEmpty=true;
				}

				// Called after all four meals have added to mFood, so the summary covers the whole
				// day.
				initializeInfoheader();

				if(isBreakFastEmpty && islunchEmpty && isDinnerEmpty && isSnacks && isWaterEmpty)
				{
					txtViewNoFood.setVisibility(View.VISIBLE);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called from initList on each item's calorie product before it is truncated for display.
	 */
	float roundTwoDecimals(double d)
	{
		// "#.##" keeps at most two decimals, so 3.14159 becomes "3.14". The decimal mark is a
		// point whatever the device's locale, so Float.valueOf can read it back.
		DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		return Float.valueOf(twoDForm.format(d));
	}

	/**
	 * Reads the goal from the stored "Calories" value, keeping mGoal when that fails to parse.
	 * Remaining can go negative. Example: goal 2000, food 2350 gives remaining -350. All three
	 * values are truncated to ints for display.
	 */
	private void initializeInfoheader()
	{

		//Getting default value of Calories from DB
		String TotalCalc=mDataHandler.getValues("Calories");
		try{
			float Cal_Total=Float.parseFloat(TotalCalc);
			mGoal=Cal_Total;
		}catch(Exception e){}

		txtVeiwGoal.setText(""+(int)mGoal);

		txtVeiwFood.setText(""+(int)mFood);

		mRemaining=mGoal-mFood;

		txtVeiwRemaining.setText(""+(int)mRemaining);
	}

	/**
	 * Counts which of twelve stored flags equal "1", ignoring case, and multiplies the count by 8.
	 * If the row is missing the result is 0.
	 */
	private int getWaterOz()
	{
		int unit=0;
		try {


			boolean [] mImgStatusArray ={false,false,false,false,false,false,false,false,false,false,false,false};


			NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);

			if(waterObj!=null){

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


				// A null flag value throws here. The handler logs it, the counting loop never
				// runs, and the method returns 0 even if earlier flags were set.
				if (KEY_w0.equalsIgnoreCase("1"))
				{mImgStatusArray[0]=true;}

				if (KEY_w1.equalsIgnoreCase("1"))
				{mImgStatusArray[1]=true;}

				if (KEY_w2.equalsIgnoreCase("1"))
				{mImgStatusArray[2]=true;}

				if (KEY_w3.equalsIgnoreCase("1"))
				{mImgStatusArray[3]=true;}

				if (KEY_w4.equalsIgnoreCase("1"))
				{mImgStatusArray[4]=true;}

				if (KEY_w5.equalsIgnoreCase("1"))
				{mImgStatusArray[5]=true;}

				if (KEY_w6.equalsIgnoreCase("1"))
				{mImgStatusArray[6]=true;}

				if (KEY_w7.equalsIgnoreCase("1"))
				{mImgStatusArray[7]=true;}

				if (KEY_w8.equalsIgnoreCase("1"))
				{mImgStatusArray[8]=true;}

				if (KEY_w9.equalsIgnoreCase("1"))
				{mImgStatusArray[9]=true;}

				if (KEY_w10.equalsIgnoreCase("1"))
				{mImgStatusArray[10]=true;}

				if (KEY_w11.equalsIgnoreCase("1"))
				{mImgStatusArray[11]=true;}
			}

			// Counting happens in a separate pass after all twelve flags are read.
			for (int i=0; i<mImgStatusArray.length; i++)
			{
				if (mImgStatusArray[i])
				{
					unit++;
				}
			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	// Each set flag adds 8, so the result ranges from 0 when none are set to 96 when all twelve
	// are. Example: five set flags give 40.
	return unit*8;

}

}
