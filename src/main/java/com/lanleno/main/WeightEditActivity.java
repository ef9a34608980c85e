/*
 * Edits one saved weight entry whose date and weight arrive as intent extras. The date is shown as
 * given and converted for the server, and the weight goes into an editable field. Saving stores
 * the weight as the user's start weight in preferences and runs YourAsyncTaskWeighMe. That task
 * posts the date and weight, parses the reply into rows and shows a popup chosen by the status in
 * the first row. An empty field instead opens DialogforSaveWeighttBtn, whose message is chosen by
 * the Flag field.
 */
package com.lanleno.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WeightEditActivity extends BaseActivity
{
	private EditText weightMeinput;
	private TextView dateTextView;
	private Button weighme_saveBtn; 
	private String enteredWeight,selectedDate;
	private DialogforSaveWeighttBtn saveWeightDialog;

	private LinearLayout llContentWeighMe;
	private RelativeLayout lldesignWeighMe;
	private String GetResponceForParse="";
	private ArrayList<String[]> GetResponceArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		llContentWeighMe = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesignWeighMe = new RelativeLayout(this);
		lldesignWeighMe = (RelativeLayout) getLayoutInflater().inflate(R.layout.weight_edit_activity, null);	
		llContentWeighMe.addView(lldesignWeighMe);
		
		weighme_saveBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_saveBtn);
		weightMeinput = (EditText) lldesignWeighMe.findViewById(R.id.weight_me_weight_input);
		dateTextView = (TextView) lldesignWeighMe.findViewById(R.id.textView_date);
			
		String getDate = getIntent().getStringExtra("Date");
		String getWeight = getIntent().getStringExtra("Weight");
		
		// selectedDate holds the server form of the date, while the text view keeps the original
		// yyyy-MM-dd string.
		selectedDate = dateConvert(getDate);
		dateTextView.setText(getDate);
		weightMeinput.setText(getWeight);
		
		weighme_saveBtn.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View arg0)
			{		
				enteredWeight =weightMeinput.getText().toString();

				// Only emptiness is checked, so any non-empty text, numeric or not, is stored and
				// sent.
				if (enteredWeight.length()>0) 
				{
					PreferenceUtils.setUserStartWeight(WeightEditActivity.this, enteredWeight);
					
					new YourAsyncTaskWeighMe().execute();
				}
				else
				{
					// The dialog reads Flag in its constructor, so Flag must be set first; 5
					// selects the "Weight is empty" message.
					Flag = 5;
					saveWeightDialog = new DialogforSaveWeighttBtn(WeightEditActivity.this, getString(R.string.appointment_dialog_text1));
					// A transparent window background means only the custom layout's own shape is
					// drawn.
					saveWeightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					saveWeightDialog.show();	
				}
			}
		});
	}
	
	class YourAsyncTaskWeighMe extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() 
		{
			_ProgressDialog = ProgressDialog.show(WeightEditActivity.this, "", "Loading", true);
		};
		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{			
				PostMethodInterface commonPost;

				commonPost = new CommonPostMethodBarriapp();
				// Sends the user id from AppConstants, the fixed "45", the converted date and the
				// raw weight text. The reply reaches onPostExecute through a field.
				GetResponceForParse =commonPost.weigh_me(AppConstants.USER_ID,"45",selectedDate, enteredWeight);

				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray = commonMethodPars.getWeighMeModelParse(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} 
			catch (Exception e)
			{
				// On any failure the list is empty, so get(0) in onPostExecute throws; that is
				// caught there, and no popup is shown.
				GetResponceArray = new ArrayList<String[]>();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// The progress dialog is closed before any result popup, so the two never overlap.
			if(_ProgressDialog != null && _ProgressDialog.isShowing()) 
			{
				_ProgressDialog.dismiss();
			}
			
			try 
			{
				// Only the first field of the first row is checked; any status other than
				// "success" or "failed", e.g. {"0"} from a network or parse error, is a failed
				// update too.
				if(GetResponceArray.get(0)[0].equals("success"))
				{
					showPopUp(WeightEditActivity.this,"Your weight was successfully Updated.");
				}
				else if(GetResponceArray.get(0)[0].equals("failed"))
				{
					AppUtility.showDoalogPopUp(WeightEditActivity.this, "Invalid Date.");
				}
				else
				{
					AppUtility.showDoalogPopUp(WeightEditActivity.this, "Your weight was not Updated.");
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	private void showPopUp(Activity currentActivity, String messageStr) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
				
		alertDialogBuilder.setTitle("Slimmer You");

		alertDialogBuilder.setMessage(messageStr).setCancelable(false).setPositiveButton("Ok",
				new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						Intent intent = new Intent();
						// Marks the result OK for whoever started this screen. The screen is not
						// finished here, so the result is delivered only when the user leaves it.
						setResult(Activity.RESULT_OK, intent);
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * A dialog with no title and one OK button that dismisses it, with its text taken from the
	 * Flag value at the time it is built. Its own onClick does nothing; the OK button has a
	 * separate listener.
	 */
	public class DialogforSaveWeighttBtn extends Dialog implements android.view.View.OnClickListener
	{
		Context mcontext1;
		Button cancel,okButton,invitation_dialog_ok_btn;
		TextView dialog_txt;
		
		public DialogforSaveWeighttBtn(Context context, String message1) 
		{
			super(context);
			mcontext1 = context;

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);			

			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView)findViewById(R.id.dialog_txt);
			
			// Each case compares against a single value, so at most one message is set; a value
			// with no case leaves the layout's default text.
			if(Flag == 1)
			{
				dialog_txt.setText("Your Weight Was Successfully Added");
			}
			if(Flag == 3)
			{
				dialog_txt.setText("Please select date before today only");
			}
			if(Flag ==2)
			{
				dialog_txt.setText("Invalid Date");
			}
			
			if(Flag ==5)
			{
				dialog_txt.setText("Weight is empty");
			}
			
			if(Flag ==6)
			{
				dialog_txt.setText("Please select date");
			}
			
			okButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					dismiss();					
				}
			});
		}
		@Override
		public void onClick(View v) {

		}
		
	}
	
	/**
	 * Chooses the message in DialogforSaveWeighttBtn; this class only ever sets it to 5.
	 */
	private int Flag;
	/**
	 * Converts yyyy-MM-dd to dd-MMM-yyyy with English month names, the form the server reads,
	 * whatever the device language.
	 */
	public String dateConvert(String D){

		// Parsing uses the device's default locale, and only the output pins Locale.US for the
		// month names.
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
	    Date date = null;
	    try 
	    {
	    	date = dateFormat1.parse(D);
	    } catch (ParseException e) 
	    {
	    	e.printStackTrace();
	    }
	    String dateString = dateFormat2.format(date);
	    System.out.println(dateString);
	    return dateString;
	}
}
