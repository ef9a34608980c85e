/*
 * Fetches a list of entries from the server, shows their names in a list, and opens
 * DischargePaperDetails for the tapped entry. YourAsyncTaskReceips posts the request, and
 * AldaLorParser turns the reply into string arrays holding a name, a recipe text and a picture
 * name. Once at least one entry arrives, DischargePaperRecipesAdapter takes a snapshot of the
 * names for display. The click listener reads the same array by row position and passes the three
 * strings as extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class DischargePaperCheckNew extends BaseActivity {
	LinearLayout recipesllContent;
	RelativeLayout recipeslldesign;
	String GetResponceForParse;
	ListView check_list;
	/**
	 * Each element is read at indexes 0, 1 and 2 as name, recipe and picture, so every array needs
	 * at least three entries.
	 */
	ArrayList<String[]> GetResponceArray;
	String name = "", recipe = "", picture = "";
	/**
	 * Filled by the adapter constructor from index 0 of each array.
	 */
	String[] nameList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipeslldesign = new RelativeLayout(this);
		recipeslldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.discharge_paper_new, null);
		recipesllContent.addView(recipeslldesign);

		imageViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);
		GetResponceArray = new ArrayList<String[]>();

		// Starting the task before check_list is assigned is fine, because onPostExecute runs on
		// the main thread only after onCreate returns.
		new YourAsyncTaskReceips().execute();

		check_list = (ListView) recipesllContent.findViewById(R.id.check_list_listview);
		check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < 3; i++) {
					// Row position indexes GetResponceArray directly, because the adapter lists
					// the entries in the same order.
					name = GetResponceArray.get(position)[0].toString();
					recipe = GetResponceArray.get(position)[1].toString();
					picture = GetResponceArray.get(position)[2].toString();
				}
				Intent i = new Intent(DischargePaperCheckNew.this, DischargePaperDetails.class);
				Bundle dataBundle = new Bundle();

				// The keys name, recipe and picture match those DischargePaperDetails reads.
				dataBundle.putString("name", name);
				dataBundle.putString("recipe", recipe);
				dataBundle.putString("picture", picture);
				i.putExtras(dataBundle);
				startActivity(i);
			}

		});

	}

	public class DischargePaperRecipesAdapter extends BaseAdapter {
		Context ctx;
		String name = "", recipe = "", picture = "";

		public DischargePaperRecipesAdapter(Context context) {
			this.ctx = context;
			// Copies the names once, so the adapter shows the list as it was when the adapter was
			// built.
			nameList = new String[GetResponceArray.size()];
			for (int i = 0; i < GetResponceArray.size(); i++) {
				nameList[i] = GetResponceArray.get(i)[0];
			}
		}

		@Override
		public int getCount() {
			return GetResponceArray.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = null;
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_recipeslist, parent, false);

			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.row_receips_LinLL);
			// Only the name is shown; the recipe and picture are read again on click.
			row_text_recipes.setText(nameList[position]);

			return rowView;
		}
	}

	/************************************************** ASYNC TASK **********************************************/

	class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DischargePaperCheckNew.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.dischargeNewPost("45");
				ParseInterface commonMethodPars = new AldaLorParser();
				// Replaces the list from onCreate with the parser's result.
				GetResponceArray = commonMethodPars.getDischargePaperModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// On failure the list keeps its earlier contents, which on first load is the empty
				// list from onCreate.
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// An adapter is set only when at least one entry was parsed, so an empty reply
				// leaves the list blank.
				if (GetResponceArray.size() != 0) {
					check_list.setAdapter(new DischargePaperRecipesAdapter(DischargePaperCheckNew.this));
				} else {
					GetResponceArray.addAll(new ArrayList<String[]>());
				}
			} catch (Exception e) {
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			_ProgressDialog.dismiss();
		}
	}
}
