/*
 * Fetches the pre-op diet list in a background AsyncTask. The response from
 * CommonPostMethodBarriapp.preOfDietNewPost("45") is parsed by AldaLorParser into rows of
 * String[]. Index 0 is the name, 1 the recipe and 2 the picture. GetResponceArray is shared by the
 * task, the adapter and the click listener. Its order matters: the adapter is built only in
 * onPostExecute, and only when rows exist. It copies column 0 into nameList for display. Tapping a
 * row sends its three fields to PreOpDietDetails.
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

public class PreOpDietNewList extends BaseActivity {
	
	RelativeLayout recipeslldesign;
	LinearLayout recipesllContent;
	ListView check_list;
	
	/**
	 * Each element is one row: [0] name, [1] recipe text, [2] picture file name. It is replaced
	 * wholesale by the parser's result.
	 */
	ArrayList<String[]> GetResponceArray;
	String GetResponceForParse;
	
	String name = "";
	String recipe = "";
	String picture = "";
	/**
	 * Filled by the PreOfDietAdapter constructor and read by getView, so it matches the rows
	 * present when the adapter was built.
	 */
	String[] nameList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipeslldesign = new RelativeLayout(PreOpDietNewList.this);

		recipeslldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.pre_of_diet_newlist, null);
		recipesllContent.addView(recipeslldesign);

		// Assigns the imageViewBack field, which is not declared in this class, to the base
		// layout's back image.
		imageViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);

		GetResponceArray = new ArrayList<>();

		// Started before check_list is assigned, which works because onPostExecute runs on the UI
		// thread only after onCreate has returned.
		new YourAsyncTaskReceips().execute();

		check_list = (ListView) recipesllContent.findViewById(R.id.pre_of_diet_listview);
		
		check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				for (int i = 0; i < 3; i++) {
					// arg2 is the tapped position, which matches the row index because getCount
					// returns GetResponceArray.size().
					name = GetResponceArray.get(arg2)[0].toString();
					recipe = GetResponceArray.get(arg2)[1].toString();
					picture = GetResponceArray.get(arg2)[2].toString();
				}
				Intent i = new Intent(PreOpDietNewList.this, PreOpDietDetails.class);
				Bundle dataBundle = new Bundle();
				dataBundle.putString("name", name);
				dataBundle.putString("recipe", recipe);
				dataBundle.putString("picture", picture);
				i.putExtras(dataBundle);
				startActivity(i);
			}
		});		
		
	}
	class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(PreOpDietNewList.this, "","Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.preOfDietNewPost("45");

				ParseInterface commonMethodPars = new AldaLorParser();
				// If the post or the parse throws, this assignment never happens and the list
				// keeps its earlier empty contents.
				GetResponceArray = commonMethodPars.getPreOpDietModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

			} catch (Exception e) {

				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// With zero rows no adapter is set, so the list stays blank and tapping is
				// impossible.
				if (GetResponceArray.size() != 0) {

					check_list.setAdapter(new PreOfDietAdapter(PreOpDietNewList.this));
				} else {
					GetResponceArray.addAll(new ArrayList<String[]>());

				}
			} catch (Exception e) {

				GetResponceArray.addAll(new ArrayList<String[]>());
			}

			// Outside the try, so the spinner closes whether or not the adapter was set.
			_ProgressDialog.dismiss();
		}
	}

	public class PreOfDietAdapter extends BaseAdapter {
		Context ctx;
		String name = "";
		String recipe = "";
		String picture = "";

		/**
		 * Takes a one-time snapshot of the names. For example, with three parsed rows nameList
		 * gets three entries, each copied from that row's [0].
		 */
		public PreOfDietAdapter(Context context) {
			ctx = context;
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
		public Object getItem(int arg0) {
			// Returns the position itself rather than the row data; getItemId does the same.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a fresh row on each call and ignores the recycled view passed in arg1.
			View rowView = inflater.inflate(R.layout.row_recipeslist, arg2, false);

			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.row_receips_LinLL);

			row_text_recipes.setText(nameList[arg0]);

			return rowView;
		}
	}
}
