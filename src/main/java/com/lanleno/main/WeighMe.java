/*
 * An Android screen for recording body weight. It inflates the weigh_me layout into the base
 * layout and builds a horizontal scale of tick cells whose label under a fixed marker is shown as
 * the current weight. A paged strip of day cells, five per screen, sets dayValueForPost when a day
 * is tapped. The save button checks that a day and a weight are present, then posts them in a
 * background task and shows the server's answer. getDensity must run before scalType and the
 * scroll view read dpiClassification. The adapter constructor must create backimages before
 * onCreate marks today's cell in it.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as the click listener for the previous and next month arrows, which are registered
 * in onCreate; each arrow rebuilds the calendar adapter for the new month.
 */
public class  WeighMe extends  BaseActivity implements View.OnClickListener{

	/**
	 * Static so that the static nested MyHorizontalScrollView can reach the marker; it is assigned
	 * in onCreate, and a newer instance of this screen overwrites it.
	 */
	static TextView currentWeightMarker;
	/**
	 * Written by MyHorizontalScrollView.onScrollChanged with the label under the marker, less a
	 * density offset.
	 */
	static TextView currentWeight;
	static TextView current_weight_today_text;
	static Button WeighMe_saveBtn;
	static Button WeighMe_graphBtn;
	static Button WeighMe_chartBtn;
	/**
	 * Receives one child per tick from scalType; onScrollChanged scans every child of it on each
	 * scroll.
	 */
	static LinearLayout horizontalLinearLayout;
	/**
	 * Holds DisplayMetrics.densityDpi once getDensity has run; until then it is 0, which falls
	 * into the default branches of scalType and onScrollChanged.
	 */
	static int dpiClassification=0;
	/**
	 * Shown at the start of onCreate and dismissed only after the scale strip has been built on
	 * the UI thread.
	 */
	ProgressDialog lodingProgressDialog;
	LinearLayout llContentWeighMe;
	RelativeLayout lldesignWeighMe;
	private EditText weightMeinput;
	int daysInMonth1;
	/* Calender Start*/
	private static final String tag = "SimpleCalendarViewActivity";
	private ImageView prevMonth;
	private ImageView nextMonth;
	private Button currentMonth;
	private Button selectedDayMonthYearButton;
	private Calendar _calendar;
	/**
	 * month is 1-based (1 to 12), year is the full year, and day holds Calendar.DAY_OF_WEEK (1 =
	 * Sunday to 7 = Saturday) rather than the day of the month.
	 */
	private int month, year,day;
	/**
	 * Weekday index of the first day of the month, 0 = Sunday to 6 = Saturday. The month arrows or
	 * printMonth set it, and printMonth's day loop then advances it block by block.
	 */
	int weekId=0;
	private static final String dateTemplate = "MMMM yyyy";
	ViewPager hListView;
	/**
	 * Static; empty until a day cell is clicked, then the day in the form dd-MMM-yyyy, such as
	 * 15-Mar-YYYY. The month arrows clear it, so a save after changing month requires a fresh tap.
	 */
	static String dayValueForPost="";
	private CalenderCellAdapter adapter;
	private final DateFormat dateFormatter = new DateFormat();
	MyHorizontalScrollView horizontalScrollView;
	String GetResponceForParse="";
	/**
	 * Rows parsed from the server reply; only the first string of the first row decides the
	 * message in onPostExecute.
	 */
	ArrayList<String[]> GetResponceArray;
	/**
	 * adapeterId becomes 1 on the first month arrow tap; from then on printMonth keeps the weekId
	 * set by onClick instead of recomputing it from today's month.
	 */
	int anoId=0,idValue=0,adapeterId=0;
	boolean change=false,last=false;
	/**
	 * lFlagAdapterCall2, when true, makes instantiateItem highlight the next cell it builds and
	 * then clears the flag.
	 */
	boolean lFlag=true,lFlagAdapterCall=false,lFlagAdapterCall2=false;
	int valChk=-1;
	String theday="";
	/* Calender End*/
	String strCurrentWeight="";
	String subStr1="";
	String subStr2="";
	String subStr3="";
	/**
	 * Chooses the text of DialogforSaveWeighttBtn and must be set before the dialog is
	 * constructed: 1, 2, 3, 5 or 6.
	 */
	int Flag=0;
	boolean flag=false,flag1=false;
	int dateBgImagePos;
	int dateId=0;
	/**
	 * One drawable id per calendar entry. It is replaced by every CalenderCellAdapter constructor,
	 * so its length equals that month's day count, and instantiateItem reads it by position.
	 */
	Integer[] backimages;
	int HtcReso=0,S2Reso=0,S3cReso=0;
	int ResoValue=0;
	View lastSelectedView;
	View currentDateSelectedView;
	DialogforSaveWeighttBtn saveWeightDialog;
	AlertDialog.Builder alertbox;
	String parsedDatee;
	/**
	 * Indexed 0 to 11, so callers subtract one from the 1-based month.
	 */
	public final String[] months = { "January", "February", "March","April", "May", "June", "July", "August", "September",
			"October", "November", "December" };
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Shown before the layout is built; the runnable posted by scaleThread dismisses it after
		// scalType returns.
		lodingProgressDialog = ProgressDialog.show(WeighMe.this,"", "Loading", true);
		llContentWeighMe = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesignWeighMe = new RelativeLayout(this);
		lldesignWeighMe = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.weigh_me, null);
		llContentWeighMe.addView(lldesignWeighMe);
		
		alertbox = new AlertDialog.Builder(WeighMe.this);
		
		// Must precede the density checks below and scalType, since both branch on
		// dpiClassification, which this call stores.
		getDensity(WeighMe.this);

		currentWeightMarker = (TextView) lldesignWeighMe.findViewById(R.id.current_weight_marker);
		currentWeight = (TextView) lldesignWeighMe.findViewById(R.id.current_weight);
		current_weight_today_text=(TextView)lldesignWeighMe.findViewById(R.id.current_weight_today_text);

		WeighMe_saveBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_saveBtn);
		WeighMe_graphBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_graphBtn);
		WeighMe_chartBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_chartBtn);

		horizontalScrollView = (MyHorizontalScrollView) lldesignWeighMe.findViewById(R.id.my_horizontal_scroll_view);
		horizontalLinearLayout = (LinearLayout) lldesignWeighMe.findViewById(R.id.my_horizontal_linear_layout);
		weightMeinput = (EditText) lldesignWeighMe.findViewById(R.id.weight_me_weight_input);
	
		FlurryAgent.logEvent("Weigh Me Information");

		// Each of the four known density buckets resets the reading to "0"; on any other density
		// the layout's own text stays.
		if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
			currentWeight.setText("0");	
		}
		if(dpiClassification==DisplayMetrics.DENSITY_XHIGH){
			currentWeight.setText("0");		
		}
		if(dpiClassification==DisplayMetrics.DENSITY_MEDIUM){
			currentWeight.setText("0");	
		}
		if(dpiClassification==DisplayMetrics.DENSITY_LOW){
			currentWeight.setText("0");	
		}
 
		//////////////////////////////////Start Setting Scale//////////////////////////////////////		
		final Thread scaleThread = new Thread(){
			@Override  
			public void run() {
				try {
					sleep(100);
					WeighMe.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							scalType();
							lodingProgressDialog.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		scaleThread.start();
		
		///////////////////////////////////////End Setting Scale///////////////////////////////////	

		/*Graph Button Listener*/
		WeighMe_graphBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(WeighMe.this, GraphPage.class);
				startActivity(i);
			}
		});// End Of OnClick Event
		/*****************************/
		/*Chart Button Listener*/
		WeighMe_chartBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(WeighMe.this, ChartPage.class);
				startActivity(i);
			}
		});// End Of OnClick Event
		/*****************************/
		
		WeighMe_saveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// The checks run in order: with no day chosen, Flag 6 gives "Please select date";
				// with an empty weight field, Flag 5 gives its message; otherwise the request is
				// sent.
				if(dayValueForPost.equals("") || dayValueForPost==""){
					Flag=6;
					saveWeightDialog = new DialogforSaveWeighttBtn(WeighMe.this,getString(R.string.appointment_dialog_text1));
					saveWeightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					saveWeightDialog.show();  
				}
				else{
					if(weightMeinput.getText().toString().equals("")){
						Flag=5;
						saveWeightDialog = new DialogforSaveWeighttBtn(WeighMe.this,getString(R.string.appointment_dialog_text1));
						saveWeightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						saveWeightDialog.show();  

					}
					else{
						strCurrentWeight = weightMeinput.getText().toString();
						// The typed weight is stored as the start weight before the request runs,
						// whatever the server later answers.
						PreferenceUtils.setUserStartWeight(WeighMe.this, strCurrentWeight);
						
						new YourAsyncTaskWeighMe().execute();
					}
				}
			}
		});
		//////////////////////////////////Start Calender Code//////////////////////////////////////

		// Initialize calendar for current month and year
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH is 0-based, so March (2) becomes 3 here; the rest of the screen uses this
		// 1-based value.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		day = _calendar.get(Calendar.DAY_OF_WEEK);

		Log.d(tag, "Calendar Instance:= " + "Month: " + month+ " " + "Year: " + year+"day:");

		selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("Selected: ");

		// Initialize the Calend month ImageView
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (Button) this.findViewById(R.id.currentMonth);
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		hListView = (ViewPager) lldesignWeighMe.findViewById(R.id.calendar);
		// Initialise the Calend with current month calendar days
		adapter = new CalenderCellAdapter( getApplicationContext(), R.id.calendar_day_gridcell, month,year,day);
		adapter.notifyDataSetChanged();
		try {
			hListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//default selected date
		backimages[AppUtility.getCurrentDate()-1]=R.drawable.weigh_me_date_select;
		adapter.notifyDataSetChanged();
		hListView.setAdapter(adapter);
		// With five cells per page, starting two cells before today puts today in the middle: for
		// the 15th, item 12 is first and days 13 to 17 are visible. On the 1st and 2nd the index
		// is negative, and ViewPager clamps it to 0.
		hListView.setCurrentItem(AppUtility.getCurrentDate()-3);
		
	}// End of Oncreate

	/**
	 * Rebuilds a cell tag such as 15-March-YYYY-14 into "15,March,YYYY" and parses it. The result
	 * is true only when that day's midnight is not later than now, so today and past days pass. A
	 * parse error yields false, while input with fewer than three dash-separated parts throws
	 * before the try is reached.
	 */
	protected boolean checkIsDateValid(String parsedDatee) {
		boolean isDateValid=false;
		String []strDateSpliter;
		String setDate="";
		strDateSpliter=parsedDatee.split("-");
		setDate=setDate+strDateSpliter[0];
		setDate=setDate+",";
		setDate=setDate+strDateSpliter[1];
		setDate=setDate+",";
		setDate=setDate+strDateSpliter[2];
		setDate=setDate.replaceAll(" ", "");

		try {
			// When a year field patterned "yy" holds anything but exactly two digits,
			// SimpleDateFormat reads it literally, so a four-digit year is kept as written.
			SimpleDateFormat s = new SimpleDateFormat("dd,MMMMM,yy", Locale.US);
			Date schkDate = s.parse(setDate);
			if(schkDate.getTime()<=System.currentTimeMillis()){
				isDateValid=true;
			}
			else{
				isDateValid=false;
			}
			System.out.println(""+schkDate);
		} catch (Exception e) {
			System.out.println(e);
		}
		return isDateValid;
	}

	private void setGridCellAdapterToDate(int month, int year) {
		// month is 1-based, while Calendar.set expects a 0-based month. The 1st is in every month,
		// so a day past the end of a shorter month cannot roll the header into the next one.
		_calendar.set(year, month - 1, 1);
		// Sets the header to the month name and year, for example "March YYYY". Callers replace
		// the adapter right after this method returns.
		currentMonth.setText(dateFormatter.format(dateTemplate, _calendar.getTime()));
		adapter.notifyDataSetChanged();
		hListView.setAdapter(adapter); 
	}

	@Override
	public void onClick(View currentView) {			
		// Marks that an arrow has been used, so printMonth keeps the weekId chosen below. It also
		// clears the selected day, so a new day must be tapped before saving.
		adapeterId=1;
		dayValueForPost="";
		if (currentView == prevMonth) {
			/**
			 * If Previous Month is visible, reduce the month value by one and refresh
			 * calendar for the month
			 * */
			int currentMonth = month-2;

			// month is 1-based, so month-2 is the 0-based index of the previous month: for month 3
			// it is 1, February. For January it is -1, which the lenient calendar rolls to
			// December of the previous year.
			GregorianCalendar cal1 = new GregorianCalendar(year, currentMonth , 1);
			String str=cal1.getTime().toString();
			// Date.toString always starts with a three-letter English weekday, whatever the
			// locale; the chain maps it to 0 for Sunday through 6 for Saturday, the first weekday
			// of the target month.
			String subStr=str.substring(0, 3);
			if(subStr.equalsIgnoreCase("sun")){
				weekId=0;
			}
			else if (subStr.equalsIgnoreCase("mon")){
				weekId=1;
			}
			else if(subStr.equalsIgnoreCase("tue")){
				weekId=2;
			}
			else if (subStr.equalsIgnoreCase("wed"))
			{ 
				weekId=3;
			}
			else if(subStr.equalsIgnoreCase("Thu")){
				weekId=4;
			}
			else if(subStr.toString().equalsIgnoreCase("fri")){ 
				weekId=5;
			}
			else if(subStr.equalsIgnoreCase("sat")){
				weekId=6;
			}
			// Wraps January back to December and moves to the previous year.
			if (month <= 1) {
				month = 12; 
				year--;
			} else {
				month--;
			}
			Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: " + month
					+ " Year: " + year);
			setGridCellAdapterToDate(month, year);
			// A new adapter is built after weekId is updated, so its printMonth lays the days out
			// from that weekday.
			adapter = new CalenderCellAdapter( getApplicationContext(),R.id.calendar_day_gridcell, month, year,day);
			adapter.notifyDataSetChanged();
			try {
				hListView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		} 
		
		else if (currentView == nextMonth) {
			/**
			 * If Next Month is visible, add one to month value and refresh calendar
			 * for the month
			 * */

			GregorianCalendar cal1 = new GregorianCalendar(year, month , 1);
			// Passing the 1-based month as a 0-based index gives the first day of the next month:
			// month 3 selects index 3, April. December (12) rolls over to January of the next
			// year.
			Log.d(tag, "Gregorian Calendar:= " + cal1.getTime().toString());
			String str=cal1.getTime().toString();
			String subStr=str.substring(0, 3);
			if(subStr.equalsIgnoreCase("sun")){
				weekId=0;
			}
			else if (subStr.equalsIgnoreCase("Mon")){
				weekId=1;
			}
			else if(subStr.equalsIgnoreCase("tue")){
				weekId=2;
			}
			else if (subStr.equalsIgnoreCase("wed"))
			{ 
				weekId=3;
			}
			else if(subStr.equalsIgnoreCase("Thu")){
				weekId=4;
			}
			else if(subStr.toString().equalsIgnoreCase("fri")){ 
				weekId=5;
			}
			else if(subStr.equalsIgnoreCase("sat")){
				weekId=6;
			}
			// Only 12 exceeds 11 here, so December wraps to January of the next year.
			if (month > 11) {
				month = 1;

				year++;
			} else {

				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month
					+ " Year: " + year);
			setGridCellAdapterToDate(month, year);
			adapter = new CalenderCellAdapter( getApplicationContext(),R.id.calendar_day_gridcell, month, year,day);
			adapter.notifyDataSetChanged();
			try {
				hListView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		else if(currentView==btnClose){
			finish();
		}
	}//End of Calendar Menu
	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	////////////////////////////////////Start Function to setweight on scale/////////////////////////////////
	public void scalType() {
		int firstTick=0;
		LinearLayout.LayoutParams params;
		// firstTick is -4 at 160, 240 and 320 dpi and -3 otherwise; ResoValue is set to 60 at 120,
		// 240 and 320 dpi.
		if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
			params= new LinearLayout.LayoutParams(35,90);
			ResoValue = 60;
			firstTick=-4;
		} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
			params = new LinearLayout.LayoutParams(42,55);
			firstTick=-4;
		}else if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
			params = new LinearLayout.LayoutParams(95, 100);
			firstTick=-4;
			ResoValue = 60;
		}else if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
			params = new LinearLayout.LayoutParams(30,70);
			firstTick=-3;
			ResoValue = 60;
		}else {
			firstTick=-3;
			params = new LinearLayout.LayoutParams(96, 100);
		}

		// One cell is inflated per tick from firstTick up to 757, giving about 760 views in the
		// scroll strip.
		for (int i = firstTick; i < 758; i++) {

			View horizontalScrollViewItem = getLayoutInflater().inflate(R.layout.horizontal_scroll_view_item, null, false);

			TextView sign = (TextView) horizontalScrollViewItem.findViewById(R.id.sign);
			TextView weightValue = (TextView) horizontalScrollViewItem.findViewById(R.id.weight_valuee);

			sign.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			// The label holds the plain tick number, because onScrollChanged parses it back with
			// Integer.parseInt, even for cells whose label is hidden.
			weightValue.setText("" + i);

			// Labels stay visible only on multiples of ten, starting at 0, with 150 shown and 160
			// to 190 hidden. Ticks -6..-1 are blank, except that -4 shows "750" at 160, 240
			// and 320 dpi.
			if (i >= 155 && i <= 199 ){
				weightValue.setVisibility(View.GONE);
			}
			// Since firstTick is never below -4, only -4 to -1 reach this branch. Only -4 shows a
			// label, "750", and only at 160, 240 and 320 dpi.
			if(i >= -6 && i<=-1){
				if(i == -4){
					if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);
					}
					else if(dpiClassification==DisplayMetrics.DENSITY_MEDIUM){
						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);
					}
					else if(dpiClassification==DisplayMetrics.DENSITY_XHIGH){
						weightValue.setText("750");
						weightValue.setVisibility(View.VISIBLE);
					}
				}else{
					weightValue.setVisibility(View.GONE);
				}

			}
			else if ((i >= 1 && i <= 9)|| (i >= 11 && i <= 19) || (i >= 21 && i <= 29) || (i >= 31 && i <= 39) || (i >= 41 && i <= 49) || (i >= 51 && i <= 59) || (i >= 61 && i <= 69)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 71 && i <= 79)|| (i >= 81 && i <= 89) || (i >= 91 && i <= 99) || (i >= 101 && i <= 109) || (i >= 111 && i <= 119) || (i >= 121 && i <= 129) || (i >= 131 && i <= 139)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 141 && i <= 149)|| (i >= 151 && i <= 159) || (i >= 161 && i <= 169) || (i >= 171 && i <= 179) || (i >= 181 && i <= 189) || (i >= 191 && i <= 199)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 201 && i <= 209) ) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 211 && i <= 219) ) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 221 && i <= 229) ) {
				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 231 && i <= 239) ) {
				weightValue.setVisibility(View.GONE);
			}

			else if ((i >= 241 && i <= 249) || (i >= 251 && i <= 259) || (i >= 261 && i <= 269) || (i >= 271 && i <= 279) || (i >= 281 && i <= 289) || (i >= 291 && i <= 299) || (i >= 301 && i <= 309)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 311 && i <= 319)|| (i >= 321 && i <= 329) || (i >= 331 && i <= 339) || (i >= 341 && i <= 349) || (i >= 351 && i <= 359) || (i >= 361 && i <= 369) || (i >= 371 && i <= 379) || (i >= 381 && i <= 389) || (i >= 391 && i <= 399)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 401 && i <= 409)|| (i >= 411 && i <= 419) || (i >= 421 && i <= 429) || (i >= 431 && i <= 439) || (i >= 441 && i <= 449) || (i >= 451 && i <= 459) || (i >= 461 && i <= 469) || (i >= 471 && i <= 479) || (i >= 481 && i <= 489) || (i >= 491 && i <= 499)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 501 && i <= 509)|| (i >= 511 && i <= 519) || (i >= 521 && i <= 529) || (i >= 531 && i <= 539) || (i >= 541 && i <= 549) || (i >= 551 && i <= 559) || (i >= 561 && i <= 569) || (i >= 571 && i <= 579) || (i >= 581 && i <= 589) || (i >= 591 && i <= 599)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 601 && i <= 609)|| (i >= 611 && i <= 619) || (i >= 621 && i <= 629) || (i >= 631 && i <= 639) || (i >= 641 && i <= 649) || (i >= 651 && i <= 659) || (i >= 661 && i <= 669) || (i >= 671 && i <= 679) || (i >= 681 && i <= 689) || (i >= 691 && i <= 699)) {
				weightValue.setVisibility(View.GONE);
			}
			else if ((i >= 701 && i <= 709)|| (i >= 711 && i <= 719) || (i >= 721 && i <= 729) || (i >= 731 && i <= 739) || (i >= 741 && i <= 749) || (i >= 751 && i <= 759)) {
				weightValue.setVisibility(View.GONE);
			}


			else {
				// Every tick reaching this branch is a multiple of ten from 0 to 750. That
				// includes 160 to 190, whose earlier GONE is overridden here. These major ticks
				// get visible labels and a size-20 sign.
				weightValue.setVisibility(View.VISIBLE);
				sign.setTextSize(20);
			}
			horizontalLinearLayout.addView(horizontalScrollViewItem);
			horizontalScrollViewItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});

		}
	}
	////////////////////////////////////End of Function to setweight on scale///////

	////////////////////////////////////Start Function to set Scale According to resoulution/////////////////
	public static String getDensity(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		String density;
		if (!(context instanceof Activity)) {
			density = "hdpi";
		} else {
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// The density bucket used throughout this screen is stored here. For a context that is
			// not an Activity, dpiClassification is left unchanged.
			dpiClassification = dm.densityDpi;
			// Uses inclusive thresholds: 120 dpi or less is "ldpi" and 160 or less is "mdpi".
			// Anything higher, including 320 dpi, is reported as "hdpi".
			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW)
				density = "ldpi";
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
				density = "mdpi";
			else
				density = "hdpi";
		}
		return density;
	}
	////////////////////////////////////End of Function to set Scale According to resoulution////////////////

	////////////////////////////////////Start of DialogforSaveWeighttBtn///////////////////////////////////////
	public class DialogforSaveWeighttBtn extends Dialog implements
	android.view.View.OnClickListener {
		Context mcontext1;
		Button invitation_dialog_ok_btn;
		TextView dialog_txt;
		Button okButton,cancel;
		/**
		 * The message comes from the outer Flag at construction: 1 reports success, 2 an invalid
		 * date, 3 a future date, 5 an empty weight and 6 no date. Any other value leaves the
		 * layout's own text.
		 */
		public DialogforSaveWeighttBtn(Context context, String notification) {
			super(context);
			mcontext1 = context;
			// The no-title feature has to be requested before setContentView, which Android
			// requires of dialogs.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView)findViewById(R.id.dialog_txt);
			
			if(Flag==1){
				dialog_txt.setText("Your Weight Was Successfully Added");
			}
			if(Flag==3){
				dialog_txt.setText("Please select date before today only");
			}
			if(Flag==2){
				dialog_txt.setText("Invalid Date");
			}
			if(Flag==5){
				dialog_txt.setText("Weight is not empty");
			}
			if(Flag==6){
				dialog_txt.setText("Please select date");
			}	
			okButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}
		@Override
		public void onClick(View v) {


		}
	}
	///////////////////////////////////////////////////End of DialogforSaveWeighttBtn/////////////////////////////////////

	///////////////////////////////////////////////////////start of Async Task///////////////////////////////////////
	class YourAsyncTaskWeighMe extends AsyncTask<Void, Void, Void>{  // this is how we declare the parameter types

		/**
		 * Shown in onPreExecute on the UI thread and dismissed in onPostExecute, so it covers the
		 * whole request.
		 */
		private ProgressDialog _ProgressDialog;
		@Override  
		protected void onPreExecute() {
			//display progress dialog.

			_ProgressDialog = ProgressDialog.show(WeighMe.this, "", "Loading", true);

		}

		@Override  
		protected Void doInBackground(Void... params) { 


			try {	


				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Reads dayValueForPost and strCurrentWeight, which the UI thread set before
				// execute, and sends them with the user id and the fixed value "45".
				GetResponceForParse = commonPost.weigh_me(AppConstants.USER_ID, "45", dayValueForPost, strCurrentWeight);

				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray= commonMethodPars.getWeighMeModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

			} catch (Exception e) {

				// After any failure the list is made non-null. Adding an empty list leaves its
				// contents as they were, so rows from an earlier save remain and decide the next
				// message.
				if (GetResponceArray == null) {
					GetResponceArray = new ArrayList<String[]>();
				}
				GetResponceArray.addAll(new ArrayList<String[]>());

			}

			return null; //the type of this return value must be matched with the third parameter in the AsyncTask<>.
		}

		@Override  
		protected void onPostExecute(Void result) {
			//close the progress dialog and show the result of the request.
			_ProgressDialog.dismiss();
				try{
					// "success" gives the success text, "failed" gives "Invalid Date.", and any
					// other first value gives the before-today text. An empty list or a null first
					// cell throws, and the catch then shows "Invalid Date.".
					if(GetResponceArray.get(0)[0].equals("success")){
						AppUtility.showDoalogPopUp(WeighMe.this,"Your weight was successfully added.");
					}
					else if(GetResponceArray.get(0)[0].equals("failed")){
						AppUtility.showDoalogPopUp(WeighMe.this,"Invalid Date.");
					}
					else{
						AppUtility.showDoalogPopUp(WeighMe.this,"Please select date before today only.");
					}
				}catch (Exception e) {
					AppUtility.showDoalogPopUp(WeighMe.this,"Invalid Date.");
				}

		}
	}
	///////////////////////////////////////////End of Async Task///////////////////////////////////////
	////////////////////////////Start of  Scroll bar class////////////////////////
	public static class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		/**
		 * Runs on every scroll. Any tick cell whose visible rectangle overlaps the marker's sets
		 * the displayed weight. Both rectangles come from getLocalVisibleRect, so each is in its
		 * own view's coordinates rather than a shared one.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			Rect currentWeightMarkerRect = new Rect();

			// fills the marker's visible rectangle
			if (currentWeightMarker.getLocalVisibleRect(currentWeightMarkerRect)) {
			}

			// Every child is tested and a later match overwrites an earlier one, so the last
			// overlapping cell in layout order decides the text.
			for (int i = 0; i < horizontalLinearLayout.getChildCount(); i++) {
				View child = horizontalLinearLayout.getChildAt(i);
				Rect currentViewRect = new Rect();
				child.getLocalVisibleRect(currentViewRect);
				RectF markerRect = new RectF(currentWeightMarkerRect);
				RectF viewRect = new RectF(currentViewRect);
				boolean rectIntersect = RectF.intersects(viewRect, markerRect);
				if (rectIntersect) {
					TextView weight = (TextView) child.findViewById(R.id.weight_valuee);
					int markerOffset;

					if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
						markerOffset=4;
					}
					else if(dpiClassification==DisplayMetrics.DENSITY_XHIGH){
						markerOffset=5;
					}
					else if(dpiClassification==DisplayMetrics.DENSITY_MEDIUM){
						markerOffset=4;
					}
					else if(dpiClassification==DisplayMetrics.DENSITY_LOW){
						markerOffset=5;
					}
					else{
						markerOffset=5;
					}
					// The label number minus the density offset becomes the reading. For example,
					// a cell labelled 80 at 240 dpi shows 76, and the same cell at 320 dpi shows
					// 75.
					currentWeight.setText(""
							+ (Integer.parseInt((String) weight.getText()) - markerOffset));
				}
			}
		}
	}
	////////////////////////////End of Scroll bar class////////////////////////////
	/////////////////////////////CalenderCellAdapter class/////////////////////////
	@SuppressLint("SimpleDateFormat")
	public class CalenderCellAdapter extends PagerAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;
		/**
		 * One entry per day of the month, such as "15-WHITE-March-YYYY-5". The last part is the
		 * weekday index that instantiateItem turns into a name.
		 */
		private final List<String> list;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue","Wed", "Thu", "Fri", "Sat" };
		/**
		 * February's length is chosen only by year % 4 == 0.
		 */
		private int[] daysOfMonth;
		int daysInMonth;
		int prevMonthDays;
		private int currentDayOfMonth,currentWeekDay;
		final int month;
		final int year;
		final int day;

		private Button gridcell;
		private final HashMap eventsPerMonthMap;
		/**
		 * Parsing accepts a full month name for MMM. parse(String) stops after the year, so a
		 * tag's trailing "-position" is ignored.
		 */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat( "dd-MMM-yyyy", Locale.US);
		private LayoutInflater inflater; 


		/**
		 * printMonth fills list first. backimages is then sized to it and every entry is set to
		 * the plain background, replacing the array shared with onCreate.
		 */
		public CalenderCellAdapter( Context context, int textViewResourceId,int month, int year, int day) {
			_context = context;
			inflater = getLayoutInflater();
			list = new ArrayList<String>();

			this.month = month;
			this.year = year;
			this.day=day;
			if (year % 4 == 0) {
				daysOfMonth = new int[] { 31, 29, 31, 30, 31, 30, 31, 31,30, 31, 30, 31 };
			} else {
				daysOfMonth = new int[] { 31, 28, 31, 30, 31, 30, 31, 31,30, 31, 30, 31 }; 
			}
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " Year: " + year);

			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year,day);
			backimages=new Integer[list.size()];
			for(int i=0;i<list.size();i++){
				backimages[i]=R.drawable.weigh_me_date_bg;	
			}
			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		/**
		 * Each page takes a fifth of the pager width, so five day cells are visible at once.
		 */
		public float getPageWidth(int position) {
			return (1/ (float) 5);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}



		/**
		 * Prints Month
		 */
		private void printMonth(int mm, int yy, int day1) {

			Log.d(tag, "==> printMonth: mm: " + mm + " yy: " + yy);
			// Before any arrow tap, weekId is recomputed from the first day of today's real month,
			// whatever mm is. After a tap, the weekId set in onClick is used.
			if(adapeterId!=1){
				_calendar = Calendar.getInstance(Locale.getDefault());
				int month1 = _calendar.get(Calendar.MONTH);
				int year1= _calendar.get(Calendar.YEAR);
				GregorianCalendar cal11 = new GregorianCalendar(year1, month1 , 1);
				String str1=cal11.getTime().toString();
				String subStr1=str1.substring(0, 3);
				if(subStr1.equalsIgnoreCase("sun")){
					weekId=0;
				}
				else if (subStr1.equalsIgnoreCase("mon")){
					weekId=1;
				}
				else if(subStr1.equalsIgnoreCase("tue")){
					weekId=2;
				}
				else if (subStr1.equalsIgnoreCase("wed"))
				{ 
					weekId=3;
				}
				else if(subStr1.equalsIgnoreCase("Thu")){
					weekId=4;
				}
				else if(subStr1.toString().equalsIgnoreCase("fri")){ 
					weekId=5;
				}
				else if(subStr1.equalsIgnoreCase("sat")){
					weekId=6;
				}
			}
			// The Month name
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			int daysInPrevMonth;
			int prevMonth, nextMonth, prevYear, nextYear;
			if (currentMonth == 11) {
				//  If current month is DECEMBER then previous month is NOVEMBER				
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;

				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);

			} else if (currentMonth == 0) {
				//If current month is JANUARY then previous month would be DECEMBER
		
				prevMonth = 11;
				prevYear = yy - 1; 
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear+ " PrevMonth:" + prevMonth + " NextMonth: "+ nextMonth + " NextYear: " + nextYear);

			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			// Weekday of the first day of the month, 0 for Sunday; it is only logged here, since
			// the weekday walk below uses weekId.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			int trailingSpaces = currentWeekDay;
			Log.d(tag, "Week Day:" + currentWeekDay+ " is " + getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			if (cal.isLeapYear(cal.get(Calendar.YEAR)))	{
				// mm is 1-based, so mm == 1 is January. In a leap year January's count therefore
				// becomes 32, and the loop skips that 32nd entry.
				if (mm == 1) {
					++daysInMonth;
				
				}
			}
			// Work out the weekday index of every day and add the days to the list

		 anoId=0;
		 // These counters, together with anoId, restart for each printMonth so the walk begins at
		 // weekId. change and last are not reset and carry over from earlier adapters.
		 flag=false;
		 flag1=false;
		 idValue=0;
		 lFlag=true;
			
			// The loop works in blocks of seven days. anoId counts up from weekId to 6, then
			// idValue wraps from 0, and j ends as each day's weekday index. Example with Wednesday
			// as the first day (weekId 3): days 1 to 4 get 3 to 6, day 5 wraps to 0, day 7 gets 2,
			// and weekId becomes 3 for day 8.
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(currentMonth) + " " + yy);	
				int j=-1;
				
				if(i<=7){
			

					for (int k =1;k<=i;k++){
						
						// First path: the count is still below Saturday, so anoId moves up one. On
						// the first day of a block anoId is seeded with weekId.
						if(weekId>=0 && anoId<6){
							anoId=anoId+1;
							if(flag==true){								

								flag=false;
								flag1=true;
							}
							
							int ttt=weekId;
							if(flag1==false){
								anoId=weekId;				

								flag=true;
							}
							j=anoId;

							flag=true;
							change=true;
							break;
						}
						else if(change){
							last=true;
							if(change==true && lFlag==true){
								idValue=-1;
								j=idValue;
								lFlag=false;
								
							}
							else{
								j=idValue;								
								
							}
						}
						
						j=j+1;
						idValue=j;
						// At the end of a block, weekId becomes the weekday after day 7's, with 6
						// wrapping to 0. For example, a day 7 at index 2 makes weekId 3 for day 8,
						// and all counters restart.
						if(i==7){
							if(idValue ==6){
								weekId=0;
								
							}
							else{
							weekId=idValue+1;
							}
							
							anoId=0;
							 flag=false;
							 flag1=false;
							 idValue=0;
							 lFlag=true;
						}
						if(last){ break; }
					
					}
					
				}
				if(i>=8 && i<=14){
		
					for (int k =8;k<=i;k++){
						// Here the test is weekId >= 1, so a block that starts on Sunday (0) takes
						// the wrap path. That path also yields 0, through -1 + 1.
						if(weekId>=1&& anoId<6){
							anoId=anoId+1;
							if(flag==true){								

								flag=false;
								flag1=true;
							}
							int ttt=weekId;
							if(flag1==false){
								anoId=weekId;
								
								flag=true;
							}
							j=anoId;

							flag=true;
							change=true;
							break;
						}
						else if(change){
							last=true;
							if(change==true && lFlag==true){
								idValue=-1;
								j=idValue;
								lFlag=false;
								
							}
							else{
								j=idValue;
								
							}
						
						}
						
						j=j+1;
						idValue=j;
						
						weekId=idValue;

						if(i==14){

							if(idValue ==6){
								weekId=0;
								
								
							}
							else{
							weekId=idValue+1;
							}
							
							 anoId=0;
							 flag=false;
							 flag1=false;
							 idValue=0;
							 lFlag=true;
						}
						if(last){ break; }
						
					}
				}
				if(i>=15 && i<=21){
				
					for (int k =15;k<=i;k++){
						
						if(weekId>=0&& anoId<6){
							anoId=anoId+1;
							if(flag==true){

								flag=false;
								flag1=true;
							
							}
							int ttt=weekId;
							if(flag1==false){								
								anoId=weekId;								
								flag=true;
							}
							
							j=anoId;

							flag=true;
							change=true;
							break;
						} 
						else if(change){
							last=true;
							if(change==true && lFlag==true){
								idValue=-1;
								j=idValue;
								lFlag=false;
								
							}
							else{
								j=idValue;
								
							}
						}
						
						j=j+1;
						idValue=j;
						
						weekId=idValue;
						
						if(i==21){
							if(idValue ==6){
								weekId=0;
								
								
							}
							else{
							weekId=idValue+1;
							}
							
							 anoId=0;
							 flag=false;
							 flag1=false;
							 idValue=0;
							 lFlag=true;
						}
						if(last){ break; }
						
						
					}
				}
				if(i>=22 && i<=28){
				
					for (int k =22;k<=i;k++){
						
						if(weekId>=0&& anoId<6){
							anoId=anoId+1;
							if(flag==true){

								flag=false;
								flag1=true;
							
							}
							int ttt=weekId;
							if(flag1==false){
								anoId=weekId;								
								flag=true;
							}
							j=anoId;

							flag=true;
							change=true;
							break;
						}
						else if(change){
							last=true;
							if(change==true && lFlag==true){
								idValue=-1;
								j=idValue;
								lFlag=false;
								
							}
							else{
								j=idValue;
								
							}
						}
						
						j=j+1;
						idValue=j;
						weekId=idValue;
						
						if(i==28){
							if(idValue ==6){
								weekId=0;
								
								
							}
							else{
							weekId=idValue+1;
							}
							 anoId=0;
							 flag=false;
							 flag1=false;
							 idValue=0;
							 lFlag=true;
						}
						if(last){ break; }
						else{j=j+1;}
						
					}
				}
				if(i>=29 && i<=31){
					
					// Days 29 to 31 continue the same walk, but there is no end-of-block reset
					// because the month ends.
					for (int k =29;k<=i;k++){
						if(weekId>=0&& anoId<6){
							anoId=anoId+1;
							if(flag==true){

								flag=false;
								flag1=true;
							
							}
							int ttt=weekId;
							if(flag1==false){
								anoId=weekId;								
								flag=true;
							}
							j=anoId;
							flag=true;
							change=true;
							break;
						}
						else if(change){
							last=true;
							if(change==true && lFlag==true){
								idValue=-1;
								j=idValue;
								lFlag=false;
								
							}
							else{
								j=idValue;
								
							}
						}
						j=j+1;
						idValue=j;
						
						weekId=idValue;
						if(last){ break; }
						else{j=j+1;}
					}
				}
				// Only January in a leap year reaches 32, and that day is left out, so the list
				// never holds more than 31 entries.
				if (String.valueOf(i).trim().equalsIgnoreCase("32")) 
					
				{

				}
				else{
				
					// instantiateItem splits this entry on "-" and uses the day, the month name,
					// the year and the weekday index.
					list.add(String.valueOf(i) + "-WHITE-"+ getMonthAsString(currentMonth) + "-" + yy + "-"+j);			
				}
			
			}
		}

		/**
		 * Returns the events of the given month; no events are stored, so the map is empty.
		 */
		private HashMap findNumberOfEventsPerMonth(int year, int month) {
			HashMap map = new HashMap();

			return map;
		}

		/**
		 * ViewPager removes pages outside its offscreen limit here, and instantiateItem rebuilds
		 * them when they scroll back into view.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		@Override 
		public Object instantiateItem(View view, int position) {
	

			// Each cell is inflated fresh, and the row itself is returned as the page key, which
			// isViewFromObject checks.
			View row = ((LayoutInflater) _context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.day_gridcell, null);
			dateBgImagePos=position;
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
		
			Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
			String[] day_color = list.get(position).split("-");
			theday = day_color[0];

			String themonth=day_color[2];
			String theyear=day_color[3];
			// The fifth part is the weekday index from printMonth; for example, 5 selects "Fri".
			int weekdd = Integer.parseInt(day_color[4]);
			String strweek=getWeekDayAsString(weekdd);
			// backimages is sized to the list, so every position below getCount has an entry.
			gridcell.setBackgroundResource(backimages[position]);

			if (!eventsPerMonthMap.isEmpty() && eventsPerMonthMap != null) {
			}
			
			// Set the Day GridCell
			gridcell.setText(strweek+System.getProperty("line.separator")+theday);
			// The tag, for example "15-March-YYYY-14", is what onClick parses and what
			// checkIsDateValid splits.
			gridcell.setTag(theday+ "-" + themonth + "-"+ theyear+"-"+position);
			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"+ theyear);

			gridcell.setOnClickListener(this);
			((ViewPager) view).addView(row, 0);
			
			// The cell for today is clicked as soon as it is built, which sets dayValueForPost and
			// the highlight. The month and year are compared too, so another month's cell of the
			// same day number is not picked.
			Calendar today = Calendar.getInstance();
			// A cell's position equals its day of the month minus one, because the list starts at
			// day 1. When today's cell is rebuilt after scrolling, it is clicked again, so the
			// selection returns to today.
			if(AppUtility.getCurrentDate()-1 == position && month == today.get(Calendar.MONTH)+1 && year == today.get(Calendar.YEAR)){
				currentDateSelectedView=row;
				gridcell.performClick();
				currentDateSelectedView=row;
			}
			
			if(lFlagAdapterCall2==true){
				lFlagAdapterCall2=false;
				gridcell.setBackgroundResource(R.drawable.weigh_me_date_select);

			}
			
			return row;
		}
		///////////////
		@Override
		public void onClick(View view) {
			
			
			// Today's note is hidden first and shown again only if the tapped day number matches
			// today's.
			WeighMe.current_weight_today_text.setVisibility(View.INVISIBLE);
			String date_month_year = (String) view.getTag();
			selectedDayMonthYearButton.setText("Selected: " + date_month_year);
			parsedDatee=date_month_year;

			Date parsedDate = null;
			try {

				// The day, month name and year in the tag give that day at local midnight.
				parsedDate = dateFormatter.parse(date_month_year);
				Log.d(tag, "Parsed Date: " + parsedDate.toString());


				// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 4 to 7
				// are the short month, 8 to 10 the day, and the last four the year. This builds
				// dayValueForPost such as "15-Mar-YYYY".
				String str=parsedDate.toString();
				int lengthVal=str.length();
				subStr1=str.substring(4, 7);
				subStr2=str.substring(8, 10);
				subStr3=str.substring((lengthVal-4), lengthVal);
				String month=date_month_year.split("-")[3];


				dayValueForPost = subStr2+"-"+subStr1+"-"+subStr3;
				String dayDate=String.valueOf(AppUtility.getCurrentDate());
				// Pads a single digit, so that the 5th becomes "05" and can match the two-digit dd
				// part. Only the day number is compared, not the month.
				if(dayDate.length()==1){
					dayDate = "0"+dayDate;
				}
			if(dayDate.equals(subStr2))
				{
				WeighMe.current_weight_today_text.setVisibility(View.VISIBLE);
				}


			} catch (ParseException e) {
			}


			// Tapping the highlighted cell again keeps its highlight.
			if(view == lastSelectedView){
				((TextView)lastSelectedView).setTextColor(Color.parseColor("#535353"));
				lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_select);	
			}

			// Another cell was tapped: the previous one goes back to the plain background and grey
			// text, and the new one is highlighted in blue. lastSelectedView is an activity field,
			// so it carries over when the month changes.
			if(view != lastSelectedView){

				if(lastSelectedView != null){
					if(lastSelectedView != null){

						((TextView)lastSelectedView).setTextColor(Color.parseColor("#535353"));
						lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_bg);
					}
				}
				view.setBackgroundResource(R.drawable.weigh_me_date_select);
				lastSelectedView = view;
				((TextView)lastSelectedView).setTextColor(Color.parseColor("#456E9B"));
			}

		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the row as the page object, so identity of view and key
			// marks a page's own view.
			return view.equals(object);
		}
	}
	/////////////////////////end of CalenderCellAdapter class///////////////////
}
