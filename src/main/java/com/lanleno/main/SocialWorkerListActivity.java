/*
 * Shows a list of counselors and opens AskForDitician for the tapped one. onCreate inflates the
 * list layout, wires the click listener and starts YourAsyncTaskSocialWorker, which fetches and
 * parses the list off the UI thread while a progress dialog is shown. When the parsed list is not
 * empty, a DiticianAdapter is built from it, and its constructor stores that list in the
 * activity's mResponceArray field, which is the list the click listener reads; the task's own
 * field of the same name is separate.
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

public class SocialWorkerListActivity extends BaseActivity
{
	private LinearLayout			ll_Base;
	private RelativeLayout			ll_DiticianView;
	private ListView				mList;
	private ArrayList<Ditician_Bean>	mResponceArray;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);

		ll_DiticianView = new RelativeLayout(this);

		ll_DiticianView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ditician_list, null);

		ll_Base.addView(ll_DiticianView);

		// The heading text from the layout is replaced here for the counselor list.
		TextView heading = (TextView) findViewById(R.id.ditician_list_h1);
		heading.setText("COUNSELOR LIST");
		mList = (ListView) ll_Base.findViewById(R.id.recipes_listview);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
			{
				Intent i = new Intent(SocialWorkerListActivity.this, AskForDitician.class);
				Bundle bundel = new Bundle();
				// The eleven fields are packed by position, image first and pin last, so
				// AskForDitician must read "Ditician_Info" in this same order. mResponceArray here
				// is the activity field the adapter set, so list positions map one to one onto it.
				String[] diticiaInfo = new String[11];
				Ditician_Bean diticianObj = mResponceArray.get(arg2);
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

		new YourAsyncTaskSocialWorker().execute();
	}

	/**
	 * Sends the request to the server and shows the result in the ListView.
	 */
	private class YourAsyncTaskSocialWorker extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog			mProgressDialog;
		private String					mMenuID				= "26";
		private String					mResponceForParse	= "";
		/**
		 * Shadows the activity field of the same name; it stays an empty list if the fetch or the
		 * parse throws, and then no adapter is set.
		 */
		private ArrayList<Ditician_Bean>	mResponceArray		= new ArrayList<Ditician_Bean>();

		@Override
		protected void onPreExecute()
		{
			mProgressDialog = ProgressDialog.show(SocialWorkerListActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			try
			{

				PostMethodInterface mPostMethodInterface = new CommonPostMethodBarriapp();
				ParseInterface mParseCommanMethod = new AldaLorParser();
				mResponceForParse = mPostMethodInterface.socialWorker("45", mMenuID);

				mResponceArray = mParseCommanMethod.getSocialWorkerModelParse(mResponceForParse);

				Log.d("GetResponceForParse", mResponceForParse);
			}
			catch (Exception e)
			{
			}

			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			try
			{
				// A null or empty result leaves the list without an adapter, so no rows show and
				// no click can read the activity field before it is set.
				if (mResponceArray != null && mResponceArray.size() != 0)
				{
					mList.setAdapter(new DiticianAdapter(SocialWorkerListActivity.this, mResponceArray));
				}

			}
			catch (Exception e)
			{
			}
			// The dialog is dismissed in every case, because the exceptions above are caught.
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Shows each counselor's first name in a list row.
	 */
	private class DiticianAdapter extends BaseAdapter
	{
		private String[]	nameList	= null;
		private Context	ctx;

		public DiticianAdapter( Context context, ArrayList<Ditician_Bean> responceArray )
		{
			ctx = context;
			mResponceArray = responceArray;
			// First names are copied out once here, so getView reads this array instead of the
			// beans.
			nameList = new String[mResponceArray.size()];
			for (int i = 0; i < mResponceArray.size(); i++)
			{
				Ditician_Bean diticianObj = mResponceArray.get(i);
				nameList[i] = diticianObj.getFirst_name();
			}
		}

		@Override
		public int getCount()
		{
			return mResponceArray.size();
		}

		@Override
		public Object getItem( int arg0 )
		{
			return arg0;
		}

		@Override
		public long getItemId( int arg0 )
		{
			return arg0;
		}

		@Override
		public View getView( int arg0, View arg1, ViewGroup arg2 )
		{
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_recipeslist, arg2, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);
			row_text_recipes.setText(nameList[arg0]);
			return rowView;
		}
	}
}
