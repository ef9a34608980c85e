/*
 * Lists the user's recorded weights, newest first, from a cached server reply and then a fresh
 * one. onCreate parses any cached JSON through handleResponse, then runs YourAsyncTaskGraph when
 * online. The task fetches the weights for AppConstants.USER_ID and hands the text back to
 * handleResponse on the UI thread. handleResponse fills chartArrayList in reply order and
 * revChartArrayList in reverse, then binds a ChartAdapter over the reversed list. Tapping a row
 * opens WeightEditActivity with request code 2, and an OK result starts another fetch.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.objModel.Graph_Bean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartPage extends BaseActivity {

	/**
	 * Shared by onCreate, the task and handleResponse: it holds the cached text first, then the
	 * server text.
	 */
	private String GetResponceForParse = "";
	private JSONArray weightsArray;
	private ArrayList<Graph_Bean> revChartArrayList = new ArrayList<Graph_Bean>();
	private ArrayList<Graph_Bean> chartArrayList = new ArrayList<Graph_Bean>();

	private ListView chartListView;

	private LinearLayout llContentWeighMe;
	private RelativeLayout lldesignWeighMe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		llContentWeighMe = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesignWeighMe = new RelativeLayout(this);
		lldesignWeighMe = (RelativeLayout) this.getLayoutInflater().inflate(
				R.layout.chart_activity, null);
		llContentWeighMe.addView(lldesignWeighMe);
		chartListView = (ListView) lldesignWeighMe.findViewById(R.id.listView_chart);
		
		chartListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(ChartPage.this, WeightEditActivity.class);
				// The position indexes revChartArrayList because that is the list the adapter
				// shows.
				i.putExtra("Weight", revChartArrayList.get(position).getWeight());
				i.putExtra("Date", revChartArrayList.get(position).getMonth());
				ChartPage.this.startActivityForResult(i, 2);								
			}			
		});
		
		// equalsIgnoreCase is called on the result, so the cache must return a non-null string, ""
		// when empty.
		GetResponceForParse = CacheUtils.getChartData(this);

		if (!GetResponceForParse.equalsIgnoreCase("")) {
			handleResponse(GetResponceForParse);
		}
		
		if (AppUtility.isConnectivityAvailable(this)) {
			new YourAsyncTaskGraph().execute();
		} else {
			if (GetResponceForParse.equalsIgnoreCase("")) {
				AppUtility
					.showDoalogPopUp(this,
							"The application requires working internet connection.");
			}			
		}		
	}

	private void handleResponse(String getResponceForParse2) {
		try {

			// Parsing works from the GetResponceForParse field, which is also what every caller
			// passes in.
			if(GetResponceForParse!=null)
			{
				try {

					JSONObject myjson1 =	new JSONObject(GetResponceForParse).getJSONObject("response");
					// A "failed" message skips every step below, so the shown lists, the adapter
					// and the cache all stay as they were.
					if(!myjson1.getString("message").equals("failed")) {

						weightsArray=myjson1.getJSONArray("weights");
						// Both lists are cleared before rebuilding so a refresh does not add
						// duplicates. The shown list is cleared only once every entry has parsed,
						// so an entry that fails leaves it, and the adapter, as they were.
						chartArrayList.clear();
						for (int i = 0; i < weightsArray.length(); i++) {
							// Each element of weights is itself an array, parsed again from its
							// string form. For example, [[e1,e2],[e3]] flattens to e1, e2, e3,
							// where each element holds a "Weight" object with weight and date
							// strings.
							JSONArray jsonArray = new JSONArray(weightsArray.get(i) .toString());
							for (int k = 0 ; k< jsonArray .length(); k++ )
							{
								JSONObject weightObject= jsonArray.getJSONObject(k).getJSONObject("Weight");

								Graph_Bean graph_Bean = new Graph_Bean();
								graph_Bean.setWeight(weightObject.getString("weight"));
								graph_Bean.setMonth(weightObject.getString("date"));
								chartArrayList.add(graph_Bean);
							}						
						}
						// list the entries in reverse order
						revChartArrayList.clear();
						// k runs from size down to 1 and reads k-1, so [A,B,C] becomes [C,B,A]. An
						// empty list skips the loop and binds an empty adapter.
						for (int k = chartArrayList.size() ; k>0; k-- )
						{

							Graph_Bean graph_Bean = new Graph_Bean();
							graph_Bean.setWeight(chartArrayList.get(k-1).getWeight());
							graph_Bean.setMonth(chartArrayList.get(k-1).getMonth());
							revChartArrayList.add(graph_Bean);						
						}							
						// A fresh adapter is set on each successful parse instead of notifying the
						// old one.
						chartListView.setAdapter(new ChartAdapter());
						// Cached only once parsed, so a failed refresh keeps the cached list for the
						// next launch.
						CacheUtils.setChartData(ChartPage.this, GetResponceForParse);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public class ViewHolder {
		TextView weightTextView;
		TextView dateTextView;
	}

	public class ChartAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return revChartArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return revChartArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = getLayoutInflater().inflate(R.layout.chart_list_item, parent,false);
			ViewHolder holder = new ViewHolder();
			holder.weightTextView = (TextView) convertView.findViewById(R.id.textView_weight);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.textView_date);
			// The weight string is parsed as a double and shown with one decimal: "80" shows as
			// "80.0" and "79.46" as "79.5". A non-numeric weight throws NumberFormatException
			// here.
			DecimalFormat dc = new DecimalFormat("0.0");
			holder.weightTextView.setText(dc.format(Double.parseDouble(revChartArrayList.get(position).getWeight())) + "");
			holder.dateTextView.setText(revChartArrayList.get(position).getMonth());	
			return convertView;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2 is the request code used by the row click listener.
		if(requestCode == 2 && resultCode == RESULT_OK) {
			new YourAsyncTaskGraph().execute();
		}
	}

	class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			// The dialog appears only when nothing has been parsed or cached yet. Once
			// GetResponceForParse is set, refreshes such as the one after an edit run without it.
			if (GetResponceForParse.equalsIgnoreCase("")) {
				_ProgressDialog = ProgressDialog.show(ChartPage.this, "", "Loading", true);
			}

		}

		@Override
		protected Void doInBackground(Void... Void) {
			try {
				PostMethodInterface common = null;

				common = new CommonPostMethodBarriapp();

				// If this call throws, the field keeps its earlier text, so onPostExecute parses
				// the previous data again.
				GetResponceForParse = common.graph_show("45", AppConstants.USER_ID);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void Void) {
			if (_ProgressDialog != null) {
				if (_ProgressDialog.isShowing()) {
					_ProgressDialog.dismiss();
				}
			}
			handleResponse(GetResponceForParse);
		}
	}
}
