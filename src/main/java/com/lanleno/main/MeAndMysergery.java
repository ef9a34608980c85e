/*
 * Loads the user's profile into a form and saves edits back to the server. onCreate reads and
 * clears the flag left by My Journey's Edit, builds the surgery-type spinner, and starts
 * YourAsyncTaskMyJourney to fill the fields. Save collects the fields into profileValues and
 * checks the first name and the email. It then runs YourAsyncTaskEditProfile, which sends them
 * along with the loaded locationId and journey. When the server replies "success", the name, email
 * and phone are copied to the preferences and the screen closes, reopening My Journey first when
 * it came from there.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Personal and surgery info: loads the profile with myJourney and saves it with edit_profile, in
 * TimeLineGallery's argument order. Opened from My Journey's Edit, a save reopens that screen so
 * it loads the new values.
 */
public class MeAndMysergery extends BaseActivity
{
	LinearLayout				meAndMysergeryllContent;
	ScrollView					meAndMysergerylldesign;
	EditText					me_first_name_edt, me_last_name_edt, me_email_edt, me_phone_edt,
								me_start_weight_edt, me_target_weight_edt, me_surgery_date_edt;
	Spinner						me_surgery_type_spinner;
	Button						me_save_btn;
	// The blank first entry stands for a profile with no surgery type yet; it is sent as "".
	String[]					type_surgeonsNameArray	= { "", "Gastric Bypass", "Sleeve Gastrectomy",
			"Lap Band/Realize Band", "Duodenal Switch", "Other" };
	/**
	 * Holds the fields in save order. Index 0 is the first name, 1 the last name, 2 the email, 3
	 * the phone, 4 the start weight, 5 the target weight, 6 the surgery date as typed, and 7 the
	 * spinner's surgery type.
	 */
	String[]					profileValues;
	/**
	 * locationId and journey come from the loaded profile and are sent back unchanged on save.
	 * They stay "" if the load never filled them.
	 */
	String						GetResponceForParse		= "", locationId = "", journey = "";
	boolean						fromMyJourney;
	ArrayList<MyJourney_bean>	GetResponceArray;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// My Journey's Edit sets the static flag; it is taken and cleared here, so that an open
		// from Settings after an Edit left without saving is not taken for one.
		fromMyJourney = MyJourneyScreenFirst.flagfor_edit_profile;
		MyJourneyScreenFirst.flagfor_edit_profile = false;

		meAndMysergeryllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		meAndMysergerylldesign = (ScrollView) getLayoutInflater().inflate(R.layout.me_and_mysergery, null);
		meAndMysergeryllContent.addView(meAndMysergerylldesign);

		me_first_name_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_first_name_edt);
		me_last_name_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_last_name_edt);
		me_email_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_email_edt);
		me_phone_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_phone_edt);
		me_start_weight_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_start_weight_edt);
		me_target_weight_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_target_weight_edt);
		me_surgery_date_edt = (EditText) meAndMysergeryllContent.findViewById(R.id.me_surgery_date_edt);
		me_surgery_type_spinner = (Spinner) meAndMysergeryllContent.findViewById(R.id.me_surgery_type_spinner);
		me_save_btn = (Button) meAndMysergeryllContent.findViewById(R.id.me_save_btn);

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_surgeonsNameArray);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		me_surgery_type_spinner.setAdapter(typeAdapter);

		me_save_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// The text fields are trimmed, so input made only of spaces counts as empty in the
				// checks below. The spinner value is taken as it is, so the blank entry gives "".
				profileValues = new String[] { me_first_name_edt.getText().toString().trim(),
						me_last_name_edt.getText().toString().trim(), me_email_edt.getText().toString().trim(),
						me_phone_edt.getText().toString().trim(), me_start_weight_edt.getText().toString().trim(),
						me_target_weight_edt.getText().toString().trim(), me_surgery_date_edt.getText().toString().trim(),
						me_surgery_type_spinner.getSelectedItem().toString() };

				// Only the first name and the email are required. Every other field may be empty,
				// including the date, which then goes out as null.
				if (profileValues[0].length() == 0)
					AppUtility.showDoalogPopUp(MeAndMysergery.this, "Please enter your first name.");
				else if (profileValues[2].length() == 0)
					AppUtility.showDoalogPopUp(MeAndMysergery.this, "Please enter your email.");
				else
					new YourAsyncTaskEditProfile().execute();
			}
		});

		new YourAsyncTaskMyJourney().execute();
	}

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;

		@Override
		protected void onPreExecute()
		{
			_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// GetResponceForParse keeps the raw reply, so onPostExecute can tell an empty reply
			// apart from a parsed one.
			GetResponceForParse = commonPost.myJourney(AppConstants.USER_ID);

			ParseInterface commonMethodPars = new AldaLorParser();
			GetResponceArray = commonMethodPars.getMyjourneyModelParse(GetResponceForParse);
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			if (GetResponceForParse.equals(""))
			{
				AppUtility.showDoalogPopUp(MeAndMysergery.this, "The application requires working internet connection.");
				return;
			}
			// Only the first parsed entry fills the form.
			MyJourney_bean profile = GetResponceArray.get(0);
			locationId = profile.getLocationId();
			journey = profile.getJourney();
			me_first_name_edt.setText(profile.getName());
			me_last_name_edt.setText(profile.getLast_name());
			me_email_edt.setText(profile.getEmail());
			me_phone_edt.setText(profile.getPhone_no());
			me_start_weight_edt.setText(profile.getStartWeight());
			me_target_weight_edt.setText(profile.getEndWeight());
			me_surgery_date_edt.setText(profile.getSurgery_date());
			// Selects the spinner row whose text equals the saved type exactly. A type missing
			// from the array leaves the spinner on its default row, which is the blank entry at
			// index 0.
			for (int j = 0; j < type_surgeonsNameArray.length; j++)
			{
				if (type_surgeonsNameArray[j].equals(profile.getSurgery_type()))
					me_surgery_type_spinner.setSelection(j);
			}
		}
	}

	class YourAsyncTaskEditProfile extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;
		/**
		 * Starts as "", so if the call returns nothing the JSON parse below fails and the save is
		 * reported as not done.
		 */
		private String			mResponse	= "";

		@Override
		protected void onPreExecute()
		{
			_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			// The surgery date is shown as dd-mm-yyyy and sent as yyyy-mm-dd, as TimeLineGallery
			// does; an empty date is sent as null.
			String[] d = profileValues[6].split("-");
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponse = commonPost.edit_profile("45", locationId, AppConstants.USER_ID, profileValues[0], profileValues[1],
					profileValues[2], profileValues[3], profileValues[4], profileValues[5],
					d.length == 3 ? d[2] + "-" + d[1] + "-" + d[0] : null, profileValues[7], journey);
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			String message = "";
			try
			{
				// The reply must have the form {"response":{"message":...}}. Any other shape, or
				// text that is not JSON, leaves message as "" and leads to the failure dialog.
				message = new JSONObject(mResponse).getJSONObject("response").getString("message");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (!message.equals("success"))
			{
				AppUtility.showDoalogPopUp(MeAndMysergery.this, "Your profile could not be updated. Please try again.");
				return;
			}
			// These three values are stored only after a confirmed success, so the preferences
			// never hold edits the server rejected.
			PreferenceUtils.setUserName(MeAndMysergery.this, profileValues[0]);
			PreferenceUtils.setUserEmail(MeAndMysergery.this, profileValues[2]);
			PreferenceUtils.setUserPhone(MeAndMysergery.this, profileValues[3]);
			Toast.makeText(MeAndMysergery.this, "Your profile was successfully updated.", Toast.LENGTH_SHORT).show();
			// My Journey loads the profile only in onCreate: opened from there, bring up a fresh one.
			if (fromMyJourney)
			{
				Intent i = new Intent(MeAndMysergery.this, MyJourneyScreenFirst.class);
				// With CLEAR_TOP, the activities above an existing MyJourneyScreenFirst are
				// removed. Under the standard launch mode that instance is also recreated, so its
				// onCreate loads the profile again.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finish();
		}
	}
}
