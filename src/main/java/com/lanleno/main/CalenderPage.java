/*
 * Shows the clinic's events in a list. Each onCreate puts the list layout into the base layout and
 * starts a background task that fetches the events and parses them into Calendar_Bean objects.
 * Afterwards, an empty reply gives a connection message, a missing or blank first event gives a
 * "no events" message, and otherwise an adapter shows the same list that the task filled.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanleno.objModel.Calendar_Bean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

/**
 * Lists the clinic's events (title, day, date, time, place and description) fetched from the
 * server each time the screen opens.
 */
public class CalenderPage extends BaseActivity
{
	LinearLayout				calenderllContent, calenderlldesign;
	ListView					calender_list;
	/**
	 * Kept as a field so onPostExecute can tell a missing reply apart from a reply that holds no
	 * events.
	 */
	String						GetResponceForParse		= "";
	/**
	 * The adapter reads this field directly, so whatever the task stores here is what the rows
	 * show.
	 */
	ArrayList<Calendar_Bean>	GetResponceArray		= new ArrayList<Calendar_Bean>();

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		calenderllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		calenderlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.calender_page, null);
		calenderllContent.addView(calenderlldesign);

		calender_list = (ListView) calenderllContent.findViewById(R.id.calender_listview);

		// A new fetch starts each time the activity is created, and nothing is cached between
		// openings.
		new YourAsyncTaskCalender().execute();
	}

	class YourAsyncTaskCalender extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;

		@Override
		protected void onPreExecute()
		{
			_ProgressDialog = ProgressDialog.show(CalenderPage.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			GetResponceForParse = commonPost.calendar("45", AppConstants.USER_ID);

			ParseInterface commonMethodPars = new AldaLorParser();
			// This replaces the list object, and the adapter is created only afterwards, so it
			// sees the new list.
			GetResponceArray = commonMethodPars.getCalendarModelParse(GetResponceForParse);
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			// A failed parse leaves one blank bean, a "failed" reply an empty list.
			if (GetResponceForParse.equals(""))
			{
				AppUtility.showDoalogPopUp(CalenderPage.this, "The application requires working internet connection.");
			}
			else if (GetResponceArray.size() == 0 || GetResponceArray.get(0).getTitle().equals(""))
			{
				AppUtility.showDoalogPopUp(CalenderPage.this, "There are no upcoming events.");
			}
			else
			{
				// Without events no adapter is set, so the list stays empty behind the message.
				calender_list.setAdapter(new CalenderAdapter());
			}
		}
	}

	public class CalenderAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return GetResponceArray.size();
		}

		@Override
		public Object getItem( int position )
		{
			return GetResponceArray.get(position);
		}

		@Override
		public long getItemId( int position )
		{
			// Rows have no ids of their own, so the position is used as the id.
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			// Recycled rows are reused, and all six texts are set again, so no row keeps text from
			// an earlier event.
			View rowView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.calender_item, parent, false);
			Calendar_Bean event = GetResponceArray.get(position);

			((TextView) rowView.findViewById(R.id.calender_item_title)).setText(event.getTitle());
			((TextView) rowView.findViewById(R.id.calender_item_day)).setText(event.getDay());
			((TextView) rowView.findViewById(R.id.calender_item_date)).setText(event.getDate());
			((TextView) rowView.findViewById(R.id.calender_item_time)).setText(event.getTime());
			((TextView) rowView.findViewById(R.id.calender_item_where)).setText(event.getWhere());
			((TextView) rowView.findViewById(R.id.calender_item_description)).setText(event.getDescription());
			return rowView;
		}
	}
}
