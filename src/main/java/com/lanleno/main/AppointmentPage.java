/*
 * Puts an appointment request form into the base layout, names the doctor from the intent extras
 * or the saved name, and checks that a date and a time were entered. A background task then sends
 * the form to the server and parses the reply. The click handler fills the string fields on the UI
 * thread before the task starts, the task reads them, and onPostExecute shows the parsed message
 * or a failure text.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

/**
 * Appointment request form. Opened from a surgeon's profile it is with that surgeon (extras "name"
 * and "id"); from the dashboard it is with the clinic's doctor, sent with doctor id "0".
 */
public class AppointmentPage extends BaseActivity
{
	LinearLayout		appointmentllContent;
	ScrollView			appointmentlldesign;
	TextView			appointment_doctor_txt;
	EditText			appointment_date_edt, appointment_time_edt, appointment_notes_edt;
	Spinner				appointment_type_spinner;
	Button				appointment_submit_btn;
	/**
	 * doctorId stays "0" unless extras are present; the four strings are set only by the submit
	 * handler and then read by the background task.
	 */
	String				doctorId			= "0", dateStr, timeStr, notesStr, typeStr;
	String[]			appointmentTypes	= { "Consultation", "Follow-up Visit", "Other" };
	ArrayList<String[]>	GetResponceArray;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// The form is added to the base layout, so the lookups below search the whole screen,
		// including the inflated page.
		appointmentllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		appointmentlldesign = (ScrollView) getLayoutInflater().inflate(R.layout.appointment_page, null);
		appointmentllContent.addView(appointmentlldesign);

		appointment_doctor_txt = (TextView) appointmentllContent.findViewById(R.id.appointment_doctor_txt);
		appointment_date_edt = (EditText) appointmentllContent.findViewById(R.id.appointment_date_edt);
		appointment_time_edt = (EditText) appointmentllContent.findViewById(R.id.appointment_time_edt);
		appointment_notes_edt = (EditText) appointmentllContent.findViewById(R.id.appointment_notes_edt);
		appointment_type_spinner = (Spinner) appointmentllContent.findViewById(R.id.appointment_type_spinner);
		appointment_submit_btn = (Button) appointmentllContent.findViewById(R.id.appointment_submit_btn);

		// With extras, both the label and doctorId come from them; without extras doctorId keeps
		// its default.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			appointment_doctor_txt.setText(bundle.getCharSequence("name"));
			doctorId = bundle.getCharSequence("id").toString();
		}
		else
		{
			String name = PreferenceUtils.getBariatricName(this);
			// An empty saved name falls back to a generic label, so the field is never blank.
			appointment_doctor_txt.setText(name.length() > 0 ? name : "The clinic's doctor");
		}

		// The selected entry's text, not its index, is what gets sent as the appointment type.
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, appointmentTypes);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		appointment_type_spinner.setAdapter(typeAdapter);

		appointment_submit_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Values are read when the button is tapped and trimmed, so input made only of
				// spaces counts as empty.
				dateStr = appointment_date_edt.getText().toString().trim();
				timeStr = appointment_time_edt.getText().toString().trim();
				notesStr = appointment_notes_edt.getText().toString().trim();
				typeStr = appointment_type_spinner.getSelectedItem().toString();

				// The date is checked before the time, so only one message shows per tap; notes
				// may be left empty.
				if (dateStr.length() == 0)
				{
					AppUtility.showDoalogPopUp(AppointmentPage.this, "Please enter the preferred date.");
				}
				else if (timeStr.length() == 0)
				{
					AppUtility.showDoalogPopUp(AppointmentPage.this, "Please enter the preferred time.");
				}
				else
				{
					FlurryAgent.logEvent("Request Appointment Submit Information");
					new YourAsyncTaskAppointment().execute();
				}
			}
		});
	}

	class YourAsyncTaskAppointment extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;

		@Override
		protected void onPreExecute()
		{
			// Indeterminate and not cancelable; onPostExecute dismisses it once the reply is
			// parsed.
			_ProgressDialog = ProgressDialog.show(AppointmentPage.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// Runs off the UI thread and sends the values captured at the tap, with the user id
			// from AppConstants.
			String GetResponceForParse = commonPost.appointment(doctorId, AppConstants.USER_ID, "45", notesStr, dateStr, timeStr, typeStr);

			ParseInterface commonMethodPars = new AldaLorParser();
			// Written here and read in onPostExecute, which AsyncTask runs only after this method
			// returns.
			GetResponceArray = commonMethodPars.getAppointmentModelParse(GetResponceForParse);
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			// Row 0 is {message, msg}; an empty list means no readable reply.
			if (GetResponceArray.size() > 0)
				AppUtility.showDoalogPopUp(AppointmentPage.this, GetResponceArray.get(0)[1]);
			else
				AppUtility.showDoalogPopUp(AppointmentPage.this, "Failed to send the appointment request.");
		}
	}
}
