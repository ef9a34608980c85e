/*
 * Shows the support-group screen inside BaseActivity's base layout and offers two choices. The
 * join text opens SupportGroupSubmitEmail, passing the stored email and the user id. The
 * already-member text opens SupportGroupFb with the fburl extra passed on unchanged. The class
 * also holds a background task that posts the email with the code "45", and a result dialog. The
 * task tells the dialog which message to show through the shared checkresponse field. That field
 * must be set before the dialog is constructed, because the constructor reads it and then resets
 * it to 0.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanleno.util.AppConstants;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

public class SupportGroupFbFalse extends BaseActivity {

	LinearLayout SupportGrlldesign;
	LinearLayout SupportGrllContent;
	TextView support_group_false_response_txtmsg;
	TextView support_group_joinTxt;
	TextView support_group_alreadyTxt;
	LinearLayout yes_no_ll_supportg;
	LinearLayout email_ll_supportg;
	LinearLayout base_LY_top;
	LinearLayout add_join_ll_supportg;
	DialogAddtoJointBtn dialogAddtoJointBtn;
	EditText support_group_emial_edt;
	TextView support_group_alreadyTxt_no;
	
	String email = "";
	/**
	 * Holds the server reply from the background task. An empty string means failure. If the post
	 * throws, the field keeps whatever it held before.
	 */
	String GetResponceForParse = "";
	String Url = "";
	/**
	 * Selects the dialog message: 1 gives the thank-you text, 2 gives the invalid-email text, and
	 * any other value gives the failure text.
	 */
	int checkresponse = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		SupportGrlldesign = new LinearLayout(this);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.support_group, null);
		SupportGrllContent.addView(SupportGrlldesign);

		
		add_join_ll_supportg = (LinearLayout) SupportGrllContent.findViewById(R.id.add_join_ll_supportg);
		yes_no_ll_supportg = (LinearLayout) SupportGrllContent.findViewById(R.id.yes_no_ll_supportg);
		email_ll_supportg = (LinearLayout) SupportGrllContent.findViewById(R.id.email_ll_supportg);
		support_group_joinTxt = (TextView) SupportGrllContent.findViewById(R.id.support_group_joinTxt);
		support_group_alreadyTxt = (TextView) SupportGrllContent.findViewById(R.id.support_group_alreadyTxt);
		support_group_false_response_txtmsg = (TextView) SupportGrllContent.findViewById(R.id.support_group_false_response_txtmsg);
		support_group_emial_edt = (EditText) SupportGrllContent.findViewById(R.id.support_group_emial_edt);
		
		// Kept only so it can be passed on unchanged to SupportGroupFb when the user says they are
		// already a member.
		Url = this.getIntent().getExtras().getString("fburl");
		
		// The email stored at registration; it is prefilled on the submit screen.
		email = PreferenceUtils.getUserEmail(SupportGroupFbFalse.this);
		
		// The text is set in code here, so any text in the layout for this view is replaced.
		support_group_alreadyTxt
				.setText("I'm Already A Member");

		support_group_joinTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// SupportGroupSubmitEmail prefills its input from the email extra and validates it
				// there.
				Intent i = new Intent(SupportGroupFbFalse.this,SupportGroupSubmitEmail.class);
				Bundle b = new Bundle();
				b.putString("email", email);
				b.putString("user_id",AppConstants.USER_ID);
				i.putExtras(b);
				startActivity(i);
			}
		});
		

		support_group_alreadyTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(SupportGroupFbFalse.this,
						SupportGroupFb.class);
				Bundle bundle = new Bundle();
				bundle.putString("fburl", Url);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
	}
	
	class YourAsyncTaskSupportGroupFbFalseRes extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(SupportGroupFbFalse.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Runs off the main thread and sends the fixed code "45" with the email. Any
				// exception is swallowed, so a failed call leaves the response field as it was.
				GetResponceForParse = commonPost
						.supportGroupForAddloin("45",email);

			} catch (Exception e) {
				
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The progress dialog is dismissed first, so it is closed whichever dialog follows.
			_ProgressDialog.dismiss();
			try {

				// Only the length of the reply is checked, not its content. For example, any
				// non-empty reply gives checkresponse 1 and the thank-you text, and "" gives 0 and
				// "Failed Join Group". A null reply makes length() throw, and the catch below
				// shows the failure text.
				if (GetResponceForParse.length() != 0) {
					 
					checkresponse = 1;
					// The message argument is not used for the text; the constructor chooses the
					// text from checkresponse, which was set on the line above.
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalse.this, getString(R.id.dialog_txt));
					// The transparent ColorDrawable means that only the dialog layout's own
					// drawing shows.
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
					
				} else {
					checkresponse = 0;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalse.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
				}
				
			} catch (Exception e) {
				checkresponse = 0;
				dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupFbFalse.this, getString(R.id.dialog_txt));
				dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAddtoJointBtn.show();
			}
		}

	}

	/**
	 * A title-less dialog built from the dialog_appointment layout. Its message is fixed once, in
	 * the constructor, from the outer checkresponse value.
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
				// Resetting to 0 means a dialog created later shows the failure text unless
				// checkresponse is set again first.
				checkresponse = 0;
			}
			else if(checkresponse==2){
				dialog_txt.setText("Please enter valid email id");
				checkresponse = 0;
			}
			else
			{
				dialog_txt.setText("Failed Join Group");
				checkresponse = 0;
			}
				
			
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Puts the screen back into its add/join state before the activity
						// finishes.
						add_join_ll_supportg.setVisibility(View.VISIBLE);
						yes_no_ll_supportg.setVisibility(View.GONE);
						email_ll_supportg.setVisibility(View.GONE);
						support_group_false_response_txtmsg.setText(R.string.facebook_txt);
						dismiss();
						// Closes this activity as well as the dialog, so the user goes back to the
						// screen that opened it.
						finish();
						
					}
				});
		

		}

		@Override
		public void onClick(View v) {

		}
	}

}
