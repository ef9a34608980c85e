/*
 * Shows a checklist for one menu and lets the user tick items, with each tick saved on the server.
 * onCreate builds the screen and reads the menu id, title and picture from the intent extras. It
 * first binds the list held in DashboardActivity, then starts YourAsyncTaskDischargePa to fetch
 * the current checklist. A tap on a row's icon stores that row's ids and new state in activity
 * fields and runs YourAsyncTaskChecked. When that reply parses as JSON, YourAsyncTaskChecked
 * starts a fresh load. Both tasks write the shared field GetResponceForParse.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.objModel.DischargeBean;
import com.lanleno.util.AppConstants;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DischargePaperCheck extends BaseActivity {

	/**
	 * Rebuilt on each successful load and copied into DashboardActivity.ParseDisChargeContent, so
	 * the next instance of this screen can show it before its own request returns.
	 */
	public static ArrayList<DischargeBean> ParseDisChargeContent = null;
	LinearLayout AboutUsFalseResllContent;
	FrameLayout AboutUsFalseReslldesign;
	ListView listView;
	TextView about_us_titletxt;
	ImageView about_us_call_btn, aboutus_page_imageView;
	LinearLayout base_LY_top;
	/**
	 * id, content_id and check carry the tapped row's values from the click handler to
	 * YourAsyncTaskChecked; a second tap before that task reads them overwrites them.
	 */
	String title1 = "", id = "", content_id = "", check = "",GetResponceForParse = "", menu_id = "";
	boolean flag = true;
	String picture1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		AboutUsFalseResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		AboutUsFalseReslldesign = new FrameLayout(this);
		// The checklist layout is inflated and placed inside the base container from BaseActivity,
		// so all lookups below search that container.
		AboutUsFalseReslldesign = (FrameLayout) getLayoutInflater().inflate(R.layout.discharge_paper_check, null);
		AboutUsFalseResllContent.addView(AboutUsFalseReslldesign);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		// Hides the top bar that the base layout provides.
		base_LY_top.setVisibility(View.GONE);
		PreferenceManager.getDefaultSharedPreferences(this);
		listView = (ListView) AboutUsFalseResllContent.findViewById(R.id.discharge_listview);
		about_us_titletxt = (TextView) AboutUsFalseResllContent.findViewById(R.id.about_us_titletxt);
		aboutus_page_imageView = (ImageView) AboutUsFalseResllContent.findViewById(R.id.aboutus_page_imageView);
		about_us_call_btn = (ImageView) AboutUsFalseResllContent.findViewById(R.id.about_us_call_btn);
		
		about_us_call_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Stores the menu id in DashboardActivity.mMenuIDStr so it is kept outside this instance.
		if (flag) {
			menu_id = bundle.getString("menu_id");
			title1 = bundle.getString("title");
			picture1 = bundle.getString("picture");

			about_us_titletxt.setText(title1);
			flag = false;
			DashboardActivity.mMenuIDStr = menu_id;
		} else {
			menu_id = DashboardActivity.mMenuIDStr;
		}
		
		
		

		try {
			// An empty picture name hides the image view. Any other name is appended to a fixed
			// image folder and loaded with ImageLoader.
			if (!picture1.equals("")) {
				aboutus_page_imageView.setTag("http://www.images.example/apps/uploads/recipe/thumb/" + picture1);
				ImageLoader.getInstance().displayImage("http://www.images.example/apps/uploads/recipe/thumb/" + picture1,
						aboutus_page_imageView);
			} else {
				aboutus_page_imageView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			new ImageView(null);
		}

		// Binds the list built before this screen opened, then loads the menu's checklist.
		listView.setAdapter(new Adapter(DashboardActivity.ParseDisChargeContent));
		// When the reply holds content_details, the task replaces the adapter set above with a
		// freshly parsed list.
		new YourAsyncTaskDischargePa().execute();
	}

	/**
	 * Each row shows one DischargeBean's text and a check icon. The icon starts checked only when
	 * the bean's check value is "1".
	 */
	public class Adapter extends BaseAdapter {
		ViewHolder holder;
		ArrayList<DischargeBean> value = new ArrayList<DischargeBean>();

		public Adapter(ArrayList<DischargeBean> arrey) {
			this.value = arrey;
		}

		@Override
		public int getCount() {
			// The list passed in must be non-null, because size() is called on it here.
			return value.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position index, not the bean, so callers cannot use getItem to reach the
			// data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates a new row and a new holder.
			holder = new ViewHolder();
			View rowView = null;
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_discharge, parent, false);

			holder.discharge_content_text = (TextView) rowView.findViewById(R.id.discharge_content_text);
			holder.discharge_imageview = (ImageView) rowView.findViewById(R.id.discharge_imageview);

			// Only the exact string "1" counts as checked. Any other value keeps the layout's
			// default icon.
			if (value.get(position).getCheck().equals("1")) {
				holder.discharge_imageview.setBackgroundResource(R.drawable.intro_checked);
			}
			holder.discharge_content_text.setText(value.get(position).getContent());

			// Toggles the item's check state on the server, which then reloads the list
			holder.discharge_imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the stored state without changing the bean. For example, a row with
					// check "1" sends "0" and shows the unchecked icon at once, before the server
					// replies.
					if (value.get(position).getCheck().equals("1")) {
						check = "0";
						v.setBackgroundResource(R.drawable.intro_check);
					} else {
						check = "1";
						v.setBackgroundResource(R.drawable.intro_checked);
					}

					// The bean's check_id is sent as id and the bean's own id as content_id.
					id = value.get(position).getCheck_id();
					content_id = value.get(position).getId();

					new YourAsyncTaskChecked().execute();
				}
			});
			return rowView;
		}

		public class ViewHolder {
			TextView discharge_content_text;
			ImageView discharge_imageview;
		}
	}

	/**
	 * Posts one row's new check state while a modal "Loading" dialog is shown.
	 */
	class YourAsyncTaskChecked extends AsyncTask<Void, Void, Void> {
		ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DischargePaperCheck.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Sends the row ids, the new state and the user id taken from AppConstants.
				GetResponceForParse = commonPost.discharge_content_check(id, content_id, check,
						AppConstants.USER_ID, "45");
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				new String();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Any reply that parses as a JSON object starts a reload. A reply that fails to
				// parse skips the reload, and the dialog is still dismissed.
				JSONObject myjson = new JSONObject(GetResponceForParse);
				new YourAsyncTaskDischargePa().execute();
			} catch (Exception e) {
				new String();
			}
			// Runs after the reload has been started; the reload shows its own dialog.
			_ProgressDialog.dismiss();
		}
	}

	/**
	 * Fetches the checklist for menu_id and rebuilds the list from the reply.
	 */
	class YourAsyncTaskDischargePa extends AsyncTask<Void, Void, Void> {
		ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DischargePaperCheck.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.DisCharge("45", menu_id,
						AppConstants.USER_ID);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				new String();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// The reply is expected to be an object whose "response" object carries is_url
				// plus either url or title, image and content_details.
				JSONObject myjson1 = new JSONObject(GetResponceForParse);
				JSONObject responseObject = myjson1.getJSONObject("response");
				// When is_url is "1", only the url is read, and the list and adapter stay as they
				// were.
				if (responseObject.getString("is_url").equals("1")) {
					String url = responseObject.getString("url");
					Bundle bundle = new Bundle();
					bundle.putString("our_promise", url);
					bundle.putString("fbb", "hello");
				} else {
					Bundle bundle = new Bundle();
					String title = responseObject.getString("title");
					String picture = responseObject.getString("image");
					bundle.putString("title", title);
					bundle.putString("picture", picture);
					picture1 = picture;
					ParseDisChargeContent = new ArrayList<DischargeBean>();
					// Each element must hold string fields id, content, check and check_id. A
					// missing key throws and is caught below, leaving the static field with the
					// part built so far while the adapter and DashboardActivity keep the old list.
					JSONArray contentDetails = responseObject.getJSONArray("content_details");

					for (int i = 0; i < contentDetails.length(); i++) {
						JSONObject contentObject = contentDetails.getJSONObject(i);
						DischargeBean diPaperCheck = new DischargeBean();
						diPaperCheck.setId(contentObject.getString("id"));
						diPaperCheck.setContent(contentObject.getString("content"));
						diPaperCheck.setCheck(contentObject.getString("check"));
						diPaperCheck.setCheck_id(contentObject.getString("check_id"));
						ParseDisChargeContent.add(diPaperCheck);
					}
					// Published before binding so a later onCreate starts from this list.
					DashboardActivity.ParseDisChargeContent = ParseDisChargeContent;
					listView.setAdapter(new Adapter(ParseDisChargeContent));
				}
			} catch (Exception e) {
				new String();
			}
			_ProgressDialog.dismiss();
		}
	}
}
