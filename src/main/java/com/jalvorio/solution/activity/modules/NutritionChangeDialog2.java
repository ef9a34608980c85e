/*
 * Shows a cancelable dialog that lets the user replace the food in AddFoodDetailModule.mFoodObj
 * with a search hit and edit the shared CONVERSION_COUNTER. Tapping the heading hides the edit
 * area, shows the list and starts SearchAsyncTask, which calls nut_FoodServing off the UI thread
 * and hands the reply to doParseForFood. That method fills mVec_Food from the JSON hits and
 * installs a FoodListAdapter to render it. Picking a row stores it in tempFoodObj and updates the
 * heading. Save writes the parsed number and, if a row was picked, the food back before calling
 * initializeValues.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class NutritionChangeDialog2 extends Dialog 
{
	private ListView listViewFood;
	private RelativeLayout rlViewEdit;
	private TextView txtxViewHeader;
	private Button btnViewCancel;
	private Button btnViewSave;
	private EditText edtViewServe;
	
	private Context mContext;
	
	/**
	 * Search results. doParseForFood clears and refills this vector, and the adapter and row
	 * clicks read it, all on the UI thread.
	 */
	private Vector<NT_FoodBean> mVec_Food;
	/**
	 * The row picked in the list. It stays null until a row is tapped, so pressing Save without a
	 * pick keeps the current food.
	 */
	private NT_FoodBean tempFoodObj = null;
	
	public NutritionChangeDialog2(Context context,String nutStr) 
	{
		super(context);
		
		this.setCancelable(true);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.change_nutrition_dialog2);
		
		mVec_Food = new Vector<NT_FoodBean>();
		mContext = context;
		
		txtxViewHeader = (TextView) findViewById(R.id.change_nut_h1);
		btnViewCancel = (Button) findViewById(R.id.change_nutCancelBtn);
		btnViewSave = (Button) findViewById(R.id.change_nutSaveBtn);
		listViewFood = (ListView) findViewById(R.id.change_nut2_listView);
		edtViewServe = (EditText) findViewById(R.id.change_nutEditTxt);
		
		rlViewEdit = (RelativeLayout) findViewById(R.id.change_nut2_Rl_layout);
		
		edtViewServe.setText(""+AddFoodDetailModule.CONVERSION_COUNTER);
		txtxViewHeader.setText(nutStr);
		
		txtxViewHeader.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Builds the query from the current food's name, so mFoodObj and its name must be
				// non-null here.
				String searchStr = AddFoodDetailModule.mFoodObj.getItem_name();
				// Names longer than 10 characters are cut to their first 8: a 14-character name
				// sends 8 characters, while names of 9 or 10 characters go whole.
				if(searchStr.length() > 10)
				{
					searchStr = searchStr.substring(0, 8);
				}
				
				// Swaps the edit area for the result list before the search starts, so the list is
				// showing while results load.
				rlViewEdit.setVisibility(View.GONE);
				listViewFood.setVisibility(View.VISIBLE);
				new SearchAsyncTask(searchStr).execute();
				
			}
		});

		listViewFood.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) 
			{
				// arg2 is the tapped row's position. It matches the index in mVec_Food because the
				// adapter reads that vector by position.
				tempFoodObj = (mVec_Food.get(arg2));
				// With quantity 1, unit cup and 120 calories, the heading reads "1 cup , 120 Cal".
				String nutStr = (tempFoodObj.getNf_serving_size_qty())+" "+(tempFoodObj.getNf_serving_size_unit())+" , "+(tempFoodObj.getNf_calories())+" Cal";
				txtxViewHeader.setText(nutStr);
			}
		});
		
		btnViewCancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				NutritionChangeDialog2.this.dismiss();
			}
		});
		
		btnViewSave.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// Non-numeric or empty input leaves the food and the multiplier as they were and
				// the dialog open.
				try
				{
					AddFoodDetailModule.CONVERSION_COUNTER = Float.parseFloat(edtViewServe.getText().toString());
				}
				catch (NumberFormatException e)
				{
					return;
				}
				
				// Without a picked row only the number changes and the food stays as it was.
				if(tempFoodObj != null)
				{
					AddFoodDetailModule.mFoodObj = tempFoodObj;
				}
				
				AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
				
				NutritionChangeDialog2.this.dismiss();
				
			}
		});

	}

	/**
	 * Empties mVec_Food first, so each call replaces the old results. Each hit needs a fields
	 * object holding every key read below. A missing key or a malformed reply throws; the
	 * exception is logged and only the hits parsed before it are kept. The adapter is set
	 * afterwards in every case, so an empty or partial list still shows.
	 */
	public void doParseForFood(String responceStr)
	{
		mVec_Food.removeAllElements();
		try 
		{

			JSONObject responseJsonObj = new JSONObject(responceStr);
			JSONArray responseJsonArray = responseJsonObj.getJSONArray("hits");
			for (int i = 0; i < responseJsonArray.length(); i++) {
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

				NT_FoodBean ntFoodObj = 
						new NT_FoodBean("", item_id, item_name, brand_id, brand_name, 
								nf_calories, nf_total_fat, nf_saturated_fat, nf_trans_fatty_acid, 
								nf_polyunsaturated_fat, nf_monounsaturated_fat, nf_cholesterol, 
								nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein, 
								nf_serving_size_qty, nf_serving_size_unit, nf_serving_weight_grams, 
								remote_db_key, remote_db_id,"","", "", "","1");

				mVec_Food.add(ntFoodObj);
			}	
		}
		catch (Exception e) 
		{
			Log.d("Not a Valid JSON Obj", e.toString());
		}
		
		listViewFood.setAdapter(new FoodListAdapter());
		
	}
	
	/**
	 * Renders mVec_Food by position: the item name on the first line, and quantity, unit and
	 * calories on the second in the same format as the heading.
	 */
	private class FoodListAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			return mVec_Food.size();
		}

		@Override
		public Object getItem(int arg0) 
		{
			return mVec_Food.get(arg0);
		}

		@Override
		public long getItemId(int arg0) 
		{
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) 
		{
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflate the custom layout
			View rowView = inflater.inflate(R.layout.nut_food_search_row,
					arg2, false);

			final TextView txtView1 = (TextView) rowView.findViewById(R.id.nut_food_search_txt1);
			final TextView txtView2 = (TextView) rowView.findViewById(R.id.nut_food_search_txt2);

			NT_FoodBean ntFoodObj = mVec_Food.get(arg0);
			txtView1.setText(ntFoodObj.getItem_name());

			txtView2.setText((ntFoodObj.getNf_serving_size_qty())+" "+(ntFoodObj.getNf_serving_size_unit())+" , "+(ntFoodObj.getNf_calories())+" Cal");


			return rowView;
		}
	}
	
	/**
	 * Runs the food search in three steps. onPreExecute shows a blocking progress dialog, and
	 * doInBackground makes the network call off the UI thread. onPostExecute then runs on the UI
	 * thread, parses the reply into the list and closes the progress dialog.
	 */
	private class SearchAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private String mSearchStr = "";
		private String mResponceStr = "";
		private ProgressDialog mProgressDialog;

		private SearchAsyncTask(String searchStr)
		{
			mSearchStr = searchStr;
		}

		@Override
		protected void onPreExecute() 
		{
			mProgressDialog = ProgressDialog.show(mContext, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// Sends the truncated query together with the current food object and keeps the raw
			// reply for onPostExecute.
			mResponceStr = commonPost.nut_FoodServing(mSearchStr, AddFoodDetailModule.mFoodObj);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			Log.d("Response Str", mResponceStr);
			
			// Parsing happens here rather than in doInBackground because doParseForFood sets the
			// list adapter, which needs the UI thread.
			doParseForFood(mResponceStr);
			mProgressDialog.dismiss();
		}
	}
	
	
}
