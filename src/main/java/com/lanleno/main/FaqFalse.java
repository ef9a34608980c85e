/*
 * Lists FAQ questions kept in the static DashboardActivity.mArrayList and opens FaqDetails for the
 * tapped one. The adapter and the click handler both read that shared list on every call, so each
 * element must be a [question, answer] pair, and the list must be filled before this screen is
 * shown. Row n maps to element n.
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

import com.flurry.android.FlurryAgent;

public class FaqFalse extends BaseActivity {
	private LinearLayout ll_Parent;
	private RelativeLayout rl_Child;
	private Context mCtx;
	private ListView listViewFaq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		rl_Child = new RelativeLayout(this);
		rl_Child = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.faq_false_response, null);
		ll_Parent.addView(rl_Child);

		// The application context is held only to obtain the inflater in getView.
		mCtx = getApplicationContext();

		listViewFaq = (ListView) ll_Parent.findViewById(R.id.faq_listview1);
		listViewFaq.setAdapter(new ListBaseAdapter());
		listViewFaq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				
				Intent i = new Intent(FaqFalse.this, FaqDetails.class);

				Bundle bundle = new Bundle();
				// Element 0 is sent as the question and element 1 as the answer; the Flurry event
				// is logged after the activity is started.
				bundle.putString("question", DashboardActivity.mArrayList.get(pos)[0]);
				bundle.putString("answer", DashboardActivity.mArrayList.get(pos)[1]);

				i.putExtras(bundle);
				startActivity(i);
				FlurryAgent.logEvent("FAQ Detail Information");
			}
			
		});

	}

	public class ListBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is read from the shared list on every call, so the list must not shrink
			// while it is displayed.
			return DashboardActivity.mArrayList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// The click handler works from pos directly, not through getItem or getItemId.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater) mCtx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// customize a view using layout xml
			View rowView = inflater.inflate(R.layout.row_false_question,
					arg2, false);
			TextView row_text_recipes = (TextView) rowView
					.findViewById(R.id.row_text_recipes);
			// Only the question, at index 0, is shown in the row.
			row_text_recipes.setText(DashboardActivity.mArrayList.get(position)[0]);
			
			return rowView;
		}
	}
}
