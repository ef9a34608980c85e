/*
 * Shows a bar graph with one bar for each day of a chosen month, plotting either one nutrient
 * total or the ounces of water taken. onCreateView builds the graph and the month buttons through
 * initializeGUI, then records the screen width. Each refresh reads the shared
 * NT_Constants.Graph_Current_Type, turns it into 31 daily values with initializeFieldsValue, and
 * writes them into graphData through showSelectedIndex. The left and right buttons move
 * currentMonthCounter within -2..1 and redraw only when the new offset is allowed.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.graph.BarGraphView;
import com.api.graph.GraphView;
import com.api.graph.GraphViewSeries;
import com.aldalor.database.DatabaseHandler;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_WaterBean;

import java.util.Calendar;

public class GraphModule extends Fragment {

	private GraphViewSeries dataSeries;
	public static final String T_Cal_Consumed = "Cal_Consumed";
	public static final String T_Pro_Consumed = "Pro_Consumed";
	public static final String T_Carb_Consumed = "Carb_Consumed";
	public static final String T_Fat_Consumed = "Fat_Consumed";
	public static final String T_Water_Consumed = "Water_Consumed";

	private DatabaseHandler mDataHandler;
	private Button btnViewGraphLeft, btnViewGraphRight;
	private GraphView graphView;

	private GraphView.GraphViewData[] graphData;
	private LinearLayout ll_main;

	/**
	 * The bar count is fixed at 31, so a shorter month still gets bars for the days it lacks, and
	 * those days are still queried by index.
	 */
	private final int Num_Of_Days = 31;

	// screen width and bar column thickness
	public static int Display_Width, COL_THICKNESS_CONTROLER;
	/**
	 * Month offset from today: 0 is the current month and negative values are past months. It is
	 * passed both to the header text and to every data query.
	 */
	private int currentMonthCounter = 0;
	private String mCurrentMonth = "";
	private TextView txtViewHeader;

	public GraphModule() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.nt_graph_module, container,
				false);

		initializeGUI(rootView);

		getScreenResolution();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initializeGUI(View rootView) {

		// On creation the counter is still 0, so the header starts at the current month.
		mCurrentMonth = AldaLorUtils.getCurrentMonth(currentMonthCounter);

		mDataHandler = new DatabaseHandler(getActivity());

		ll_main = (LinearLayout) rootView
				.findViewById(R.id.nt_graph_LinearLayout);

		btnViewGraphLeft = (Button) rootView
				.findViewById(R.id.nut_graph_leftBtn1);
		btnViewGraphRight = (Button) rootView
				.findViewById(R.id.nut_graph_rightBtn1);

		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_graph_headerTxt);

		graphView = new BarGraphView(getActivity(), "Graph");
		// This has to run after graphView exists, because initializeGraph adds its series to that
		// view.
		initializeGraph();
		// There are 31 labels, one for each slot of Num_Of_Days, and label "n" marks day index
		// n-1.
		graphView.setHorizontalLabels(new String[] { "1", "2", "3", "4", "5",
				"6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
				"17", "18", "19", "20", "21", "22", "23", "24", "25", "26",
				"27", "28", "29", "30", "31" });

		ll_main.addView(graphView);
		graphView.setGravity(Gravity.CENTER_HORIZONTAL);

		/**
		 * ---------------------- Handling Left (previous month) Click -----------------
		 **/
		btnViewGraphLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				--currentMonthCounter;

				// Only offsets -2, -1, 0 and 1 pass. For example, at -2 a left press makes -3, the
				// check fails, and the else branch puts the counter back to -2 with no redraw.
				if (currentMonthCounter > -3 && currentMonthCounter < 2) {
					mCurrentMonth = AldaLorUtils
							.getCurrentMonth(currentMonthCounter);
					updateHeader(mCurrentMonth);
					showSelectedIndex(initializeFieldsValue());
				} else {
					// This undoes the decrement, so the counter never stays outside the allowed
					// range.
					++currentMonthCounter;
				}
			}
		});

		/**
		 * ---------------------- Handling Right (next month) Click -----------------
		 **/
		btnViewGraphRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				++currentMonthCounter;

				if (currentMonthCounter > -3 && currentMonthCounter < 2) {
					mCurrentMonth = AldaLorUtils
							.getCurrentMonth(currentMonthCounter);
					updateHeader(mCurrentMonth);
					showSelectedIndex(initializeFieldsValue());
				} else {
					// This undoes the increment. For example, at 1 a right press makes 2, which is
					// refused, so the counter returns to 1.
					--currentMonthCounter;
				}
			}
		});

		// -------------- initialize field --------------
		showSelectedIndex(initializeFieldsValue());
		// The first fill uses offset 0, so the first view shows the current month's data under the
		// current month's header.
		updateHeader(mCurrentMonth);
	}

	/*
	 * Reset the graph data and add a new series
	 */
	private void initializeGraph() {

		// The array is allocated once and reused. Each call resets every point to (1.0, 0) and
		// wraps the same array in a new series added to graphView.
		if (graphData == null) {
			graphData = new GraphView.GraphViewData[Num_Of_Days];
		}

		for (int i = 0; i < graphData.length; i++) {
			graphData[i] = new GraphView.GraphViewData(1.0, 0);
		}

		// init the data series
		dataSeries = new GraphViewSeries(graphData);
		graphView.addSeries(dataSeries);
	}

	/**
	 * Returns 31 ints, one per day index. The four nutrient types map to a column name queried per
	 * day through getGraphMealObj(offset, dayIndex, column). The water type fills values from
	 * getWaterOz instead. Any other type leaves all values at 0.
	 */
	protected int[] initializeFieldsValue() {
		int valList[] = new int[Num_Of_Days];
		String queryType = "";

		if (NT_Constants.Graph_Current_Type
				.equalsIgnoreCase(T_Cal_Consumed)) {
			queryType = "nf_calories";
		} else if (NT_Constants.Graph_Current_Type
				.equalsIgnoreCase(T_Pro_Consumed)) {
			queryType = "nf_protein";
		} else if (NT_Constants.Graph_Current_Type
				.equalsIgnoreCase(T_Carb_Consumed)) {
			queryType = "nf_total_carbohydrate";
		} else if (NT_Constants.Graph_Current_Type
				.equalsIgnoreCase(T_Fat_Consumed)) {

			queryType = "nf_total_fat";
		}

		// An empty column name means the type is water or unknown, so no nutrient query runs.
		if (!queryType.equalsIgnoreCase("")) {
			for (int i = 0; i < valList.length; i++) {
				float tValue = mDataHandler.getGraphMealObj(currentMonthCounter, i,
						queryType);
				valList[i] = 0;
				// The cast drops the fraction, so a total of 152.7 is plotted as 152.
				int intValue = (int)tValue;
				try {
					valList[i] = intValue;
				} catch (Exception e) {
				}
			}
		}

		if (NT_Constants.Graph_Current_Type
				.equalsIgnoreCase(T_Water_Consumed)) {
			// For each day this builds a "YYYY-MM-DD" key from the offset month. For example, day
			// index 4 in the ninth month gives month "09" and day "05".
			for (int i = 0; i < valList.length; i++) {
				// -- get current date --- 
				Calendar calObj = Calendar.getInstance();
				// The offset moves the calendar, so stepping across a year's end gives the
				// month of the year before or after.
				calObj.add(Calendar.MONTH, currentMonthCounter);
				// Year and month are read after the offset is applied, so the year follows the
				// shifted month.
				int tYear = calObj.get(Calendar.YEAR);
				int tMonth = calObj.get(Calendar.MONTH);
				// Calendar.MONTH is zero-based, so add one to get 1..12.
				tMonth++;
				String tMonStr = "" + tMonth;
				// The month is zero-padded to two digits so the key keeps a fixed width.
				if(tMonth < 10) {
					tMonStr = "0" + tMonth;
				}
				
				String tDay = (i + 1) + "";
				if(i + 1 < 10) {
					tDay = "0" + tDay;
				}

				// This key is the lookup passed to getWaterObj for that day.
				String startBound = tYear+"-"+tMonStr+"-"+tDay;

				// -- get the water oz value ---
				valList[i] = getWaterOz(startBound);

			}
		}

		return valList;
	}

	// get water oz value
	private int getWaterOz(String currentDate) {

		try {

			// There are twelve glass flags, one for each key from KEY_w0 to KEY_w11, and all start
			// false.
			boolean imgStatusArray[] = new boolean[12];
			int totalItems = 0;

			NT_WaterBean waterObj = mDataHandler.getWaterObj(currentDate);
			// With no record for the date, every flag stays false and the result is 0.
			if (waterObj != null) {
				// -- nf_water --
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

				// A slot counts only when its value equals "1", ignoring case. Any other value
				// leaves the slot unmarked.
				if (KEY_w0.equalsIgnoreCase("1")) {
					imgStatusArray[0] = true;
				}

				if (KEY_w1.equalsIgnoreCase("1")) {
					imgStatusArray[1] = true;
				}

				if (KEY_w2.equalsIgnoreCase("1")) {
					imgStatusArray[2] = true;
				}
				if (KEY_w3.equalsIgnoreCase("1")) {
					imgStatusArray[3] = true;
				}

				if (KEY_w4.equalsIgnoreCase("1")) {
					imgStatusArray[4] = true;
				}

				if (KEY_w5.equalsIgnoreCase("1")) {
					imgStatusArray[5] = true;
				}

				if (KEY_w6.equalsIgnoreCase("1")) {
					imgStatusArray[6] = true;
				}

				if (KEY_w7.equalsIgnoreCase("1")) {
					imgStatusArray[7] = true;
				}

				if (KEY_w8.equalsIgnoreCase("1")) {
					imgStatusArray[8] = true;
				}

				if (KEY_w9.equalsIgnoreCase("1")) {
					imgStatusArray[9] = true;
				}

				if (KEY_w10.equalsIgnoreCase("1")) {
					imgStatusArray[10] = true;
				}
				if (KEY_w11.equalsIgnoreCase("1")) {
					imgStatusArray[11] = true;
				}

			}

			// count the glasses taken
			for (int i = 0; i < imgStatusArray.length; i++) {
				if (imgStatusArray[i]) {
					++totalItems;
				}
			}

			// Each marked glass adds 8 ounces. For example, 5 marked slots give 40, and all 12
			// give 96.
			return totalItems * 8;

		} catch (Exception e) {
			// Any exception, such as a null key string, is logged and the day plots as 0.
			Log.e("", e.toString());
			return 0;
		}
	}

	private void showSelectedIndex(int value[]) {

		// Resetting first makes every point start at (1.0, 0) before the new values are copied in.
		initializeGraph();
		int VAL_X = 0;

		for (int i = 0; i < value.length; i++) {
			// Every point gets X = 0, and Y carries that day's value.
			graphData[i].setX(VAL_X);
			graphData[i].setY(value[i]);
		}
	}

	private void getScreenResolution() {

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		Display_Width = metrics.widthPixels;
		Log.d("Display_Width", Display_Width + "");

		// Column thickness is picked by exact width only: 480 px gives 21, 720 px gives 31, and
		// any other width gives 10.
		if (Display_Width == 480) {
			COL_THICKNESS_CONTROLER = 21;
		} else if (Display_Width == 720) {
			COL_THICKNESS_CONTROLER = 31;
		} else {
			COL_THICKNESS_CONTROLER = 10;
		}
	}

	// update header
	private void updateHeader(String header) {
		txtViewHeader.setText(header);
	}

}
