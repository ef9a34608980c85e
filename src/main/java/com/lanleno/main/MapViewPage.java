/*
 * Loads the clinic's location in the background and shows its title and address. onCreate inflates
 * the page into BaseActivity's container, wires the open button and starts YourAsyncTaskMap. The
 * task fetches the reply with map("45") and parses it into GetResponceArray. onPostExecute either
 * shows an error dialog or stores the first entry in mPlace, which the button's click later reads.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanleno.objModel.Map_Bean;
import com.lanleno.util.AppUtility;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

/**
 * Shows the clinic's location (title and address) from the server; the button hands the
 * coordinates to the device's maps app.
 */
public class MapViewPage extends BaseActivity
{
	LinearLayout			mapllContent, maplldesign;
	TextView				map_view_title, map_view_address;
	Button					map_view_open_btn;
	/**
	 * Stays null until the task's parse succeeds; it is set to null again when the parse throws.
	 */
	ArrayList<Map_Bean>		GetResponceArray	= null;
	/**
	 * Set only in onPostExecute, just before the open button is made visible.
	 */
	Map_Bean				mPlace;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// baseLinearLayout must already exist after super.onCreate, because this page's layout is
		// added to it as a child.
		mapllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		maplldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.map_view_page, null);
		mapllContent.addView(maplldesign);

		map_view_title = (TextView) mapllContent.findViewById(R.id.map_view_title);
		map_view_address = (TextView) mapllContent.findViewById(R.id.map_view_address);
		map_view_open_btn = (Button) mapllContent.findViewById(R.id.map_view_open_btn);

		map_view_open_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				String lat = mPlace.getLatitude(), lng = mPlace.getLongitude();
				// For example, latitude "12.5", longitude "-3.25" and title "Clinic" give
				// "geo:12.5,-3.25?q=12.5,-3.25(Clinic)". The q part places a labelled pin at the
				// same point.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + mPlace.getTitle() + ")"));
				startActivity(i);
			}
		});

		new YourAsyncTaskMap().execute();
	}

	class YourAsyncTaskMap extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;

		@Override
		protected void onPreExecute()
		{
			_ProgressDialog = ProgressDialog.show(MapViewPage.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// Runs on the background thread, because doInBackground is not called on the main
			// thread. The fixed id "45" is the same one that MeAndMysergery passes to
			// edit_profile.
			String GetResponceForParse = commonPost.map("45");
			try
			{
				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray = commonMethodPars.getMapModelParse(GetResponceForParse);
			}
			catch (Exception e)
			{
				// The parser throws a NullPointerException for a reply that is not JSON, e.g. "".
				GetResponceArray = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			// A failed parse and a first entry with a blank latitude both end here. mPlace stays
			// unset and the button stays as the layout left it.
			if (GetResponceArray == null || GetResponceArray.get(0).getLatitude().equals(""))
			{
				AppUtility.showDoalogPopUp(MapViewPage.this, "The location could not be loaded. Please try again later.");
				return;
			}
			mPlace = GetResponceArray.get(0);
			map_view_title.setText(mPlace.getTitle());
			map_view_address.setText(mPlace.getAddress());
			map_view_open_btn.setVisibility(View.VISIBLE);
		}
	}
}
