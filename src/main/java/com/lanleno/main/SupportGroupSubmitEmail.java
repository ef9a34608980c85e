/*
 * Collects and checks the email used to join the support group, then posts it and reports the
 * result in a dialog. The input is prefilled from the email extra. Clicking the button either
 * shows an invalid-email message or starts the background post with the code "45". The outcome is
 * passed to the dialog through checkresponse, which the dialog's constructor reads and resets.
 * Whatever the message, pressing OK opens DashboardActivity and finishes this screen.
 */
package com.lanleno.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.util.regex.Pattern;

public class SupportGroupSubmitEmail extends BaseActivity {
	
	LinearLayout SupportGrlldesign;
	LinearLayout SupportGrllContentEmail;
	LinearLayout base_LY_top;
	EditText support_group_emial_edt;
	Button support_group_joinTxt_yes;
	DialogAddtoJointBtn dialogAddtoJointBtn;
	
	String email = "";
	/**
	 * Read by the dialog constructor: 1 gives the thank-you text, 2 gives the invalid-email text,
	 * and any other value gives the failure text.
	 */
	int checkresponse = 0;
	/**
	 * Filled by the background post; an empty value is treated as a failed join.
	 */
	String GetResponceForParse = "";
	String Url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SupportGrllContentEmail = (LinearLayout) findViewById(R.id.baseLinearLayout);

		SupportGrlldesign = new LinearLayout(this);

		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.support_group_email_submit, null);
		SupportGrllContentEmail.addView(SupportGrlldesign);
		
		// Looked up on the activity rather than on the inflated layout; this works because the
		// layout has already been added to the window on the line above.
		support_group_emial_edt = (EditText) findViewById(R.id.support_group_emial_edt);
		support_group_joinTxt_yes = (Button) SupportGrllContentEmail.findViewById(R.id.support_group_joinTxt_yes1);
		// Prefilled with the email handed over by the previous screen, empty when none was stored.
		email = getIntent().getExtras().getString("email");
		support_group_emial_edt.setText(email);
		
		support_group_joinTxt_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
				// An empty field would also fail the pattern check below; both branches set 2 and
				// show the same message.
				if (support_group_emial_edt.getText().toString().equals("")) {
					checkresponse = 2;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this,
							getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
				} else if (!emailPattern.matcher(support_group_emial_edt.getText().toString()).matches()) {
					checkresponse = 2;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this,
							getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
				} else {
					// The edited text is copied into the field here, so the background post sends
					// what the user typed rather than the prefilled value.
					email = support_group_emial_edt.getText().toString();
					new YourAsyncTaskSupportGroupFbFalseRes().execute();
				}
				
			}

		});
		
	}
class YourAsyncTaskSupportGroupFbFalseRes extends AsyncTask<Void, Void, Void> {
		
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			_ProgressDialog = ProgressDialog.show(SupportGroupSubmitEmail.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Runs off the main thread. Any exception is swallowed, so the response field
				// keeps its previous value.
				GetResponceForParse = commonPost
						.supportGroupForAddloin("45",email);

				Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
			} catch (Exception e) {
				
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			_ProgressDialog.dismiss();
			
			try {

				// Any non-empty reply counts as success and shows the thank-you text. An empty
				// reply shows the failure text, and a null reply makes length() throw, so the
				// catch shows the failure text too.
				if (GetResponceForParse.length() != 0) {
					 
					checkresponse = 1;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
					
				} else {
					checkresponse = 0;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
				}
				
			} catch (Exception e) {
				checkresponse = 0;
				dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
				dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAddtoJointBtn.show();
			}
		}

	
	}

/**
 * A title-less dialog built from the dialog_appointment layout. The caller sets checkresponse
 * before constructing it, because the constructor chooses the message from that value.
 */
public class DialogAddtoJointBtn extends Dialog implements View.OnClickListener {
	Button okButton;
	Button cancel;
	TextView dialog_txt;
	Context mcontext1;

	public DialogAddtoJointBtn(final Context context, String message1) {
		super(context);
		mcontext1 = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_appointment);

		

		okButton = (Button) findViewById(R.id.dialog_ok_btn);
		dialog_txt = (TextView) findViewById(R.id.dialog_txt);
		
		
		if(checkresponse==1){
			dialog_txt.setText("Thank you. You will receive an email to join our group. This can take a few days.");
			checkresponse = 0;
		}
		else if(checkresponse==2){
			dialog_txt.setText("Please enter valid email id");
			checkresponse = 0;
		}
		else
		{
			// Reached for 0 and for any other value except 1 and 2. Every branch resets the field
			// to 0 for the next dialog.
			dialog_txt.setText("Failed Join Group");
			checkresponse = 0;
		}
			
		
		
			// The OK button does the same thing for every message, including the invalid-email
			// one. It leaves for DashboardActivity and finishes this activity, so the user cannot
			// correct the address here.
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					
					Intent i = new Intent(SupportGroupSubmitEmail.this,DashboardActivity.class);
					startActivity(i);
					finish();
				}
			});
	

	}

	@Override
	public void onClick(View v) {

	}
 
}

}
