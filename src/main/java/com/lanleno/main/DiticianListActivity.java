/*
 * Shows a list of dieticians fetched from a web service and, when a row is tapped, opens
 * AskForDitician with that person's details. onCreate inflates ditician_list into the base layout,
 * wires the row click handler, then starts YourAsyncTaskDitician, which posts the request and
 * parses the reply off the UI thread. onPostExecute builds a DiticianAdapter, and its constructor
 * stores the parsed list in the activity's mResponceArray. The click handler reads that same
 * field, so the rows and the click data always come from one list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.objModel.Ditician_Bean;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class DiticianListActivity extends BaseActivity {
	private LinearLayout ll_Base;
	private RelativeLayout ll_DiticianView;
	private ListView mList;
	private ArrayList<Ditician_Bean> mResponceArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Only the inflated view assigned on the next line is kept and attached.
		ll_DiticianView = new RelativeLayout(this);
		ll_DiticianView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.ditician_list, null);
		ll_Base.addView(ll_DiticianView);

		// Looked up after addView, so the search under ll_Base also covers the views just
		// inflated.
		mList = (ListView) ll_Base.findViewById(R.id.recipes_listview);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				Intent i = new Intent(DiticianListActivity.this,
						AskForDitician.class);
				Bundle bundel = new Bundle();

				// The slot order (0 image through 10 pin) is what the receiver gets under
				// "Ditician_Info", so reordering these lines changes the meaning of each slot.
				String[] diticiaInfo = new String[11];
				// pos indexes the activity's mResponceArray, which the adapter set to the list it
				// displays, so row n maps to element n.
				Ditician_Bean diticianObj = mResponceArray.get(pos);
				diticiaInfo[0] = diticianObj.getImage();
				diticiaInfo[1] = diticianObj.getFirst_name();
				diticiaInfo[2] = diticianObj.getLast_name();
				diticiaInfo[3] = diticianObj.getTitle();
				diticiaInfo[4] = diticianObj.getBusiness();
				diticiaInfo[5] = diticianObj.getPhone_no();
				diticiaInfo[6] = diticianObj.getAddress();
				diticiaInfo[7] = diticianObj.getEmail();
				diticiaInfo[8] = diticianObj.getAbout();
				diticiaInfo[9] = diticianObj.getCity();
				diticiaInfo[10] = diticianObj.getPin();
				bundel.putStringArray("Ditician_Info", diticiaInfo);
				i.putExtras(bundel);
				startActivity(i);
			}

		});
		new YourAsyncTaskDitician().execute();

	}

	/**
	 * Its own mResponceArray field shadows the activity's field; results reach the activity only
	 * through the DiticianAdapter constructor.
	 */
	private class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private PostMethodInterface mCommonPost;
		private ParseInterface commonMethodPars;
		private String mResponceForParse = "";
		/**
		 * Starts empty, so if the request throws before assignment, onPostExecute sees size 0 and
		 * builds no adapter.
		 */
		private ArrayList<Ditician_Bean> mResponceArray = new ArrayList<Ditician_Bean>();

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DiticianListActivity.this,
					"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				mCommonPost = new CommonPostMethodBarriapp();
				commonMethodPars = new AldaLorParser();
				// The request argument is fixed in code, so every launch asks for the same list.
				mResponceForParse = mCommonPost.ditician("45");
				mResponceArray = commonMethodPars
						.getDiticianModelParse(mResponceForParse);
				// Reached only when both the request and the parse succeed; any exception skips it
				// and leaves the defaults in place.
				Log.d("GetResponceForParse", mResponceForParse);

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// A null or empty result leaves the list without an adapter, so the screen shows
				// no rows and taps cannot occur.
				if ((null == mResponceArray) || (mResponceArray.size() == 0)) {
				} else {

					mList.setAdapter(new DiticianAdapter(DiticianListActivity.this, mResponceArray));
				}
			} catch (Exception e) {
			}
			// Placed outside the try so the dialog closes even when adapter setup throws.
			mProgressDialog.dismiss();
		}

	}

	private class DiticianAdapter extends BaseAdapter {
		private Context ctx;
		private String[] nameList = null;

		public DiticianAdapter(Context context, ArrayList<Ditician_Bean> listArray) {
			this.ctx = context;
			// Writes the activity's field, not the task's field of the same name; the click
			// handler in onCreate depends on this assignment.
			mResponceArray = listArray;
			// First names are copied once here, so getView only indexes the array; for a list of 3
			// beans nameList holds 3 names at positions 0 to 2.
			nameList = new String[mResponceArray.size()];

			for (int i = 0; i < mResponceArray.size(); i++) {

				Ditician_Bean diticianObj = mResponceArray.get(i);
				nameList[i] = diticianObj.getFirst_name();
			}

		}

		@Override
		public int getCount() {
			return mResponceArray.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean; the click handler indexes
			// mResponceArray directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup paret) {

			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.row_recipeslist, paret,
					false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);
			row_text_recipes.setText(nameList[position]);
			return rowView;
		}

	}

}
