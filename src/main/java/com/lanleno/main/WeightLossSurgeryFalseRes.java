/*
 * Lists weight-loss surgery topics from a web service and caches the last response so the list
 * still works offline. onCreate shows any cached JSON at once, then starts
 * WeightLossSurgeryAsyncTask when a connection exists, or shows an error dialog when there is
 * neither cache nor network. handleResponse reads "response" then "surgery" into jsonArray, which
 * the adapter and the row-click listener both index by position; when "is_url" is "1" it opens
 * WeightLossSurgeory with the given "url" instead. Tapping a row passes that entry's title,
 * content and image to WeightLossSurgeryFalseResDteails.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightLossSurgeryFalseRes extends BaseActivity {

	LinearLayout 	WeightLossSurgFalseGrllContent;
	LinearLayout 	WeightLossSurgFalselldesign;
	
	TextView 		weight_loss_surgery_title_txt;
	TextView 		weight_loss_surgery_content_txt;
	TextView 		weight_loss_surgery_falseRes_txt;
	LinearLayout 	base_LY_top;
	
	String content="";
	String title1="";
	String image="";
	
	
	JSONArray jsonArray = null;
	ListView weight_loss_surgery_listview;
	Context context;
	
	/**
	 * Raw JSON, first taken from the cache and then overwritten by doInBackground; handleResponse
	 * parses this field.
	 */
	private String 	responceForParseWeightLose	= "";
	
	private WeightLossSurgeryBaseAdapter mWeightLossSurgeryBaseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WeightLossSurgFalseGrllContent= (LinearLayout)findViewById(R.id.baseLinearLayout);    //(main layout's ID)
		
		WeightLossSurgFalselldesign = new LinearLayout(this);
		WeightLossSurgFalselldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weightloss_false_response, null);
		WeightLossSurgFalseGrllContent.addView(WeightLossSurgFalselldesign);
		
		
		context = getApplicationContext();
		
		weight_loss_surgery_listview=(ListView)WeightLossSurgFalseGrllContent.findViewById(R.id.weight_loss_surgery_listview);
		
		responceForParseWeightLose = CacheUtils.getWeightLossSurgeryData(this);
		
		// handleResponse runs while the adapter is still null, so in the list case it already sets
		// one; the next two lines then set a fresh adapter over the same jsonArray.
		if (!responceForParseWeightLose.equalsIgnoreCase("")) {
			handleResponse(responceForParseWeightLose);
			mWeightLossSurgeryBaseAdapter = new WeightLossSurgeryBaseAdapter();
			weight_loss_surgery_listview.setAdapter(mWeightLossSurgeryBaseAdapter);
		}

			// we are connected to a network
			if (AppUtility.isConnectivityAvailable(this)) {

				new WeightLossSurgeryAsyncTask().execute();
			} else {

				// Only warns when nothing is cached; with a cache the offline list is shown
				// without a message.
				if (responceForParseWeightLose.equalsIgnoreCase("")) {
					AppUtility.showDoalogPopUp(this, "The application requires working internet connection.");
				}
			}
		
		weight_loss_surgery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				try {
					// pos indexes jsonArray the same way getView does; if a key is missing, the
					// fields keep the values from an earlier tap and those are sent.
					JSONObject surgeryObject = jsonArray.getJSONObject(pos);
					title1 = surgeryObject.getString("title");
					content = surgeryObject.getString("content");
					image = surgeryObject.getString("image");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				Intent intent = new Intent(WeightLossSurgeryFalseRes.this, WeightLossSurgeryFalseResDteails.class);
				Bundle bundle = new Bundle();
				bundle.putString("content1", content);
				bundle.putString("title1", title1);
				bundle.putString("image", image);
				intent.putExtras(bundle);
				startActivity(intent);
				FlurryAgent.logEvent("Weight Loss Surgery Detail Information");
			}
		});
	}

	private void handleResponse(String _response) {

		try {
				JSONObject myjson;
				// Expected shape: {"response":{"surgery":[...],"is_url":...,"url":...}}; both
				// callers pass the same field this line reads.
				myjson = new JSONObject(responceForParseWeightLose).getJSONObject("response");
				
				jsonArray = myjson.getJSONArray("surgery");
				
				String url=myjson.getString("is_url");
				
				Bundle bundle = new Bundle();
				
				// getString turns a JSON number 1 into "1" as well, so either form opens the web
				// page.
				if (url.equals("1")) {
					Intent intent = new Intent(WeightLossSurgeryFalseRes.this, WeightLossSurgeory.class);
					bundle.putString("url", myjson.getString("url"));
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else {
					// The first parse creates the adapter; later parses only notify, so the
					// ListView redraws from the new jsonArray.
					if(mWeightLossSurgeryBaseAdapter == null){
						mWeightLossSurgeryBaseAdapter = new WeightLossSurgeryBaseAdapter();
						weight_loss_surgery_listview.setAdapter(mWeightLossSurgeryBaseAdapter);
					}else{
						mWeightLossSurgeryBaseAdapter.notifyDataSetChanged();
					}
				}
		}
		catch (Exception e) {
		}
	}
	
	class WeightLossSurgeryAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The spinner appears only when no cached list is already on screen.
			if (mWeightLossSurgeryBaseAdapter == null) {
				_ProgressDialog = ProgressDialog.show(WeightLossSurgeryFalseRes.this, "", getResources().getString(R.string.loading), true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// fetch data from web service
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// On failure this answers "", which onPostExecute neither caches nor parses.
				responceForParseWeightLose = commonPost.supportGroup("45", "10");
				Log.d("Web_Response", responceForParseWeightLose);

			} catch (Exception e) {
			}
			// The result travels through responceForParseWeightLose rather than the return value.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// A failed request answers "" and keeps the cache; a response the cache already held
			// was shown (and its page opened) in onCreate. A new one is cached before parsing, so
			// the next launch can show it without a connection.
			if (responceForParseWeightLose.equals("")) {
				// The error dialog appears only when no cached list is showing.
				if (mWeightLossSurgeryBaseAdapter == null) {
					AppUtility.showDoalogPopUp(WeightLossSurgeryFalseRes.this, "The page could not be loaded. Please try again later.");
				}
			} else if (!responceForParseWeightLose.equals(CacheUtils.getWeightLossSurgeryData(WeightLossSurgeryFalseRes.this))) {
				CacheUtils.setWeightLossSurgeryData(WeightLossSurgeryFalseRes.this, responceForParseWeightLose);
				handleResponse(responceForParseWeightLose);
			}
			
			// _ProgressDialog stays null when onPreExecute skipped it, hence the null check.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
		}
	}
	
	public class WeightLossSurgeryBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// jsonArray is null until the first successful parse, so the list shows empty.
			if (jsonArray == null) {
				return 0;
			}
			return jsonArray.length();
		}
	
		@Override
		public Object getItem(int arg0) {
			// The click listener reads jsonArray by position, so getItem and getItemId are not
			// used to find the data.
			return null;
		}
	
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
	
		@SuppressWarnings("static-access")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.row_weightloss_false_response, parent, false);
	
			TextView title;
			String item = null;
			title = (TextView) rowView.findViewById(R.id.row_weight_loss_txttitle);
	
			try {
				// A missing "title" leaves item null, and setText(null) shows an empty row.
				item = jsonArray.getJSONObject(position).getString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			title.setText(item);
	
			return rowView;
		}

	}
	
}
