/*
 * Shows a fixed three-entry contact menu in the recipes layout, retitled "Contact Us", with no
 * network call. The entries go into GetResponceArray in onCreate before the adapter is built,
 * because RecipesAdapter's constructor copies their first elements into nameList, which getView
 * reads. Positions 0 and 2 open ContactDoctorActivity with DOC_TYPE "1" and "3", and position 1
 * opens AskForDitician with DOC_TYPE "1". The click listener goes by position only, so reordering
 * the entries means changing its branches too.
 */
package com.lanleno.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactListActivity extends BaseActivity {

	String name = "";
	String recipe = "";
	String picture = "";
	LinearLayout recipesllContent;
	RelativeLayout recipeslldesign;
	ListView recipes_list;
	ArrayList<String[]> GetResponceArray;
	String GetResponceForParse;
	String[] nameList = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipeslldesign = new RelativeLayout(this);


		recipeslldesign = (RelativeLayout) this.getLayoutInflater().inflate(
				R.layout.recipes, null);

		recipesllContent.addView(recipeslldesign);
		TextView textHeader = (TextView) findViewById(R.id.txtView_header);
		textHeader.setText("Contact Us");

		GetResponceArray = new ArrayList<String[]>();

		// find the ListView resource.
		recipes_list = (ListView) recipesllContent
				.findViewById(R.id.recipes_listview);
		recipes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent showContent ;
				Bundle dataBundle = new Bundle();
				// The branches follow the insertion order of the entries below; positions past 2
				// fall through and open nothing.
				if (position == 0) {
					showContent = new Intent(ContactListActivity.this,ContactDoctorActivity.class);
					dataBundle.putString("DOC_TYPE", "1");
					showContent.putExtras(dataBundle);
					startActivity(showContent);
				} else if (position == 1) {
					showContent = new Intent(ContactListActivity.this,AskForDitician.class);
					dataBundle.putString("DOC_TYPE", "1");
					showContent.putExtras(dataBundle);
					startActivity(showContent);
				} else if (position == 2) {
					showContent = new Intent(ContactListActivity.this, ContactDoctorActivity.class);
					dataBundle.putString("DOC_TYPE", "3");
					showContent.putExtras(dataBundle);
					startActivity(showContent);
				}
			}
		});

		// Index 0 of each array is the label shown. The second element is not read in this file.
		GetResponceArray.add(0, new String[] { "Ask Our Bariatric Coordinator", "asd" });

		GetResponceArray.add(1, new String[] { "Ask Our Dietitian", "asd" });

		GetResponceArray.add(2, new String[] {
				"Ask Our Medical Weight Loss Coordinator", "asd" });

		recipes_list.setAdapter(new RecipesAdapter(this));
	}

	public class RecipesAdapter extends BaseAdapter {
		Context ctx;

		public RecipesAdapter(Context c) {
			ctx = c;
			// nameList is sized and filled once here, so getView at position i shows
			// GetResponceArray.get(i)[0] as it was when the adapter was built.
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
		public View getView(int position, View v, ViewGroup parent) {

			View rowView;

			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; the recycled view v is not used.
			rowView = inflater.inflate(R.layout.row_recipeslist, parent, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);
			LinearLayout row_receips_linLL = (LinearLayout) rowView
					.findViewById(R.id.row_receips_LinLL);
			row_text_recipes.setText(nameList[position]);

			return rowView;
		}
	}
}
