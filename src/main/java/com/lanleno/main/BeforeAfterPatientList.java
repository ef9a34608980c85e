/*
 * Shows a list of before-and-after patient entries: cached rows appear first, then rows refreshed
 * from the server on an AsyncTask. onCreate inflates the screen into the base activity's container
 * and fills the list from CacheUtils when rows exist. It then starts YourAsyncTaskPreOp if
 * connectivity is available; offline with nothing cached, it shows a popup instead. The task posts
 * menu_id and a fixed "45", parses the reply into String[] rows, and in onPostExecute caches the
 * reply and swaps in the new rows. The rows live in the static GetResponceArray, which
 * BeforeAfterSection indexes with the position passed by the click handler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class BeforeAfterPatientList extends BaseActivity {

	String GetResponceForParse = "";
	ListView mListView;
	private PatientListAdapter mPatientAdapter;
	/**
	 * Static so the detail screen can index it by list position. It is null until the cache read
	 * in onCreate, and is replaced as a whole list rather than edited.
	 */
	public static ArrayList<String[]> GetResponceArray = null;
	String menu_id = "21";
	LinearLayout llContent, base_LY_top;
	LinearLayout lldesign;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new LinearLayout(this);
		lldesign = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.before_after_patientlist, null);
		llContent.addView(lldesign);
		mListView = (ListView) llContent.findViewById(R.id.before_after_patient_list);
		mListView.setItemsCanFocus(true);
		mListView.setClickable(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
							// The position travels as a string extra that BeforeAfterSection turns
							// back into an int index into GetResponceArray, so list order and
							// array order must match.
							Intent i = new Intent(BeforeAfterPatientList.this,
									BeforeAfterSection.class);
							Bundle b = new Bundle();
							b.putString("position", String.valueOf(position));
							i.putExtras(b);
							startActivity(i);
							FlurryAgent.logEvent("Before And After Detail Information");
			}
		});

		// show cached entries first, then refresh from the server
		GetResponceArray = CacheUtils.getBeforeData(this);
		// The adapter is only created when cached rows exist, so mPatientAdapter stays null
		// otherwise. The task uses that null both to show a progress dialog and to choose between
		// creating the adapter and notifying it.
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mPatientAdapter = new PatientListAdapter();
			mListView.setAdapter(mPatientAdapter);
			}
		if (AppUtility.isConnectivityAvailable(this)) {
			new YourAsyncTaskPreOp().execute();
		} else {
			// The popup appears only when offline with nothing cached; cached rows stay on screen
			// without a warning.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AppUtility
						.showDoalogPopUp(this,
								"The application requires working internet connection.");
			}

		}
	}

	class YourAsyncTaskPreOp extends AsyncTask<Void, Void, Void> {
		ProgressDialog _ProgressDialog;
		/**
		 * Kept apart from GetResponceArray so the background thread never changes the list the
		 * adapter is reading.
		 */
		ArrayList<String[]> refreshedArray;

		@Override
		protected void onPreExecute() {
			// The dialog appears only on a first load with nothing shown. Over cached rows
			// _ProgressDialog stays null, which is why onPostExecute checks for null before
			// dismissing.
			if (mPatientAdapter == null) {
				_ProgressDialog = ProgressDialog.show(
						BeforeAfterPatientList.this, "", "Loading", true);
			}

		}

		@Override
		protected Void doInBackground(Void... Void) {

			try {
				PostMethodInterface common = null;

				common = new CommonPostMethodBarriapp();
				// This blocking network call runs on the background thread, and the reply string
				// is read later in onPostExecute.
				GetResponceForParse = common.beforeAndAfter("45", menu_id);

				ParseInterface p = null;
				p = new AldaLorParser();
				refreshedArray = new ArrayList<String[]>();
				// The parser result replaces the whole list in onPostExecute, on the thread the
				// adapter reads it from; rows are read at index 4 for the title and indexes 1 to 3
				// on the detail screen.
				refreshedArray = p.getBeforeAfterRes(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			}catch (Exception e) {
					// The exception is swallowed, so if the request threw, GetResponceForParse
					// keeps its previous value of "".
					new String();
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
			// A failed request answers "": the rows on screen and the cached response stay.
			if (!GetResponceForParse.equals("")) {
				CacheUtils.setBeforeData(BeforeAfterPatientList.this, GetResponceForParse);
				GetResponceArray = refreshedArray;
			}
			try {
				// On a first load with no cache the adapter is built here. Otherwise the existing
				// adapter re-reads the static list through notifyDataSetChanged, since it holds no
				// copy of its own.
				if (mPatientAdapter == null) {
					mPatientAdapter = new PatientListAdapter();
					mListView.setAdapter(mPatientAdapter);
				} else {
					mPatientAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				new String();
			}
		}
	}

	public class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout dashboard_listitem_LY_top;		
	}

	/**
	 * Holds no list of its own; every call reads the static GetResponceArray, so reassigning that
	 * field and notifying is enough to show new rows.
	 */
	class PatientListAdapter extends BaseAdapter {

		View rowView;

		@Override
		public int getCount() {
			return GetResponceArray.size();
		}

		@Override
		public Object getItem(int position) {
			// Items and ids are not exposed; the click listener works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.row_before_after, parent, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			// Each row needs at least five elements, or get throws ArrayIndexOutOfBoundsException.
			row_text_recipes.setText(GetResponceArray.get(position)[4]);
				return rowView;
		}

	}

}
