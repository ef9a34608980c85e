/*
 * Shows one day's consumed calories, protein, carbs, fat and water beside the goal values stored
 * under the same keys, and lets the user step to other days. The day is held as an offset counter
 * that starts from NT_Constants.S_F_F_currentDateCounter. AldaLorUtils.getCurrentDate turns that
 * offset into header text and a query date. initializeFieldsValue then reloads all the numbers
 * from DatabaseHandler for mCurrentDate. Moves to the diary, add-entry and graph screens first
 * write the current offset into NT_Constants, so the target screen can open on the same day. All
 * navigation goes through the host activity cast to SlideMenuDelegate, which is assigned in
 * onActivityCreated; the click handlers assume that assignment has happened.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_WaterBean;

public class SummaryModule extends Fragment
{

	private DatabaseHandler mDataHandler;

	/**
	 * Set in onActivityCreated by casting the host activity; a host that does not implement
	 * SlideMenuDelegate throws ClassCastException there.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;

	private Button btnViewLeftSlide, btnViewLeftSlide1, btnViewAddDiary1,
			btnViewAddDiary2, btnViewLeftSwipe, btnViewRightswipe,
			btnViewLeftSwipe1, btnViewRightswipe1, btnViewEdit,
			btnViewCalConsumed, btnViewCarbsConsumed, btnViewFatConsumed,
			btnViewProteinConsumed, btnViewTrends;
	private TextView txtViewTotalCal, txtViewTotalCarbs, txtViewTotalFat,
			txtViewTotalProtein, txtViewTotalWater;
	private RelativeLayout txtViewCal, txtViewCarbs, txtViewProtein,
			txtViewFat, txtViewWater;

	private Button btnViewWaterConsumed;

	private TextView txtViewHeader;

	/**
	 * Day offset passed to AldaLorUtils.getCurrentDate. The swipe handlers accept a step only if
	 * the result is strictly between -8 and 2, that is from -7 to 1.
	 */
	private int currentDateCounter = 0;

	/**
	 * Element 1 of getCurrentDate's result; it is the date key for the meal and water queries.
	 */
	private String mCurrentDate = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.nut_summary, container,
				false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void initializeGUI(View rootView)
	{
		this.currentDateCounter = NT_Constants.S_F_F_currentDateCounter; // For
																			// loading
																			// the
																			// current
																			// date
																			// details
		String[] dateParts = AldaLorUtils
				.getCurrentDate(this.currentDateCounter);
		// Element 0 is the header text, which is applied at the end of this method; element 1 is
		// the query date.
		mCurrentDate = dateParts[1];

		// Must exist before initializeFieldsValue is called at the end of this method.
		mDataHandler = new DatabaseHandler(getActivity());

		btnViewLeftSlide = (Button) rootView.findViewById(R.id.nut_trak_menuBtn);
		btnViewLeftSlide1 = (Button) rootView
				.findViewById(R.id.nut_trak_menuBtn1);

		btnViewAddDiary1 = (Button) rootView.findViewById(R.id.nut_trak_plusBtn);

		btnViewAddDiary2 = (Button) rootView
				.findViewById(R.id.nut_trak_addDiaryBtn);

		btnViewLeftSwipe = (Button) rootView
				.findViewById(R.id.nut_trak_leftBtn);
		btnViewRightswipe = (Button) rootView
				.findViewById(R.id.nut_trak_rightBtn);

		btnViewLeftSwipe1 = (Button) rootView
				.findViewById(R.id.nut_trak_leftBtn1);
		btnViewRightswipe1 = (Button) rootView
				.findViewById(R.id.nut_trak_rightBtn1);

		btnViewEdit = (Button) rootView.findViewById(R.id.nut_trak_editBtn);

		txtViewHeader = (TextView) rootView
				.findViewById(R.id.nut_trak_headerTxt);

		btnViewCalConsumed = (Button) rootView
				.findViewById(R.id.nut_trak_h4Consumed);
		btnViewProteinConsumed = (Button) rootView
				.findViewById(R.id.nut_trak_h5Consumed);
		btnViewCarbsConsumed = (Button) rootView
				.findViewById(R.id.nut_trak_h6Consumed);
		btnViewFatConsumed = (Button) rootView
				.findViewById(R.id.nut_trak_h7Consumed);
		btnViewWaterConsumed = (Button) rootView
				.findViewById(R.id.nut_trak_h8Consumed);

		btnViewTrends = (Button) rootView
				.findViewById(R.id.nut_summary_trendsBtn);

		txtViewCal = (RelativeLayout) rootView
				.findViewById(R.id.nut_trak_menu_rlH4);
		txtViewProtein = (RelativeLayout) rootView
				.findViewById(R.id.nut_trak_menu_rlH5);
		txtViewCarbs = (RelativeLayout) rootView
				.findViewById(R.id.nut_trak_menu_rlH6);
		txtViewFat = (RelativeLayout) rootView
				.findViewById(R.id.nut_trak_menu_rlH7);
		txtViewWater = (RelativeLayout) rootView
				.findViewById(R.id.nut_trak_menu_rlH8);

		txtViewTotalCal = (TextView) rootView
				.findViewById(R.id.nut_trak_h4total);
		txtViewTotalProtein = (TextView) rootView
				.findViewById(R.id.nut_trak_h5total);
		txtViewTotalCarbs = (TextView) rootView
				.findViewById(R.id.nut_trak_h6total);
		txtViewTotalFat = (TextView) rootView
				.findViewById(R.id.nut_trak_h7total);
		txtViewTotalWater = (TextView) rootView
				.findViewById(R.id.nut_trak_h8total);

		// Tapping a row opens the graph module, with the type string naming the nutrient to chart.
		txtViewCal.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moveToGraphModule("Cal_Consumed");
			}
		});

		txtViewProtein.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moveToGraphModule("Pro_Consumed");
			}
		});

		txtViewCarbs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moveToGraphModule("Carb_Consumed");
			}
		});

		txtViewFat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moveToGraphModule("Fat_Consumed");
			}
		});

		txtViewWater.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moveToGraphModule("Water_Consumed");
			}
		});

		btnViewLeftSlide.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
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

		btnViewAddDiary1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addToDiary();
			}
		});

		btnViewAddDiary2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addToDiary();
			}
		});

		btnViewLeftSwipe1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Decrements first and undoes the step if the new offset leaves -7..1. For
				// example, at -7 a tap gives -8, which fails the check and is restored to -7,
				// leaving the header and totals unchanged.
				currentDateCounter--;
				if (currentDateCounter > -8
						&& currentDateCounter < 2)
				{
					String[] dateParts = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					initializeFieldsValue();
				} else
				{
					currentDateCounter++;
				}
			}
		});
		btnViewRightswipe1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Mirror of the left step: at 1 a tap gives 2, which is rejected and restored, so
				// the screen stays on the offset-1 day.
				currentDateCounter++;
				if (currentDateCounter > -8
						&& currentDateCounter < 2)
				{
					String[] dateParts = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					initializeFieldsValue();
				} else
				{
					currentDateCounter--;
				}
			}
		});

		btnViewEdit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter; // For
																			// saving
																			// the
																			// current
																			// date
																			// details
				mSlideMenuDelegate.moveToFragment("Food_Diary_Module", false);
			}
		});

		btnViewTrends.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				goToTrends();
			}
		});

		// The header and totals are filled only after every view is bound, because
		// initializeFieldsValue writes to those views.
		updateHeader(dateParts[0]);
		initializeFieldsValue();
	}

	/**
	 * Stores the nutrient type and the current offset in NT_Constants before switching, so the
	 * graph module can read which series and which day to show.
	 */
	protected void moveToGraphModule(String t_Consumed)
	{
		NT_Constants.Graph_Current_Type = t_Consumed;
		NT_Constants.Graph_Current_Data_Counter = currentDateCounter; // For
																		// saving
																		// the
																		// current
																		// date
																		// details
		mSlideMenuDelegate.moveToFragment("Graph_MODULE", false);
	}

	/**
	 * Reads the five goal strings and resets the consumed buttons to "0.00". For each
	 * macronutrient it then queries getSummaryMealObj with mCurrentDate and a column name, and
	 * shows the rounded sum; water comes from getWaterOz instead.
	 */
	private void initializeFieldsValue()
	{
		String TotalCalc = mDataHandler.getValues("Calories");
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");

		btnViewCalConsumed.setText("0.00");
		btnViewProteinConsumed.setText("0.00");
		btnViewCarbsConsumed.setText("0.00");
		btnViewFatConsumed.setText("0.00");
		btnViewWaterConsumed.setText("0.00");

		// If parsing the goal throws (for example because the goal is missing or not numeric), the
		// query after it is skipped. The consumed value then stays 0 and is shown as "0", even if
		// meals were logged.
		float Cal_Consumed = 0;
		try
		{
			float Cal_Total = Float.parseFloat(TotalCalc);
			Cal_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_calories");
		} catch (Exception e)
		{
		}
		// Math.round of a float yields an int, so 1234.6 is shown as "1235".
		btnViewCalConsumed.setText("" + (Math.round(Cal_Consumed)));

		float Pro_Consumed = 0;
		try
		{
			float Pro_Total = Float.parseFloat(TotalProtein);
			Pro_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_protein");
			float proLeft = Pro_Total - Pro_Consumed;
		} catch (Exception e)
		{
		}
		btnViewProteinConsumed.setText("" + (Math.round(Pro_Consumed)));

		float Carb_Consumed = 0;
		try
		{
			float Carb_Total = Float.parseFloat(TotalCarbs);
			Carb_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_total_carbohydrate");
			float carbLeft = Carb_Total - Carb_Consumed;
		} catch (Exception e)
		{
		}
		btnViewCarbsConsumed.setText("" + (Math.round(Carb_Consumed)));

		float Fat_Consumed = 0;
		try
		{
			float Fat_Total = Float.parseFloat(TotalFat);
			Fat_Consumed = mDataHandler.getSummaryMealObj(mCurrentDate,"nf_total_fat");
			float fatLeft = Fat_Total - Fat_Consumed;
		} catch (Exception e)
		{
		}
		btnViewFatConsumed.setText("" + (Math.round(Fat_Consumed)));

		// Fallback used when the stored water goal does not parse as an integer; "64.5" fails
		// Integer.parseInt and keeps 64.
		int Water_Total = 64;
		try
		{
			Water_Total = Integer.parseInt(TotalWater);
		} catch (Exception e)
		{
		}
		// Water is counted from glass markers rather than from a meal column.
		int consumedWater = getWaterOz();
		int waterLeft = Water_Total - consumedWater;
		btnViewWaterConsumed.setText("" + consumedWater);

		txtViewTotalCal.setText(TotalCalc);
		txtViewTotalProtein.setText(TotalProtein);
		txtViewTotalCarbs.setText(TotalCarbs);
		txtViewTotalFat.setText(TotalFat);
		txtViewTotalWater.setText(TotalWater);
	}

	/**
	 * Saves the offset so the add-entry screen opens on the day shown here.
	 */
	protected void addToDiary()
	{
		NT_Constants.S_F_F_currentDateCounter = currentDateCounter; // For
																	// saving
																	// the
																	// current
																	// date
																	// details
		mSlideMenuDelegate.moveToFragment("Add_Entry_Module", false);
	}

	/**
	 * Unlike the other navigation methods, this one stores no date offset before switching.
	 */
	protected void goToTrends()
	{
		mSlideMenuDelegate.moveToFragment("TRENDS_MODULE", false);
	}

	private void updateHeader(String header)
	{
		txtViewHeader.setText(header);
	}

	/**
	 * Water in oz consumed on the shown date, 8 oz per marked glass.
	 */
	private int getWaterOz()
	{
		// Counts the marked glasses and returns that count times 8, so the result ranges from 0 to
		// 96; three glasses marked "1" give 24.
		int unit = 0;
		try
		{
			// Twelve slots, one per KEY_w field; they all stay false when no water record exists
			// for the date, which yields 0.
			boolean[] mImgStatusArray = new boolean[12];
			NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
			if (waterObj != null)
			{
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

				// Only the string "1" (compared case-insensitively) marks a glass. A null key
				// throws before the counting loop runs, so the method logs the error and returns
				// 0.
				if (KEY_w0.equalsIgnoreCase("1"))
				{
					mImgStatusArray[0] = true;
				}
				if (KEY_w1.equalsIgnoreCase("1"))
				{
					mImgStatusArray[1] = true;
				}
				if (KEY_w2.equalsIgnoreCase("1"))
				{
					mImgStatusArray[2] = true;
				}
				if (KEY_w3.equalsIgnoreCase("1"))
				{
					mImgStatusArray[3] = true;
				}
				if (KEY_w4.equalsIgnoreCase("1"))
				{
					mImgStatusArray[4] = true;
				}
				if (KEY_w5.equalsIgnoreCase("1"))
				{
					mImgStatusArray[5] = true;
				}
				if (KEY_w6.equalsIgnoreCase("1"))
				{
					mImgStatusArray[6] = true;
				}
				if (KEY_w7.equalsIgnoreCase("1"))
				{
					mImgStatusArray[7] = true;
				}
				if (KEY_w8.equalsIgnoreCase("1"))
				{
					mImgStatusArray[8] = true;
				}
				if (KEY_w9.equalsIgnoreCase("1"))
				{
					mImgStatusArray[9] = true;
				}
				if (KEY_w10.equalsIgnoreCase("1"))
				{
					mImgStatusArray[10] = true;
				}
				if (KEY_w11.equalsIgnoreCase("1"))
				{
					mImgStatusArray[11] = true;
				}
			}
			for (int iCount = 0; iCount < mImgStatusArray.length; iCount++)
			{
				if (mImgStatusArray[iCount])
				{
					unit = unit + 1;
				}
			}
		} catch (Exception e)
		{
			Log.e("", e.toString());
		}
		// The multiplication sits outside the try block, so any exception still returns 0.
		return unit * 8;
	}
}
