/*
 * Shows a nutrition trends screen built from every stored meal record. When the view is created,
 * the records are loaded once from the database. Calories, carbohydrates, fat and protein are
 * averaged per day, once over all records and once over the current calendar month, and written
 * into eight text views. The buttons either move to other screens through the host activity's
 * SlideMenuDelegate or toggle the slide menu. The delegate is set in onActivityCreated, after
 * onCreateView has attached the listeners, so it is only read inside click handlers.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;

import java.util.ArrayList;
import java.util.Calendar;

public class TrendsModule extends Fragment{

	private Button btnViewEditBtn;
	private Button btnViewPluse;
	private Button btnViewAddToDiary;
	private Button btnViewShare;
	private Button btnViewLeftMenuSlide;
	private Button btnViewLeftMenuSlide1;
	
	private TextView txViewCalLifeTimeAvg;
	private TextView txViewCarbsLifeTimeAvg;
	private TextView txViewFatLifeTimeAvg;
	private TextView txViewProteinLifeTimeAvg;
	
	
	private TextView txViewCalMonthAvg;
	private TextView txViewCarbsMonthAvg;
	private TextView txViewFatMonthAvg;
	private TextView txViewProteinMonthAvg;
	
	
	 /**
	  * Holds the host activity cast to SlideMenuDelegate; it stays null until onActivityCreated
	  * runs.
	  */
	 private SlideMenuDelegate mSlideMenuDelegate;
	 
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // The layout is inflated and filled in one pass, so the averages reflect the database
	        // only as of view creation.
	        View rootView = inflater.inflate(R.layout.nut_trends, container, false);
	        initializeRootView(rootView);
	        
	        return rootView;
	       
	    }
	 
	  @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        // Throws ClassCastException if the host activity does not implement SlideMenuDelegate.
	        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	    }
	  
	  private void initializeRootView(View rootView )
	  {
		 
		 // A single query feeds all eight averages below.
		 DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
		 ArrayList<NT_FoodBean> trendArrayList = databaseHandler.getTrendsMealObjList();
		 
		 
		 
		 // The "totalMonth..." keys only select which nutrient field is summed; these four results
		 // are per-day averages over all records, not monthly totals.
		 String totalMonthCalo = getLifeTimeAvgInfo(trendArrayList,"totalMonthCalo");
		 String totalMonthCarbohydrate = getLifeTimeAvgInfo(trendArrayList,"totalMonthCarbohydrate");
		 String totalMonthFat = getLifeTimeAvgInfo(trendArrayList,"totalMonthFat");
		 String totalMonthProtein = getLifeTimeAvgInfo(trendArrayList,"totalMonthProtein");
		 
		 
		 // Same keys, but only records dated in the current month and year contribute.
		 String avgMonthCalo = getMonthAvgInfo(trendArrayList,"totalMonthCalo");
		 String avgMonthCarbohydrate = getMonthAvgInfo(trendArrayList,"totalMonthCarbohydrate");
		 String avgMonthFat = getMonthAvgInfo(trendArrayList,"totalMonthFat");
		 String avgMonthProtein = getMonthAvgInfo(trendArrayList,"totalMonthProtein");
		  
		   btnViewEditBtn = (Button) rootView.findViewById(R.id.nut_trends_editBtn);
		   btnViewPluse = (Button) rootView.findViewById(R.id.nut_trends_plusBtn);
		   
		   txViewCalLifeTimeAvg = (TextView)rootView.findViewById(R.id.nut_trends_H4Txt3);
		   txViewCarbsLifeTimeAvg = (TextView)rootView.findViewById(R.id.nut_trends_H5Txt3);
		   txViewFatLifeTimeAvg = (TextView)rootView.findViewById(R.id.nut_trends_H6Txt3);
		   txViewProteinLifeTimeAvg = (TextView)rootView.findViewById(R.id.nut_trends_H7Txt3);
		   
		   txViewCalMonthAvg = (TextView)rootView.findViewById(R.id.nut_trends_H4Txt5);
		   txViewCarbsMonthAvg = (TextView)rootView.findViewById(R.id.nut_trends_H5Txt5);
		   txViewFatMonthAvg = (TextView)rootView.findViewById(R.id.nut_trends_H6Txt5);
		   txViewProteinMonthAvg = (TextView)rootView.findViewById(R.id.nut_trends_H7Txt5);
		   
		   btnViewAddToDiary = (Button) rootView.findViewById(R.id.nut_trends_addDiaryBtn);
		   btnViewShare = (Button) rootView.findViewById(R.id.nut_trends_shareBtn);
		   btnViewLeftMenuSlide= (Button) rootView.findViewById(R.id.nut_trends_menuBtn);
		   btnViewLeftMenuSlide1= (Button) rootView.findViewById(R.id.nut_trends_menuBtn1);
		   
		   
		   // Month averages go to the "Txt5" views and lifetime averages to the "Txt3" views of
		   // the same row.
		   txViewCalMonthAvg.setText(avgMonthCalo);
		   txViewCarbsMonthAvg.setText(avgMonthCarbohydrate);
		   txViewFatMonthAvg.setText(avgMonthFat);
		   txViewProteinMonthAvg.setText(avgMonthProtein);
		   
		   txViewCalLifeTimeAvg.setText(totalMonthCalo);
		   txViewCarbsLifeTimeAvg.setText(totalMonthCarbohydrate);
		   txViewFatLifeTimeAvg.setText(totalMonthFat);
		   txViewProteinLifeTimeAvg.setText(totalMonthProtein);
		   
		   btnViewEditBtn.setOnClickListener(new View.OnClickListener() 
		   {			
				@Override
				public void onClick(View v) {
					
					// Replaces this screen with the food diary; the false flag is passed through
					// to the delegate unchanged.
					mSlideMenuDelegate.moveToFragment ("Food_Diary_Module", false);
					
				}
			});
		   
		   btnViewPluse.setOnClickListener(new View.OnClickListener() 
		   {			
				@Override
				public void onClick(View v) {
					
					// The plus button and the add-to-diary button both end up on
					// "Add_Entry_Module".
					addToDiary();
                }
	       });
		   
		   btnViewAddToDiary.setOnClickListener(new View.OnClickListener() 
		   {			
				@Override
				public void onClick(View v) {
					
					mSlideMenuDelegate.moveToFragment ("Add_Entry_Module", false);
					
				}
			});
		   
		   
		   btnViewShare.setOnClickListener(new View.OnClickListener() 
		   {			
				@Override
				public void onClick(View v) {
					
					// A new dialog is built and shown on every click.
					NutritionChangeDialog3 nutritionChangeDialog = new NutritionChangeDialog3(getActivity());
					nutritionChangeDialog.show();
					
				}
			});
		   
		   btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() 
		   {			
				@Override
				public void onClick(View v) {
					
					
					// Both menu buttons toggle the menu through the static
					// NutritionTrackerHome.nutritionTrackerHome reference.
					NutritionTrackerHome.nutritionTrackerHome.toggle ();
								
					
				}
			});

	         btnViewLeftMenuSlide1.setOnClickListener(new View.OnClickListener() 
			   {			
					@Override
					public void onClick(View v) {
						
						
						NutritionTrackerHome.nutritionTrackerHome.toggle ();
									
						
					}
				});
		  
	  }
	  
	  /**
	   * Sums one nutrient over all records and divides by the number of days. A day is counted
	   * when a record's date differs from the previous record's date, so one date counts once only
	   * if its records are adjacent; dates A, A, B, A give 3 days.
	   */
	  private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String type)
	  {
		  String dateStr = "";
		  
		  int dayCounter = 0;
		  float totalType = 0;
		  for(int i = 0 ; i<trendArrayList.size();i++)
		  {
			  NT_FoodBean ntFoodObj = trendArrayList.get(i);
			  
			  // The comparison ignores case and starts from an empty string, so the first record
			  // always opens a day.
			  if(!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date()))
			  {
				  dateStr = ntFoodObj.getNf_date();
				  dayCounter++;
			  }
			  
			  
			  // A value that fails to parse is skipped silently, but its day has already been
			  // counted, which lowers the average.
			  try
			  {
					 if(type.equalsIgnoreCase("totalMonthCalo"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_calories());
					  }
					  else if(type.equalsIgnoreCase("totalMonthCarbohydrate"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
					  }
					  else if(type.equalsIgnoreCase("totalMonthFat"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_total_fat());
					  }
					  else if(type.equalsIgnoreCase("totalMonthProtein"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_protein());
					  }
			  }
			  catch (Exception e) {
			  }
			  
			
		  }
		  
		  // The result is truncated toward zero, not rounded: 4100 calories over 3 days is 1366.67
		  // and gives "1366". With no records, 0f/0 is NaN, and casting NaN to int gives "0". An
		  // unmatched type also yields "0".
		  return ""+(int)(totalType/dayCounter);
	  }
	  
	  
	  /**
	   * Works like getLifeTimeAvgInfo, but both the sum and the day count are limited to records
	   * that isInMonth accepts.
	   */
	  private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String type)
	  {
		  String dateStr = "";
		  
		  int dayCounter = 0;
		  
		  float totalType = 0;
		  
		  for(int i = 0 ; i<trendArrayList.size();i++)
		  {
			  NT_FoodBean ntFoodObj = trendArrayList.get(i);
			  
			  // Records outside the current month neither add to the sum nor reset dateStr, so
			  // same-date records separated by other months still count as one day.
			  if(isInMonth(ntFoodObj.getNf_date()))
			  {
				  if(!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date()))
				  {
					  dateStr = ntFoodObj.getNf_date();
					  dayCounter++;
				  }
				  
				  try
				  {
					  if(type.equalsIgnoreCase("totalMonthCalo"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_calories());
					  }
					  else if(type.equalsIgnoreCase("totalMonthCarbohydrate"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
					  }
					  else if(type.equalsIgnoreCase("totalMonthFat"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_total_fat());
					  }
					  else if(type.equalsIgnoreCase("totalMonthProtein"))
					  {
						  totalType=totalType+Float.parseFloat(ntFoodObj.getNf_protein());
					  }
				  }
				  catch (Exception e) {
				  }
			  }
		  }
		  
		  // Returns "0" when no record falls in the current month, for the same NaN reason as the
		  // lifetime average.
		  return ""+(int)(totalType/dayCounter);
	  }
	  
	  /**
	   * Returns true only when the date string's month and year match the device's current
	   * calendar month and year.
	   */
	  private boolean isInMonth(String nf_date)
	  {
		  int mm = Calendar.getInstance ().get (Calendar.MONTH);
		  // Calendar.MONTH is zero-based (January is 0), so one is added to compare it with the
		  // month digits of the date.
		  mm =  mm + 1;
		  int yyyy = Calendar.getInstance ().get (Calendar.YEAR);
		  
		  try
		  {
			  // date is expected as yyyy-MM-dd, month sits at index 5..7
			  String strMonth = nf_date.substring(5, 7);
			  // A null, short or non-numeric date throws, and the exception falls through to
			  // return false.
			  int month = Integer.parseInt(strMonth);
			  int year = Integer.parseInt(nf_date.substring(0, 4));
			  // Both the month and the year must be the current ones.
			  if(mm==month && yyyy==year)
				  return true;
		  }
		  catch (Exception e) {
		  }
		  
		  
		  return false;
	  }
	  
	  /**
	   * This is a protected hook, and the plus button calls it; it relies on mSlideMenuDelegate
	   * already being set.
	   */
	  protected void addToDiary() {
	    	
  		
		   mSlideMenuDelegate.moveToFragment ("Add_Entry_Module", false);
	}
}
