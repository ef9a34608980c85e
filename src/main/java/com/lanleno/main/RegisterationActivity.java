/*
 * Collects sign-up details in a form added to the base layout: first and last name, email, a
 * dash-formatted phone number, start and target weight, and a journey stage picked by tapping one
 * of four pointer images over a disabled seek bar. Continue checks the fields in a fixed order and
 * shows the first problem in a reusable popup; otherwise it saves name, email and phone to
 * preferences and starts AsyncTaskRegistration, after a yes/no contact prompt when the bar is
 * below 5. The registration reply builds DialogAllreadyExisttBtn, which either opens the dashboard
 * or loads the existing account through AsyncTaskAllReadyExist. The tasks and the dialog read
 * activity fields (form strings, update_register_id, currentValueSeekbar, isUserRegistered), so
 * those must be set before they run.
 */
package com.lanleno.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterationActivity extends BaseActivity{
	private LinearLayout ll_Parent,ll_bottom,ll_Doctor_intro;
	private EditText editTextName,editTextEmail,editTextPhone,editTextStartWeight,editTextEndtWeight,editTextLastName;
	private ImageView imgViewMyJourneyPointer1,imgViewMyJourneyPointer2,imgViewMyJourneyPointer3,imgViewMyJourneyPointer4;
	private Button btnContinue,okButton;
	private String nameStr = "";
	private String lastNameStr = "";
	private String emailStr = "";
	private String phoneStr = "";
	private String startWeightStr = "";//initWeight
	private String targetWeightStr = "";
	/**
	 * Sent as the last registerUser argument: "1" when the user taps Yes on the contact prompt,
	 * "0" on No or when no prompt is shown.
	 */
	private String update_register_id = "0";
	/**
	 * Sent unchanged to both web calls; nothing in this class assigns it another value.
	 */
	private String device_tocken = "";
	private ArrayList<String[]> GetResponceArray2 = new ArrayList<String[]>();
	private RelativeLayout rl_child;
	/**
	 * Stage value sent to registerUser: "25", "50", "75" or "100", set by the pointer images and
	 * possibly remapped from the bar's progress when Continue is pressed.
	 */
	private String currentValueSeekbar = "25";
	private SeekBar progressbar;
	private Dialog popupWindow;
	private TextView dialog_txt ;
	private int total = 0;
	/**
	 * Raw densityDpi stored by getDensity; the pointer handlers compare it for exact equality with
	 * the DisplayMetrics density constants.
	 */
	private int dpiClassification = 0;
	private int startPvalue = 25;
	private int changeValue = 38;
	/**
	 * Set by the key listener before a deletion and read by the text watcher afterwards, so the
	 * watcher knows whether the change came from backspace and should not re-add a dash.
	 */
	private boolean backspacePressed = false;
	/**
	 * Marks a deletion made when the text was 8 or 9 characters long, that is, around the second
	 * dash position.
	 */
	private boolean backspaceAfterSecondDash = false;
	private DialogAllreadyExisttBtn dialogAllreadyExisttBtn;
	private boolean isUserRegistered = false;
	/**
	 * Written by the text watcher after every change, so when the key listener reads it, it still
	 * holds the length from before the deletion.
	 */
	private int phoneLength = 0;
	/**
	 * Each message adds 25 to total and moves the bar forward by changeValue, which is 38 steps.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			total = total + 25;
			progressbar.incrementProgressBy(changeValue);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Must run before any pointer is tapped, because it fills dpiClassification; its returned
		// bucket name is ignored here.
		getDensity(RegisterationActivity.this);
		// onCreate never calls setContentView, so super.onCreate must have set a layout containing
		// baseLinearLayout, the bottom bars and the Continue button.
		ll_Parent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		rl_child=new RelativeLayout(RegisterationActivity.this);
		// The inflated form replaces the RelativeLayout created on the line above.
		rl_child=(RelativeLayout)getLayoutInflater().inflate(R.layout.required_info, null);
		ll_bottom=(LinearLayout)findViewById(R.id.baseLinearLayout_bottom);
		ll_Doctor_intro=(LinearLayout)findViewById(R.id.Doctor_intro_LY_bottom_menu);
		
		ll_Parent.addView(rl_child);
		// Hides the default bottom bar and shows the intro bar that holds the Continue button.
		ll_bottom.setVisibility(View.GONE);
		ll_Doctor_intro.setVisibility(View.VISIBLE);
		
		editTextName=(EditText)ll_Parent.findViewById(R.id.required_info_nameEditText);
		editTextEmail=(EditText)ll_Parent.findViewById(R.id.required_info_emailEditText);
		editTextPhone=(EditText)ll_Parent.findViewById(R.id.required_info_phoneEditText);
		editTextStartWeight=(EditText)ll_Parent.findViewById(R.id.required_info_startEditText);
		editTextEndtWeight=(EditText)ll_Parent.findViewById(R.id.required_info_targettEditText);
		editTextLastName=(EditText)ll_Parent.findViewById(R.id.required_info_LastNmEditTexttt);
		imgViewMyJourneyPointer1=(ImageView)ll_Parent.findViewById(R.id.my_journey_pointer1);
		imgViewMyJourneyPointer2=(ImageView)ll_Parent.findViewById(R.id.my_journey_pointer2);
		imgViewMyJourneyPointer3=(ImageView)ll_Parent.findViewById(R.id.my_journey_pointer3);
		imgViewMyJourneyPointer4=(ImageView)ll_Parent.findViewById(R.id.my_journey_pointer4);
		btnContinue=(Button)findViewById(R.id.Doctor_intro_btn_Continue);
		// Built once and reused by showDoalogPopUp for every validation and error message.
		popupWindow = new Dialog( RegisterationActivity.this, android.R.style.Theme_Translucent);
		popupWindow.requestWindowFeature( Window.FEATURE_NO_TITLE );
		popupWindow.setContentView(R.layout.dialog_appointment);
		
		
		progressbar=(SeekBar)ll_Parent.findViewById(R.id.progress);
		progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
		// Disabled and not clickable, so the bar moves only through the pointer-image handlers
		// below.
		progressbar.setEnabled(false);
		progressbar.setClickable(false);
		progressbar.setProgress(0);
		
		// Tracks backspace (key code 67) so the watcher below knows whether to re-insert dashes
		editTextPhone.setOnKeyListener(new View.OnKeyListener() {	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// backspacePressed is set first and then cleared again for prior lengths 1, 2, 5,
				// 6 and 7, so it stays true for 3, 4, 8, 9 and any length above 9; lengths 8 and 9
				// also set backspaceAfterSecondDash.
				if((keyCode==KeyEvent.KEYCODE_DEL)){
					backspacePressed=true;
					if(phoneLength==9){
						backspaceAfterSecondDash = true;
					}
					if(phoneLength==8){
						backspaceAfterSecondDash = true;
					}
					if(phoneLength==7){
					
						backspacePressed=false;
						backspacePressed=false;
					}	
					if(phoneLength==6){
						backspacePressed = false;
					}		
					    if(phoneLength==4){
						backspacePressed=true;
					}
					if(phoneLength==5){
						backspacePressed=false;
					}
					if(phoneLength==1){
						backspacePressed = false;
					}
					
					if(phoneLength==2){
						backspacePressed = false;
					}
				}
				// Returning false lets the EditText still handle the key, so the deletion happens
				// and the text watcher then sees the new text with these flags already set.
				return false;
			}
		});
		// Inserts dashes into the phone number while it is typed
		TextWatcher mTextEditorWatcher = new TextWatcher() {
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	
	        }
	  
	        // Calling setText inside this method runs the watcher again with the new text before
	        // the cursor is placed, so every branch must leave the flags in a state that the
	        // nested call handles.
	        public void afterTextChanged(Editable s) {
	        	int count;
	        	phoneLength = editTextPhone.getText().length();
	        	// At 3 characters a typed digit gets a trailing dash ("123" becomes "123-"); after
	        	// backspace (deleting the dash from "123-") no dash is added and the cursor moves
	        	// one place back.
	        	if(editTextPhone.getText().length()==3){
	        		editTextPhone.getText().toString();
	        		if(!backspacePressed){
	        				editTextPhone.setText(s+"-");
	        				backspacePressed=false;
	        		}
	        		count = s.length()+1;
	        		if(backspacePressed){
	        			editTextPhone.setSelection(count-1);
	        			backspacePressed=false;
	        		}else{
	        			editTextPhone.setSelection(count);
	        			backspacePressed=false;
	        		}
	        	}else if(editTextPhone.getText().length()==7){
	        		if(!backspacePressed){
		       			 editTextPhone.setText(s+"-");
		       			backspacePressed=false;
		       		}
	        		count = s.length()+1;
	        		
	        		
	        		if(backspacePressed){
	        			backspacePressed=false;
	        			editTextPhone.setSelection(count-1);
	        		}else{
	        			editTextPhone.setSelection(count);
	        			backspacePressed=false;
	        	}
	        	}else{
	        		// Follows a deletion at 8 or 9 characters; every branch clears the flag, so
	        		// only the next change is affected.
	        		if(backspaceAfterSecondDash){
	        			if(phoneLength==6){
	        				backspaceAfterSecondDash=false;
	        			}else if(phoneLength ==8){
	        				backspaceAfterSecondDash=false;
	        				if(!backspacePressed){
	        					String phone = editTextPhone.getText().toString();
	        					String allButLast = phone.substring(0, phone.length() - 1);
	        					String lastChar = phone.substring(phone.length() - 1, phone.length());
	        					editTextPhone.setText(allButLast+"-"+lastChar);
	        					count = editTextPhone.length();
	        					editTextPhone.setSelection(count);
	        					}else{
	        					count = editTextPhone.length();
	        					editTextPhone.setSelection(count);
	        					}
	        				}else if(phoneLength==6){
	        					backspaceAfterSecondDash=false;
	        					count = editTextPhone.length();
	        					editTextPhone.setSelection(count);
	        				}
	        				else if(phoneLength==9){
	        					backspaceAfterSecondDash=false;
	        					count = editTextPhone.length();
	        					editTextPhone.setSelection(count);
	        				}	else {
	        					backspaceAfterSecondDash=false;
	        					String phone = editTextPhone.getText().toString();
	        					String allButLast = phone.substring(0, phone.length() - 1);
	        					String lastChar = phone.substring(phone.length() - 1, phone.length());
	        					editTextPhone.setText(allButLast+"-"+lastChar);
	        					count = editTextPhone.length();
	        					editTextPhone.setSelection(count);
	        				}
	        		}else{
		        		// At 4 characters with backspacePressed still set, a dash goes before the
		        		// last character, so "1234" becomes "123-4".
		        		if(phoneLength==4){
		        			if(backspacePressed){
		        				backspacePressed=false;
		        				String phone = editTextPhone.getText().toString();
	        					String allButLast = phone.substring(0, phone.length() - 1);
	        					String lastChar = phone.substring(phone.length() - 1, phone.length());
	        					editTextPhone.setText(allButLast+"-"+lastChar);

	        					count = editTextPhone.length();
	        					
	        					editTextPhone.setSelection(count);	
		        			}
		        		}
	        		}
	        		// Cleared at the end of every other length so a stale backspace flag cannot
	        		// stop the next dash from being added.
	        		backspacePressed = false;
	        	}
	        }
	    };
	    editTextPhone.addTextChangedListener(mTextEditorWatcher);
		
		
		imgViewMyJourneyPointer1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First stage: progress 3 on low density, 0 on every other density.
				if(dpiClassification==DisplayMetrics.DENSITY_LOW){
					progressbar.setProgress(3);
				}else{
					startPvalue=0;
					progressbar.setProgress(startPvalue);
				}
				currentValueSeekbar = "25";
				}
		});
		
		imgViewMyJourneyPointer2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Second stage: progress 28 on low density and 29 on all others; startPvalue
				// changes only in the fallback branch and does not affect the value set.
				if(dpiClassification==DisplayMetrics.DENSITY_LOW){
					progressbar.setProgress(28);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_MEDIUM){
					progressbar.setProgress(29);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
					progressbar.setProgress(29);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_XHIGH){
					progressbar.setProgress(29);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_XXHIGH){
					progressbar.setProgress(29);
				}else{
					startPvalue=30;
					progressbar.setProgress(29);
				}
				
				currentValueSeekbar = "50";
			}
		});	
		

		imgViewMyJourneyPointer3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Third stage: 63 on low density and unmatched densities, 64 on medium, 65 on
				// high, xhigh and xxhigh.
				if(dpiClassification==DisplayMetrics.DENSITY_LOW){
					progressbar.setProgress(63);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_MEDIUM){
					progressbar.setProgress(64);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
					progressbar.setProgress(65);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_XHIGH){
					progressbar.setProgress(65);
				}
				else if(dpiClassification==DisplayMetrics.DENSITY_XXHIGH){
					progressbar.setProgress(65);
				}else{
					progressbar.setProgress(63);
				}
				
				
				currentValueSeekbar = "75";	
			}
		});
		
		imgViewMyJourneyPointer4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Last stage: 101 on high density, 100 everywhere else.
				if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
					progressbar.setProgress(101);
				}else{
					startPvalue=100;
					progressbar.setProgress(startPvalue);
				}
				currentValueSeekbar = "100";
			}
		});
		
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Progress of exactly 30, 60 or 90 overrides the stage; any other value keeps
				// whatever stage the last pointer tap set.
				int prog = progressbar.getProgress();
				if(prog==60){
					currentValueSeekbar = "75";
				}
				if(prog==30){
					currentValueSeekbar = "50";
				}
				if(prog==90){
					currentValueSeekbar = "100";
				}
				
				
				Double startWeightVal = 0.0;
				Double targetWeightVal = 0.0;
				nameStr = editTextName.getText().toString();
				lastNameStr = editTextLastName.getText().toString();
				emailStr = editTextEmail.getText().toString();
				phoneStr = editTextPhone.getText().toString();
				startWeightStr = editTextStartWeight.getText().toString().trim();
				targetWeightStr = editTextEndtWeight.getText().toString().trim();
				
				// A parse failure leaves 0.0, and if the start weight fails the target is not
				// parsed at all; 0.0 fails the "<= 1" checks below, so input such as "abc" is
				// reported as a missing weight.
				try {
					startWeightVal = Double.parseDouble(editTextStartWeight.getText().toString());	
					targetWeightVal = Double.parseDouble(editTextEndtWeight.getText().toString());
				} catch (Exception e) {}
				
				Pattern emailPattern =  Patterns.EMAIL_ADDRESS;
				
				// Checks run in order and only the first failure is shown. A first name of 35
				// characters or more is rejected (34 passes), and a last name must be under 20
				// characters.
				if(nameStr.equalsIgnoreCase("")){
					showDoalogPopUp(getResources().getString(R.string.warn_please_enter_first_name));
				}else if(nameStr.length()>=35){
					showDoalogPopUp("First name does not exist");
				}
				else if(lastNameStr.length()>=20){
					showDoalogPopUp("Last name does not exist");
				}
				else if(emailStr.equalsIgnoreCase("")){
					showDoalogPopUp("Please enter your email address");
				}
				else if(!emailPattern.matcher(emailStr).matches()){
					showDoalogPopUp("Please enter valid email id");
				}
				else if(phoneStr.equalsIgnoreCase("")){
					showDoalogPopUp("Please enter phone number");
				}else if(phoneStr.length()>=7&&phoneStr.length()<=15){ 
				if(phoneStr.equalsIgnoreCase("0000000000")){
					showDoalogPopUp("Does not exist phone number");
				}
				else if(startWeightStr.equalsIgnoreCase("") || startWeightVal <= 1){
					showDoalogPopUp("Please enter starting weight");
				}
				else if(targetWeightStr.equalsIgnoreCase("") || targetWeightVal <= 1){
					showDoalogPopUp("Please enter target weight");
				}
				else if( "45".equalsIgnoreCase("")){
					showDoalogPopUp("Clinic id is not null");
				}
				else if (targetWeightVal >= startWeightVal) {
					showDoalogPopUp("Target weight cannot be greater.");
				}
				else{
						
					//disable keyboard
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btnContinue.getWindowToken(), 0);
					PreferenceUtils.setUserName( RegisterationActivity.this, nameStr);
					PreferenceUtils.setUserEmail( RegisterationActivity.this,emailStr );
					PreferenceUtils.setUserPhone( RegisterationActivity.this,phoneStr );
					PreferenceUtils.setUserEmail( RegisterationActivity.this,emailStr );
					// Progress under 5 means the first stage is selected (0 or 3) or no pointer
					// was tapped. Either answer sets update_register_id before starting the task,
					// because doInBackground reads it.
					if(progressbar.getProgress() < 5){
						FlurryAgent.logEvent("Considering Surgery Information");
						alertBuilder_OnLineSeminar.setMessage("It looks like you are considering weight loss surgery. Can we contact you regarding our services?");
						alertBuilder_OnLineSeminar.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface arg0, int arg1) 
							{
								update_register_id = "1";
								if(AppUtility.isConnectivityAvailable(RegisterationActivity.this))
								{
									new AsyncTaskRegistration().execute();
								}
								else
								{
									AppUtility.showDoalogPopUp(RegisterationActivity.this, "The application requires working internet connection.");
								}
								// Logged when Yes is tapped, whether or not the device was online.
								FlurryAgent.logEvent("Please Contact Me Information");
								
							}
						});
						alertBuilder_OnLineSeminar.setNegativeButton("No", new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface arg0, int arg1) 
							{
								update_register_id = "0";
								if(AppUtility.isConnectivityAvailable(RegisterationActivity.this))
								{
									new AsyncTaskRegistration().execute();
								}
								else
								{
									AppUtility.showDoalogPopUp(RegisterationActivity.this, "The application requires working internet connection.");
								}
							}
						});
						alertBuilder_OnLineSeminar.show();
					}else{
						// Any other stage registers without asking and sends "0".
						update_register_id = "0";
						if(AppUtility.isConnectivityAvailable(RegisterationActivity.this))
						{
							new AsyncTaskRegistration().execute();
						}
						else
						{
							AppUtility.showDoalogPopUp(RegisterationActivity.this, "The application requires working internet connection.");
						}
					}
					
				}
				}
				else{
					showDoalogPopUp("Please enter phone number in 7 to 15 digits");
				}
			}
		});
}	
	
	/**
	 * The popup is shown before its views are looked up, and the OK listener is rebound on each
	 * call; a later message replaces the text of an earlier one.
	 */
	protected void showDoalogPopUp(String messageStr) {
		popupWindow.show();
		okButton = (Button)popupWindow.findViewById(R.id.dialog_ok_btn);
		dialog_txt = (TextView)popupWindow.findViewById(R.id.dialog_txt);
		dialog_txt.setText(messageStr);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	
	
	/**
	 * Posts the form with the fixed clinic id "45" and platform "android", reading the activity
	 * fields when doInBackground runs, then shows a result dialog on the UI thread.
	 */
	class AsyncTaskRegistration extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgressDialog;
		private String mResponseStr = "";
		private PostMethodInterface mCommonPost;
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();
		@Override
		protected void onPreExecute() 
		{
			mProgressDialog = ProgressDialog.show(RegisterationActivity.this, "", getResources().getString(R.string.loading), true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			// Exceptions here are swallowed and leave mResponseStr empty; parsing "" in
			// onPostExecute then throws, which leads to the "Registration failed" popup.
			try 
			{
				mCommonPost = new CommonPostMethodBarriapp();
				mResponseStr = mCommonPost.registerUser("45", nameStr, lastNameStr, emailStr, phoneStr,startWeightStr, targetWeightStr, currentValueSeekbar, "android" , device_tocken, update_register_id);
				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = commonMethodPars.getRegistrationModelParse(mResponseStr);
				Log.d("Web_Response", mResponseStr);
			} catch (Exception e) {}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			try 
			{
				// A response.msg of "Email already exist" (any case) takes priority over the
				// parsed rows and sets isUserRegistered to false before the dialog is built,
				// because the dialog's constructor reads that flag.
				JSONObject myjson1 = new JSONObject(mResponseStr).getJSONObject("response");
				String msg=myjson1.getString("msg");
				if(msg.equalsIgnoreCase("Email already exist")){
					isUserRegistered = false;
					dialogAllreadyExisttBtn = new DialogAllreadyExisttBtn(RegisterationActivity.this, getString(R.string.appointment_dialog_text1));
					dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAllreadyExisttBtn.show();
				}
				else if(mResponceArray.size() > 0)
				{
					// Row 0 supplies the name at index 3 and the user id at index 2, overwriting
					// the name saved before the request; the weights come from the form.
					PreferenceUtils.setUserName( RegisterationActivity.this, mResponceArray.get(0)[3]);
					PreferenceUtils.setUserID( RegisterationActivity.this, mResponceArray.get(0)[2]);	
					PreferenceUtils.setUserStartWeight( RegisterationActivity.this,startWeightStr);
					PreferenceUtils.setUserTargetWeight(RegisterationActivity.this, targetWeightStr);
					isUserRegistered = true;
					dialogAllreadyExisttBtn = new DialogAllreadyExisttBtn(RegisterationActivity.this, getString(R.string.appointment_dialog_text1));
					dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAllreadyExisttBtn.show();
				}
				
			} 
			catch (Exception e) 
			{
				mResponceArray.addAll(new ArrayList<String[]>());
				Log.e("Error", " In AsyncTaskRegistration :: onPostExecute "+e.toString());
				showDoalogPopUp("Registration failed. Please try again.");
			}	
			
			// Placed after the try/catch so the loading dialog closes on success, on failure, and
			// when neither branch matches and no dialog is shown.
			mProgressDialog.dismiss();
		}
	
	}
	/**
	 * Result dialog whose text and buttons depend on isUserRegistered at construction time: on
	 * success only Done is shown; otherwise Yes and No ask whether to continue with the existing
	 * account. It cannot be cancelled, so one of its buttons must be tapped to close it. Each
	 * button uses its own listener, and the interface method does nothing.
	 */
	public class DialogAllreadyExisttBtn extends Dialog implements android.view.View.OnClickListener 
	{
		Button btnOk,btnCancel,btnDone;
		TextView txtDialog;
		public DialogAllreadyExisttBtn(Context mContext, String message1) {
			super(mContext);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			setCancelable(false);

			btnOk=(Button)findViewById(R.id.invitation_dialog_yes_btn);
			btnCancel=(Button)findViewById(R.id.invitation_dialog_no_btn);
			txtDialog=(TextView)findViewById(R.id.invitation_dialog_txt);
			btnDone=(Button)findViewById(R.id.invitation_dialog_ok_btn);
			btnDone.setText("Done");
			if(isUserRegistered){
				txtDialog.setText("Registration Successful");
				btnOk.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
				btnDone.setVisibility(View.VISIBLE);
			}else{
				txtDialog.setText("Account already exists. Do you want to continue?");
			}
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				dismiss();
				// Yes loads the account already linked to this email instead of registering again.
				new AsyncTaskAllReadyExist().execute();
				}
			});
			
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				dismiss();
				}
			});	
			
			btnDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					startActivity(new Intent(RegisterationActivity.this, DashboardActivity.class));	
					// finish removes this form so that Back from the dashboard does not return to
					// it.
					finish();	
				}
			});
		}
		

		@Override
		public void onClick(View v) {
		}
	}
	
	/**
	 * Looks up the account by email with the same clinic id and platform. On a "success" message
	 * it stores the server's first name and user id, plus the weights typed in this form, then
	 * opens the dashboard.
	 */
	private class AsyncTaskAllReadyExist extends AsyncTask<Void, Void, Void>{
		private ProgressDialog mProgressDialog;
		private String mResponseStr = "";
		private PostMethodInterface mCommonPost;
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(RegisterationActivity.this, "", getResources().getString(R.string.loading), true);
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			try 
			{
				mCommonPost = new CommonPostMethodBarriapp();
				mResponseStr = mCommonPost.allReadyExistgetUser("45", emailStr,device_tocken, "android");
				Log.d("Web_Response", mResponseStr);
				
			} 
			catch (Exception e) 
			{
				GetResponceArray2.addAll(new ArrayList<String[]>());
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			// The loading dialog is closed before parsing here, so the error popup below appears
			// with no loader behind it.
			mProgressDialog.dismiss();
			try {	
				JSONObject myjson1 = new JSONObject(mResponseStr).getJSONObject("response");
				// The comparison is case-sensitive; any other message leaves the user on this form
				// with no popup.
				if(myjson1.getString("message").equals("success")){
					
					PreferenceUtils.setUserName( RegisterationActivity.this, myjson1.getString("first_name") );
					PreferenceUtils.setUserID( RegisterationActivity.this, myjson1.getString("user_id"));	
				
					PreferenceUtils.setUserStartWeight( RegisterationActivity.this,startWeightStr);
					PreferenceUtils.setUserTargetWeight(RegisterationActivity.this, targetWeightStr);
					startActivity(new Intent(RegisterationActivity.this, DashboardActivity.class));	
					finish();
				}
			}catch (Exception e) {
				Log.e("Error", " In YourAsyncTaskSeminarEmail :: doInBackground "+e.toString());
				GetResponceArray2.addAll(new ArrayList<String[]>());
				showDoalogPopUp("Your account could not be loaded. Please try again.");
		}
			
	}	
}
	/**
	 * Stores the raw density from the resource metrics in dpiClassification and returns a bucket
	 * name based on the window's display metrics: 120 or below gives "ldpi", 160 or below "mdpi",
	 * and anything higher "hdpi" (for example 320 gives "hdpi"). A context that is not an Activity
	 * returns "hdpi" and leaves dpiClassification at 0.
	 */
	private String getDensity(Context context){
		String mDensity = "hdpi";
		DisplayMetrics metrics = new DisplayMetrics();
		if(!(context instanceof Activity)){
			mDensity = "hdpi";
		}
		else{
			Activity activity = (Activity)context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			dpiClassification = dm.densityDpi;//160 ,240, 320,480 
			if (metrics.densityDpi <= 120) {
				mDensity = "ldpi";
			} 
			else if (metrics.densityDpi <= 160) {
				mDensity = "mdpi";
			} 
			else {
				mDensity = "hdpi";
			}
		}
		return mDensity;
	}
}
