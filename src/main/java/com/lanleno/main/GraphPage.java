/*
 * Shows a user's weight history as a swipeable gallery of line charts, one page per month.
 * onCreate inflates the page layout, makes the title text follow the selected page's tag, and
 * starts YourAsyncTaskGraph. Its background step fetches the raw JSON string through
 * CommonPostMethodBarriapp. onPostExecute, on the UI thread, parses that string into parallel
 * per-month day and weight arrays plus the start and target weights, and only then attaches
 * GraphGalleryAdapter. The adapter's getView reads those shared fields to draw each month's chart
 * with achartengine, and parses the stored string again for the page title.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanleno.objModel.Graph_Bean;
import com.lanleno.util.AppConstants;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphPage extends SecondBase{
	LinearLayout  GraphReslldesign;
	LinearLayout GraphllContent;
	Gallery graph_page_gallery;
	TextView graph_txt_title;
	
	/**
	 * Gets an empty Graph_Bean added on each failure path in the task.
	 */
	ArrayList<Graph_Bean> GetResponceGraphArray=new ArrayList<Graph_Bean>();
	String GetResponceForParse="";
	
	/**
	 * max_weight holds the response's target_weight and is drawn as the green target line;
	 * start_Weight sets how high the y labels reach.
	 */
	double max_weight=0,start_Weight=0,current_weight=0;
	int total_month=0;
	// one array per month: weights and the matching day of month
	ArrayList<Double[]> WeightParsResponce=null;
	/**
	 * Filled together with WeightParsResponce in onPostExecute, so index i of both lists, and
	 * entry k of their arrays, refer to the same month and reading; gallery position i reads index
	 * i.
	 */
	ArrayList<Double[]> DateParsResponce=null;
	
	int aaayPos=0;
	 boolean parseFailed=false;
	 JSONArray weightsArray=null;
	 
	 /**
	  * Indexed by month number minus one, so month "03" gives months[2], "March".
	  */
	 public final String[] months = new String[] {
		 "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
		};
		 
		 LinearLayout base_LY_top;
		 GraphicalView mChart;
		 LinearLayout chart_container;
		 /**
		  * achartengine reads chart margins in the order top, left, bottom, right.
		  */
		 int[] margins={20,50,30,20};
		 /**
		  * Labels for the x positions in x, matched by index; both arrays have 32 entries, days 0
		  * to 31.
		  */
		 String[] xstr={"0","1","2","3","4","5","6","7","8","9","10","11"," 12","13","14","15","16","17","18","19","20","21","22"," 23","24","25","26","27"," 28","29"," 30"," 31"};
		 
		 int[]arrayTargetW = new int[15];
		 /**
		  * Day positions used for the x axis line, the target line and the x labels.
		  */
		 int[] x = { 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31};
		 int[] weightOrader;
		 String[] weightname;
		 String[] arrayweight;
		 int[]lbsWeightDate;
		 
		 
		 String currentDateandTime= "";
		 String currentyear = "";
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		graph_txt_title=(TextView)findViewById(R.id.graph_txt_title);
		
		GraphllContent=(LinearLayout)findViewById(R.id.baseLinearLayout_bo2); 
		
		GraphReslldesign= new LinearLayout(this);
		// Inflating with a null parent drops the layout params of the layout's root element.
		GraphReslldesign =(LinearLayout)getLayoutInflater().inflate(R.layout.grapg_page, null);
		
		GraphllContent.addView(GraphReslldesign);
		// Looked up after the inflated layout is added, so grapg_page must contain
		// graph_page_gallery.
		graph_page_gallery=(Gallery)GraphllContent.findViewById(R.id.graph_page_gallery);
		// The gallery builds pages next to the one shown, so the title follows the selected page,
		// whose view holds its title in its tag.
		graph_page_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				graph_txt_title.setText((String) view.getTag());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
		
	    currentDateandTime = sdf.format(new Date());
	    
	    // Splitting a MM-yyyy string on '-' gives month and year, so index 1 is the four-digit
	    // year.
	    currentyear=currentDateandTime.split("-")[1];
	
		GraphllContent.setOrientation(LinearLayout.HORIZONTAL);
		WeightParsResponce=new ArrayList<Double[]>();
		DateParsResponce=new ArrayList<Double[]>();
		// The gallery gets no adapter until the task's onPostExecute parses the response, so it
		// stays empty until then.
		new YourAsyncTaskGraph().execute();
		
	}	
	
	
	class YourAsyncTaskGraph  extends AsyncTask<Void, Void, Void>{
		
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			
			// Indeterminate dialog; onPostExecute dismisses it before any parsing, so it closes
			// whether or not parsing works.
			_ProgressDialog = ProgressDialog.show(GraphPage.this, "","Loading", true);
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				PostMethodInterface commonPost=new CommonPostMethodBarriapp();
				
				// If this throws, GetResponceForParse stays "", so the JSON parse in onPostExecute
				// fails and its catch sets parseFailed.
				GetResponceForParse=commonPost.graph_show("45",AppConstants.USER_ID);
				
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
				
			}catch (Exception e) { 
				
				// On a failed request the response stays "", which the later parse rejects.
				GetResponceGraphArray.add(new Graph_Bean());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			_ProgressDialog.dismiss();
			
			try{
				
				// A null response and a string that isn't valid JSON both end with parseFailed
				// set.
				if(GetResponceForParse!=null){
					
					try{
						
						JSONObject jsonobObject = new JSONObject(GetResponceForParse);
						
						JSONObject myjson1 = jsonobObject.getJSONObject("response");
						
						// When message is "failed", nothing inside runs: no adapter is set and
						// parseFailed stays false, so the gallery stays empty with no error flag.
						// A missing message key throws and sets parseFailed.
						if(!myjson1.getString("message").equals("failed")){
							
							weightsArray = myjson1.getJSONArray("weights");
							// The weights arrive as strings; a non-numeric value throws
							// NumberFormatException, which the catch below turns into parseFailed.
							start_Weight=Double.parseDouble(myjson1.getString("starting_weight"));
							max_weight=Double.parseDouble(myjson1.getString("target_weight"));
							current_weight=Double.parseDouble(myjson1.getString("current_weight"));
							
							for(int i=0;i<weightsArray.length();i++){
								
								// Each element of weights is itself a JSON array of one month's
								// entries, so it is turned into text and parsed again.
								String s = weightsArray.get(i).toString();
								
								JSONArray timeline = new JSONArray(s);
								
								Double[] weights=new Double[timeline.length()];		
								Double[] days=new Double[timeline.length()];	
								
								for(int k=0;k<timeline.length();k++){
									
									// Each entry has the form {"Weight": {"weight": ..., "date":
									// ...}}; a missing key throws and ends the whole parse.
									JSONObject weightEntry = timeline.getJSONObject(k).getJSONObject("Weight");
									
									Graph_Bean graph_Bean=new Graph_Bean();
									
									graph_Bean.setWeight(weightEntry.getString("weight"));
									graph_Bean.setMonth(weightEntry.getString("date"));
									
									// date is yyyy-MM-dd, keep the day for the x axis
									String [] arryDay=weightEntry.getString("date").split("-");
									weights[k]=Double.parseDouble(weightEntry.getString("weight"));
									// The third part of the date becomes the x value; a date
									// ending in -07 gives 7.0.
									days[k]=Double.parseDouble(arryDay[2]);
								}
								DateParsResponce.add(days);
								WeightParsResponce.add(weights);
							}
							// Reached only after every month parses; an error partway leaves the
							// lists partly filled and no adapter set.
							graph_page_gallery.setAdapter(new GraphGalleryAdapter());
						}
					}catch (Exception e) {
						GetResponceGraphArray.add(new Graph_Bean());
						parseFailed=true;
					}
				}else{
					GetResponceGraphArray.add(new Graph_Bean());
					parseFailed=true;
				}
			}catch (Exception e) {
				
				GetResponceGraphArray.add(new Graph_Bean());
			}
		}
	}
	
	private class GraphGalleryAdapter extends BaseAdapter {
	     
		private LayoutInflater inflater;
	
		GraphGalleryAdapter() {
	        // Uses the activity's inflater for every page.
	        inflater = getLayoutInflater();
	        
	    }
	
	    @Override
	    public int getCount() {
	        
	    	 // weightsArray is set before the adapter exists, so the count equals the number
	    	 // of month arrays parsed.
	        return weightsArray.length();
	    }
	
	    @Override
	    public Object getItem(int position) {
	        // Items carry no data; position alone picks the month from the shared lists.
	        return position;
	    }
	
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	 View imageLayout=null;
	        // A new page and chart are built on every call; convertView is not reused.
	        imageLayout = inflater.inflate(R.layout.graph_view_item, null);
	        
	        // This field is overwritten on each call, so it refers to the page built most
	        // recently; mChart below behaves the same way.
	        chart_container = (LinearLayout) imageLayout.findViewById(R.id.chart_container);
	        
	        chart_container.setOrientation(LinearLayout.VERTICAL);
	        
	        try {
	        	// The stored response is parsed again for each page only to read that month's
	        	// title, kept in the page's tag. A parse error here leaves the page without a title
	        	// and still draws the chart.
	        	JSONObject jsonobObject = new JSONObject(GetResponceForParse);
				
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				 // Reassigns the shared weightsArray from a fresh parse of the same string, which
				 // leaves getCount unchanged.
				 weightsArray = myjson1.getJSONArray("weights");
				 
				 
	        	String s = weightsArray.get(position).toString();
			      
				JSONArray timeline = new JSONArray(s);
				
				// the month of the first entry gives the page title
				JSONObject firstEntry = timeline.getJSONObject(0);
				
				JSONObject weightEntry = firstEntry.getJSONObject("Weight");
				
				String date = weightEntry.getString("date").toString();
				
				String[]dateTitle=date.split("-");
				
				 // Only JSONException is caught, so a non-numeric month or a month outside 1 to 12
				 // throws out of getView.
				 String month=months[Integer.valueOf(dateTitle[1]).intValue()-1];
				 
				 // onItemSelected reads this tag and shows it as the screen title, for example
				 // "Weight Graph March-" followed by the year.
				 imageLayout.setTag("Weight Graph "+month+"-"+dateTitle[0]);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
	        
	     // Both arrays hold one slot for each label the loop below writes,
	     // floor((start_Weight+100)/50)+1. For example, with start_Weight 200 it writes 7 labels
	     // (0..300), and with start_Weight 0 it writes 3 (0..100).
	     int labelCount = (int)(start_Weight+100)/50+1;
	     int[] weightOrader = new int[labelCount];
		     String[] weightname = new String[labelCount];
	        	
	        
	        // y axis labels every 50 lbs
	        int label=0;
	        
        	for ( int i=0;i<=start_Weight+100;i+=50)
        	{
        		weightOrader[label] = i;
        		
        		weightname[label]=String.valueOf(i);
        		
        		label++;
        	}
	        
        	// Titles are empty because the legend is hidden below.
        	XYSeries graphLineSeries = new XYSeries("");
        	XYSeries yAxisSeries = new XYSeries("");
			XYSeries xAxisSeries = new XYSeries("");
		    XYSeries targetSeries = new XYSeries("weight ");
		       	
		  	targetSeries.setTitle("Target Weigh");
		  	
		  	// parseFailed is true only when parsing failed. In that case every series except the empty
		  	// ones is skipped.
		  	if(!parseFailed)
			{
		  		int point=0;
		  		
			       // Adds this month's (day, weight) pairs in response order; the line joins them
			       // in that order, not sorted by day.
			       for(int i=1;i<=DateParsResponce.get(position).length;i++)
			       {
			    	   graphLineSeries.add(DateParsResponce.get(position)[point],WeightParsResponce.get(position)[point]);
			    	   point++;
			    	   parseFailed=false;
			       }
			}
			
			if(!parseFailed)
			{
				for ( int i=0;i<weightOrader.length;i++)
				{
					// Points at x = 0 from 0 up to the top label draw the vertical axis line.
					yAxisSeries.add(0.0, weightOrader[i]);
				}
			}
			
			if(!parseFailed)
			{
				for ( int i=0;i<x.length;i++)
				{
					// Points at y = 0 for days 0 to 31 draw the horizontal axis line.
					xAxisSeries.add(x[i], 0.0);
				}
			}
			
			
			
			if(!parseFailed)
			{
				
				for ( int i=0;i<x.length;i++)
				{
					// A flat line at the target weight across every day of the month.
					targetSeries.add(x[i], max_weight);
				}
			}
		  	
			// Series are paired with renderers by index, so this order must match the
			// addSeriesRenderer calls below: weight in blue, x axis and y axis in black, target in
			// green.
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

			dataset.addSeries(graphLineSeries);
			dataset.addSeries(xAxisSeries);
			dataset.addSeries(yAxisSeries);
			dataset.addSeries(targetSeries);
			
			XYSeriesRenderer weightRenderer = new XYSeriesRenderer();
			weightRenderer.setColor(Color.BLUE);
			weightRenderer.setChartValuesTextSize(20);
			weightRenderer.setPointStyle(PointStyle.CIRCLE);
			weightRenderer.setFillPoints(true);
			weightRenderer.setLineWidth(3);
			
			XYSeriesRenderer xAxisRenderer = new XYSeriesRenderer();
			xAxisRenderer.setColor(Color.BLACK);
			xAxisRenderer.setChartValuesTextSize(20);
			xAxisRenderer.setLineWidth(3);
			
			XYSeriesRenderer yAxisRenderer = new XYSeriesRenderer();
			yAxisRenderer.setColor(Color.BLACK);
			yAxisRenderer.setChartValuesTextSize(20);
			yAxisRenderer.setLineWidth(3);
			
			XYSeriesRenderer targetRenderer = new XYSeriesRenderer();
			targetRenderer.setColor(Color.GREEN);
			yAxisRenderer.setChartValuesTextSize(20);
			targetRenderer.setLineWidth(2);

			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			multiRenderer.setMarginsColor(Color.WHITE);
			multiRenderer.setLabelsColor(Color.BLACK);
			multiRenderer.setMargins(margins);
			multiRenderer.setAxesColor(Color.BLACK);
			multiRenderer.setLabelsTextSize(10);
			// The y axis starts just above zero.
			multiRenderer.setYAxisMin(0.1);
			multiRenderer.setChartTitleTextSize(25);
			multiRenderer.setAxisTitleTextSize(25);
			multiRenderer.setBarSpacing(0);
			multiRenderer.setShowLegend(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setXTitle("Days");
			multiRenderer.setYTitle("Lbs");
			multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
			multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
			
			multiRenderer.setXLabelsColor(Color.BLACK);
			multiRenderer.setYLabelsColor(0,Color.BLACK);
			multiRenderer.setZoomButtonsVisible(true);

			// Every day 0 to 31 gets its own x label, the text from xstr at the same index.
			for (int i = 0; i <  x.length; i++) {
				if (i != 5 && i != 10 && i != 15 && i != 20 && i != 25 && i != 30 && i != 35 ) {
					multiRenderer.addXTextLabel(x[i], xstr[i]);
				} else {
					multiRenderer.addXTextLabel(x[i], xstr[i]);
				}

			}
			

		if(!parseFailed)
		   for (int i = 0; i <  weightOrader.length; i++)
			{
			   // Adds a y label at each 50 lb mark computed above.
			   multiRenderer.addYTextLabel(weightOrader[i], weightname[i]);
		   }
			
			
			

			multiRenderer
					.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
			multiRenderer.addSeriesRenderer(weightRenderer);
			multiRenderer.addSeriesRenderer(xAxisRenderer);
			multiRenderer.addSeriesRenderer(yAxisRenderer);
			multiRenderer.addSeriesRenderer(targetRenderer);
			
			// Draws the four series as a line chart with the renderer settings above.
			mChart = ChartFactory.getLineChartView(getBaseContext(), dataset,
					multiRenderer);
			multiRenderer.setClickEnabled(true);
			multiRenderer.setSelectableBuffer(10);

			// The chart fills this page's container; the gallery shows the returned page.
			chart_container.addView(mChart);
	        return imageLayout;
	    }
	}

	
}
