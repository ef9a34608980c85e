/*
 * Lets a fragment search for foods and pick one, drawing its results from four sources: the local
 * recent, frequent and my-food lists in DatabaseHandler, a text search over the network, and a UPC
 * lookup fed by the barcode scanner. Every source first clears the shared static vector mVec_Food,
 * then fills it with NT_FoodBean objects and attaches a FoodListAdapter that reads that vector
 * directly. Network searches run in AsyncTasks: the request runs on a worker thread, and the parse
 * runs on the UI thread while a modal "Loading" dialog is shown. Tapping a row stores its position
 * in sFood_Search_CurrentIndex and asks the host SlideMenuDelegate to move to the detail fragment,
 * so that index is only meaningful against the vector's contents at the time of the tap.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.R;
import com.lanleno.main.ZBarScannerActivity;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.util.AppUtility;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodSearchModule extends Fragment
{
	private Button btnViewMenuLeftSlide,btnViewMenuLeftSlide1, btnViewBarCode,btnViewAddFood;
	private EditText edtView_SearchWindow;
	private EditText edtView_SearchWindow2;
	private TextView txtViewTitle;
	private TextView txtViewRecent , txtViewFrequent ,txtViewMyFood;
	
	private ListView listViewFood;
	private LinearLayout nut_food_bottom_bg;
	private static final int ZBAR_QR_SCANNER_REQUEST = 1;
	/**
	 * Holds the rows currently shown; it is public and static so code outside this instance can
	 * read the entry picked through sFood_Search_CurrentIndex, and each load path empties it
	 * through resetList before adding.
	 */
	public static Vector<NT_FoodBean> mVec_Food;
	
	private  SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Set in onActivityCreated so code outside the fragment can reach the live instance, for
	 * example to call invokeUPCScan or showPopUp.
	 */
	public static FoodSearchModule msFoodSearchModule;
	
	private LinearLayout llViewGreanHeader;
	private TextView txtViewGreenTitle;
	
	/**
	 * Position of the last tapped row, an index into mVec_Food as it stood at that tap.
	 */
	public static int sFood_Search_CurrentIndex;
	
	private DatabaseHandler mDataHandler;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Binding and wiring happen here rather than in onActivityCreated, so the list is already
		// filled (through callRecent) by the time the view is returned.
		View rootView = inflater.inflate(R.layout.nut_food_search, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Casts the host activity, so a host that does not implement SlideMenuDelegate fails here
		// with a ClassCastException; the click listeners that use this field only run after this
		// point.
		mSlideMenuDelegate = (SlideMenuDelegate)getActivity();
		msFoodSearchModule = this;
	}
	
	private void initializeGUI (View rootView)
	{
		// A new empty vector is made each time the view is built, which replaces whatever a
		// previous instance left in the static field.
		mVec_Food = new Vector<NT_FoodBean>();
		mDataHandler = new DatabaseHandler(getActivity());
		
		txtViewTitle = (TextView) rootView.findViewById(R.id.nut_add_food_search_txtViewTitle);
		edtView_SearchWindow = (EditText)rootView.findViewById(R.id.nut_food_searchWindow);
		edtView_SearchWindow2 = (EditText)rootView.findViewById(R.id.nut_food_searchWindow2);
		listViewFood = (ListView)rootView.findViewById(R.id.nut_food_listView);
		btnViewBarCode = (Button)rootView.findViewById(R.id.nut_food_searchBarCode);
		
		llViewGreanHeader = (LinearLayout) rootView.findViewById(R.id.nut_food_search_headerGreen);
		txtViewGreenTitle = (TextView) rootView.findViewById(R.id.nut_food_search_headerGreen_Title);
		
		btnViewMenuLeftSlide = (Button) rootView.findViewById(R.id.nut_add_food_search_menuBtn);
		btnViewMenuLeftSlide1 = (Button) rootView.findViewById(R.id.nut_add_food_search_menuBtn1);
		
		
		txtViewRecent = (TextView) rootView.findViewById(R.id.nut_food_search_recent);
		txtViewFrequent = (TextView) rootView.findViewById(R.id.nut_food_search_frequent);
		txtViewMyFood = (TextView) rootView.findViewById(R.id.nut_food_search_myfood);
		
		btnViewAddFood = (Button) rootView.findViewById(R.id.nut_food_addFood);
		
		nut_food_bottom_bg = (LinearLayout) rootView.findViewById(R.id.nut_food_bottom_bg);
		
		
		txtViewTitle.setText(NT_Constants.ADD_ENTRY_MODULE_TITLE);
		btnViewMenuLeftSlide.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewMenuLeftSlide1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		
		txtViewRecent.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				callRecent();
			}
		});
		
		txtViewFrequent.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				resetList();
				boolean is_NullFound = false;
				// The frequent list holds ids; each is resolved to a bean through getMealObjID,
				// and an id that resolves to null is skipped rather than added.
				ArrayList<String> mFrequentList = mDataHandler.getFrequent();
				if(mFrequentList.size() >0)
				{
					llViewGreanHeader.setVisibility(View.VISIBLE);
					txtViewGreenTitle.setText("FREQUENT FOODS");
					for(int i =0 ; i < mFrequentList.size() ; i++)
					{
						NT_FoodBean ntFoodObj = mDataHandler.getMealObjID(mFrequentList.get(i));
						if(ntFoodObj == null)
						{
							is_NullFound = true;
						}
						else
						{
							mVec_Food.add(ntFoodObj);
						}
					}

						// A non-empty list hides the bottom background; an empty list shows it and
						// hides the green header instead.
						nut_food_bottom_bg.setVisibility(View.GONE);
				}
				else
				{
						nut_food_bottom_bg.setVisibility(View.VISIBLE);
						llViewGreanHeader.setVisibility(View.GONE);
				}
				
				// A fresh adapter is attached only when every id resolved; otherwise the adapter
				// set by resetList stays in place and reads the same vector.
				if(!is_NullFound)
				{
					listViewFood.setAdapter(new FoodListAdapter());
				}
			}
		});
		
		txtViewMyFood.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				callMyFood();
			}
		});
		
		
		listViewFood.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// The position is stored before navigating, so the detail fragment can look up
				// mVec_Food at this index.
				sFood_Search_CurrentIndex = position;
				mSlideMenuDelegate.moveToFragment("Add_Food_Detail_Module", false);
			}
		});
		
		edtView_SearchWindow.setOnKeyListener(new OnKeyListener()
		{
			public boolean onKey(View view, int keyCode, KeyEvent event)
			{
				boolean returnValue = false;
				
				// Only the key-down of Enter or D-pad center starts a search and is consumed; the
				// matching key-up and every other key return false so the EditText still handles
				// them.
				switch(event.getAction()) 
				{
					case KeyEvent.ACTION_DOWN:
								switch (keyCode) 
								{
								    case KeyEvent.KEYCODE_ENTER:
								    case KeyEvent.KEYCODE_DPAD_CENTER:
    								    // A search task starts only when a connection is
    								    // available; otherwise a dialog explains why, and the
    								    // keyboard is hidden in both cases.
    								    if(AppUtility.isConnectivityAvailable(getActivity()))
    								    {
	    								    String searchStr =  edtView_SearchWindow.getText().toString();
	    	    							// This field sends type 2 to nut_FoodSearch, while the
	    	    							// second search field sends type 1.
	    	    							SearchAsyncTask searchAsyncObj = new SearchAsyncTask(searchStr,2);
	    	    							searchAsyncObj.execute();
    								    }
    								    else
    								    {
    								    	AppUtility.showDoalogPopUp(getActivity(), "The application requires working internet connection.");
    								    }
    								    hide_keyboard(getActivity());
        						        returnValue = true;
        						        break;
        						        
								    default:
				        		        break;
				        		        
								    }
				}
			    return returnValue;
			}
		});
		
		edtView_SearchWindow2.setOnKeyListener(new OnKeyListener()
		{
			public boolean onKey(View view, int keyCode, KeyEvent event)
			{
				// Starts as true and is cleared for every key other than Enter or D-pad center and
				// for every action other than key-down, so this field consumes the same events as
				// the first one.
				boolean returnValue = true;
				switch(event.getAction()) 
				{
					case KeyEvent.ACTION_DOWN:
						switch (keyCode) 
						{
							case KeyEvent.KEYCODE_ENTER:
							case KeyEvent.KEYCODE_DPAD_CENTER:
								if(AppUtility.isConnectivityAvailable(getActivity()))
								{
									String searchStr =  edtView_SearchWindow2.getText().toString();
									SearchAsyncTask searchAsyncObj = new SearchAsyncTask(searchStr,1);
									searchAsyncObj.execute();
								}
								else
								{
									AppUtility.showDoalogPopUp(getActivity(), "The application requires working internet connection.");
								}
								hide_keyboard(getActivity());
								break;
								default:
									returnValue=false;
									break;
							}
						break;
					default:
						returnValue = false;
						break;
					}
					return returnValue;
				}
			});
		
			
		btnViewAddFood.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				mSlideMenuDelegate.moveToFragment("MY_CREATE_FOOD_MODULE",false);
			}
		});		
			
			
		btnViewBarCode.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The scanner is launched only on devices that report a camera; with no camera the
				// tap does nothing.
				if (isCameraAvailable())
				{
					Intent intent = new Intent(getActivity(),ZBarScannerActivity.class);
					// ZBAR_QR_SCANNER_REQUEST tags this launch so a later result can be matched to
					// the scan request.
					startActivityForResult(intent, ZBAR_QR_SCANNER_REQUEST);
				} 
			}		
		});
		
		// Runs last because it needs mDataHandler and every view bound above; it makes recent
		// foods the first list the user sees.
		callRecent();
	}
	
	
	/**
	 * Loads the recent list the same way the frequent handler does: it resets, resolves each id to
	 * a bean, skips ids that give null, and toggles the header and bottom background depending on
	 * whether any ids came back.
	 */
	protected void callRecent() 
	{
		resetList();
		ArrayList<String> mRecentList = mDataHandler.getRecent();
		boolean is_NullFound = false;
		if(mRecentList.size() >0)
		{
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("RECENT FOODS");
			for(int i =0 ; i < mRecentList.size() ; i++)
			{
				NT_FoodBean ntFoodObj = mDataHandler.getMealObjID(mRecentList.get(i));
				if(ntFoodObj == null)
				{
					is_NullFound = true;
				}
				else
				{
					mVec_Food.add(ntFoodObj);
				}
			}
			nut_food_bottom_bg.setVisibility(View.GONE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
			llViewGreanHeader.setVisibility(View.GONE);
		}

		
		if(!is_NullFound)
		{
			listViewFood.setAdapter(new FoodListAdapter());
		}
	}


	/**
	 * Unlike the recent and frequent paths, getMyFood2List already returns beans, so no id lookup
	 * happens; a null entry is skipped and blocks attaching a fresh adapter.
	 */
	protected void callMyFood()
	{
		resetList();
		ArrayList<NT_FoodBean> foodListArray = mDataHandler.getMyFood2List();
		boolean is_NullFound = false;
		if(foodListArray.size() >0)
		{
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("My FOODS");
			for(int i =0 ; i < foodListArray.size() ; i++)
			{
				NT_FoodBean ntFoodObj = foodListArray.get(i);
				if(ntFoodObj == null)
				{
					is_NullFound = true;
				}
				else
				{
					mVec_Food.add(ntFoodObj);
				}
			}
			nut_food_bottom_bg.setVisibility(View.GONE);
		}
		else
		{
				nut_food_bottom_bg.setVisibility(View.VISIBLE);
				llViewGreanHeader.setVisibility(View.GONE);
		}
		if(!is_NullFound)
		{
			listViewFood.setAdapter(new FoodListAdapter());
		}
	}

	
	/**
	 * Runs a text search off the UI thread: onPreExecute shows the dialog, doInBackground stores
	 * the raw response in mResponceStr, and onPostExecute parses it on the UI thread and then
	 * dismisses the dialog.
	 */
	private class SearchAsyncTask extends AsyncTask<Void,Void,Void>
	{
		private String mSearchStr = "";
		private String mResponceStr = "";
		private ProgressDialog mProgressDialog;
		/**
		 * Passed unchanged to nut_FoodSearch together with the search text.
		 */
		private int  type = 0;
		
		private SearchAsyncTask(String searchStr,int type)
		{
			this.mSearchStr = searchStr;
			this.type = type;
		}
		
		
		protected void onPreExecute()
		{
			// The indeterminate dialog stays up until onPostExecute dismisses it, which happens
			// after the parse and any no-data popup has been shown.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}	
		
		@Override
		protected Void doInBackground(Void... params)
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponceStr = commonPost.nut_FoodSearch(mSearchStr,type);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			Log.d("Response Str",mResponceStr);
			doParseForFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * Expects a JSON object whose "hits" array holds objects each carrying a "fields" object, and
	 * turns each hit into one NT_FoodBean. Any missing key or bad JSON throws and is only logged,
	 * so hits parsed before the failure remain. For example, with three hits where the third lacks
	 * "brand_id", two rows are shown and no popup appears. When nothing was added, the no-data
	 * dialog is shown.
	 */
	public void doParseForFood(String responceStr)
	{
		resetList();
		try
		{
			JSONObject responseJsonObj = new JSONObject(responceStr);
			JSONArray responseJsonArray = responseJsonObj.getJSONArray("hits");
			
			// The header is switched to "FOODS" only after "hits" parses, so a response that is
			// not valid JSON leaves the header as resetList found it.
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			for(int i =0 ; i < responseJsonArray.length() ; i++)
			{
				JSONObject hitJsonObj = responseJsonArray.getJSONObject(i);
				JSONObject fieldJsonObj = hitJsonObj.getJSONObject("fields");
				
				String item_id = fieldJsonObj.getString("item_id");
				String item_name = fieldJsonObj.getString("item_name");
				
				String brand_id = fieldJsonObj.getString("brand_id");
				String brand_name = fieldJsonObj.getString("brand_name");
				
				String nf_calories = fieldJsonObj.getString("nf_calories");
				
				String nf_total_fat = fieldJsonObj.getString("nf_total_fat");
				String nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
				String nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
				String nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
				String nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
				
				String nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
				String nf_sodium = fieldJsonObj.getString("nf_sodium");
				String nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
				String nf_sugars = fieldJsonObj.getString("nf_sugars");
				String nf_protein = fieldJsonObj.getString("nf_protein");
				String nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
				String nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
				String nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
				
				String remote_db_key = fieldJsonObj.getString("remote_db_key");
				String remote_db_id = fieldJsonObj.getString("remote_db_id");
		
				// The arguments are positional and must follow the constructor's order; the first
				// and the four slots after remote_db_id are passed as empty strings and the last
				// as "1", and the UPC path repeats the same pattern.
				NT_FoodBean ntFoodObj = new NT_FoodBean("",item_id, item_name,brand_id,brand_name,
		                nf_calories,nf_total_fat, nf_saturated_fat, nf_trans_fatty_acid, nf_polyunsaturated_fat, 
		                nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein,
		                nf_serving_size_qty, nf_serving_size_unit,nf_serving_weight_grams,remote_db_key,
		                remote_db_id,"","","","","1");
				mVec_Food.add(ntFoodObj);
			}
		}
		catch (Exception e) 
		{
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		// Attached after the try block so a partial or empty result is still shown, and the size
		// check that follows decides between the popup and hiding the bottom background.
		listViewFood.setAdapter(new FoodListAdapter());
		if(mVec_Food.size() == 0)
		{
			noDataFoundPopUp();
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Hides the soft keyboard using the window token of the focused view; when nothing has focus
	 * it uses a new unattached View so there is still an object to take a token from, and the call
	 * does not dereference null.
	 */
	public static void hide_keyboard(Activity activity) 
    {
	    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
	    View view = activity.getCurrentFocus();
	    if (view == null) 
	    {
	        view = new View(activity);
	    }
	    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
	
	
	
	/**
	 * Reads mVec_Food on every call instead of keeping a copy, so the list reflects whatever the
	 * vector holds when the ListView asks for rows.
	 */
	private class FoodListAdapter extends BaseAdapter
	{
		public FoodListAdapter()
		{
			
		}
		@Override
		public int getCount()
		{
			return mVec_Food.size();
		}
		@Override
		public Object getItem(int position)
		{
			return mVec_Food.get(position);
		}
		@Override
		public long getItemId(int position)
		{
			// The row id is just the position; positions are what the item-click handler stores.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new row on every call and does not use convertView.
			View rowView= inflater.inflate(R.layout.nut_food_search_row, parent, false);
			
			 TextView txtView1 = (TextView)rowView.findViewById(R.id.nut_food_search_txt1);
			 TextView txtView2 = (TextView)rowView.findViewById(R.id.nut_food_search_txt2);
		     
			 NT_FoodBean ntFoodObj = mVec_Food.get(position);
			 // The first line joins brand and item with a space, for example "Farm" and "Oats"
			 // give "Farm Oats"; the second joins quantity, brand and calories, giving "1 Farm ,
			 // 150 Cal" for quantity "1" and calories "150".
			 txtView1.setText(ntFoodObj.getBrand_name() +" "+ntFoodObj.getItem_name());
			 
			 txtView2.setText(ntFoodObj.getNf_serving_size_qty() +" "+
					 	   ntFoodObj.getBrand_name() +" , "+
					 	   ntFoodObj.getNf_calories() + " Cal");
			return rowView;
		}
	}

	/**
	 * Empties the shared vector and attaches a new adapter, so the old rows disappear at once,
	 * before a database read or a network reply fills the vector again.
	 */
	private void resetList()
	{
		mVec_Food.removeAllElements();
		listViewFood.setAdapter(new FoodListAdapter());
	}
    
	
	public void showPopUp()
	{
		Toast.makeText(getActivity(), NT_Constants.SCANNED_RESULT, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Starts a UPC lookup only when a connection is available, and shows the connection dialog
	 * otherwise; invokeUPCScan starts the same task without that check.
	 */
	public void invokeUPCSearchAsyncTask(String searchStr)
	{
		if(AppUtility.isConnectivityAvailable(getActivity()))
	    {
	    	UPCSearchAsyncTask upcSearchAsyncTask = new UPCSearchAsyncTask(searchStr, 1);
			upcSearchAsyncTask.execute();
	    }
	    else
	    {
	    	AppUtility.showDoalogPopUp(getActivity(), "The application requires working internet connection.");
	    }
	}
	
	
	public boolean isCameraAvailable()
    {
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
	
	/**
	 * Has the same life cycle as SearchAsyncTask, but calls nut_UPCFoodSearch and hands the reply
	 * to doParseForUPCFood, which expects a single food object instead of a hit list.
	 */
	public class UPCSearchAsyncTask extends AsyncTask<Void,Void,Void>
	{
		private String mSearchStr = "";
		private String mResponceStr = "";
		private ProgressDialog mProgressDialog;
		private int  type = 0;
		
		private UPCSearchAsyncTask(String searchStr,int type)
		{
			this.mSearchStr = searchStr;
			this.type = type;
		}
		
		
		protected void onPreExecute()
		{
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}	
		
		@Override
		protected Void doInBackground(Void... params)
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponceStr = commonPost.nut_UPCFoodSearch(mSearchStr,type);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			Log.d("Response Str",mResponceStr);
			doParseForUPCFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}
	
	
	/**
	 * Treats the whole response as one flat food object and builds at most one bean from it. Any
	 * missing key throws before the bean is added, leaving the vector empty, which leads to the
	 * no-data popup.
	 */
	public void doParseForUPCFood(String responceStr)
	{
		resetList();
		try
		{
			JSONObject fieldJsonObj = new JSONObject(responceStr);
			
			llViewGreanHeader.setVisibility(View.VISIBLE);
			txtViewGreenTitle.setText("FOODS");
			
			String item_id = fieldJsonObj.getString("item_id");
			String item_name = fieldJsonObj.getString("item_name");
			
			String brand_id = fieldJsonObj.getString("brand_id");
			String brand_name = fieldJsonObj.getString("brand_name");
			
			String nf_calories = fieldJsonObj.getString("nf_calories");
			
			String nf_total_fat = fieldJsonObj.getString("nf_total_fat");
			String nf_saturated_fat = fieldJsonObj.getString("nf_saturated_fat");
			String nf_trans_fatty_acid = fieldJsonObj.getString("nf_trans_fatty_acid");
			String nf_polyunsaturated_fat = fieldJsonObj.getString("nf_polyunsaturated_fat");
			String nf_monounsaturated_fat = fieldJsonObj.getString("nf_monounsaturated_fat");
			
			String nf_cholesterol = fieldJsonObj.getString("nf_cholesterol");
			String nf_sodium = fieldJsonObj.getString("nf_sodium");
			String nf_total_carbohydrate = fieldJsonObj.getString("nf_total_carbohydrate");
			String nf_sugars = fieldJsonObj.getString("nf_sugars");
			String nf_protein = fieldJsonObj.getString("nf_protein");
			String nf_serving_size_qty = fieldJsonObj.getString("nf_serving_size_qty");
			String nf_serving_size_unit = fieldJsonObj.getString("nf_serving_size_unit");
			String nf_serving_weight_grams = fieldJsonObj.getString("nf_serving_weight_grams");
				
			// A UPC reply carries no remote database key or id here, so both are stored as empty
			// strings.
			String remote_db_key = "";
			String remote_db_id = "";
			
			NT_FoodBean ntFoodObj = new NT_FoodBean("",item_id, item_name,brand_id,brand_name,
					nf_calories,nf_total_fat, nf_saturated_fat, nf_trans_fatty_acid, nf_polyunsaturated_fat, 
					nf_monounsaturated_fat, nf_cholesterol, nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein,
					nf_serving_size_qty, nf_serving_size_unit,nf_serving_weight_grams,remote_db_key,
			                remote_db_id,"","","","","1");
			mVec_Food.add(ntFoodObj);
		}
		catch (Exception e) 
		{
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		listViewFood.setAdapter(new FoodListAdapter());
		
		if(mVec_Food.size() == 0)
		{
			noDataFoundPopUp();
			nut_food_bottom_bg.setVisibility(View.VISIBLE);
		}
		else
		{
			nut_food_bottom_bg.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the UPC task directly with the scanned text and type 1, without the connectivity
	 * check that invokeUPCSearchAsyncTask makes first.
	 */
	public void invokeUPCScan(String stringExtra) 
	{
		UPCSearchAsyncTask searchAsyncObj = new UPCSearchAsyncTask(stringExtra, 1);
		searchAsyncObj.execute();
	}
	
	protected void noDataFoundPopUp() 
	{
		// A translucent full-window dialog with no title bar, whose content comes from
		// dialog_appointment.
		final Dialog popupWindow = new Dialog(getActivity(),android.R.style.Theme_Translucent);
		popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content view must be set before the findViewById calls below, since they search
		// inside this layout.
		popupWindow.setContentView(R.layout.dialog_appointment);
	
		popupWindow.show();
		
		Button btnViewOk = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
		TextView txtViewDetailMSg =  (TextView) popupWindow.findViewById(R.id.dialog_txt);
		
		txtViewDetailMSg.setText("We couldn't find that food in the database.");
		
		btnViewOk.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Dismissing is the only action; the list and bottom background were already set
				// by the caller before this dialog appeared.
				popupWindow.dismiss();
			}
		});
	}
}
