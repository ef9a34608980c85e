package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONObject;

public class VideoViewActivity extends BaseActivity
{
	@SuppressLint("SetJavaScriptEnabled")

	public static final String B_KEY_URL = "B_KEY_URL";
	private LinearLayout onLineSeminarBasell;
	private LinearLayout onLineSeminarinflate;
	
	private String URL = "";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		base_LY_top.setVisibility(View.GONE);
		
		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);	
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);
		onLineSeminarinflate = new LinearLayout(this);
		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.online_seminar, null);	
		onLineSeminarBasell.addView(onLineSeminarinflate);
	
		// getExtras() is not null-checked, so the launching intent must carry extras with the URL
		// under B_KEY_URL.
		URL = getIntent().getExtras().getString(B_KEY_URL);
		// Play the seminar video in an external player
		Intent intent =new Intent(Intent.ACTION_VIEW);                                                   
		intent.setDataAndType(Uri.parse(URL), "video/*");                                               
		// The request code is never checked on return, so any result from the player, including a
		// plain back press, opens the contact prompt.
		startActivityForResult(intent, 1); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		showCustomPopUp();
	}

	protected void forceFullyCalledBackPress(){
		super.onBackPressed();
	}

	@Override
	protected void showCustomPopUp()
	{
		// The builder is inherited from BaseActivity, and its message and buttons are set again on
		// each call.
		alertBuilder_OnLineSeminar.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");

		alertBuilder_OnLineSeminar.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{

			public void onClick(DialogInterface dialog, int which) 
			{				
				new YourAsyncTaskSeminarEmail().execute();
			}

		});
		alertBuilder_OnLineSeminar.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
				forceFullyCalledBackPress();
			}
		});
		alertBuilder_OnLineSeminar.show(); 
	}

	/**
	 * Shows a blocking progress dialog on the UI thread, runs the post in the background and reads
	 * the reply back on the UI thread.
	 */
	private class YourAsyncTaskSeminarEmail extends AsyncTask<Void, Void, Void>
	               {

		private ProgressDialog mProgressDialog;
	private PostMethodInterface mCommonPost;
		private String mResponseStr = "";

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(VideoViewActivity.this,
					"", "Loading", true);
		};

		@Override
		protected Void doInBackground(Void... params) {
			try {
			mCommonPost = new CommonPostMethodBarriapp();
			mResponseStr = mCommonPost.seminarEmail("45",PreferenceUtils.getUserID(VideoViewActivity.this));
		}catch (Exception e) {
			Log.e("Error"," In YourAsyncTaskSeminarEmail :: doInBackground "+e.toString());
		}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// mResponseStr stays empty when the post threw, so no result dialog appears and only
			// the progress dialog is closed.
			if (!mResponseStr.equalsIgnoreCase(""))
	        {
			try {
	        	JSONObject mJsonObj=new JSONObject(mResponseStr);
	        	String success=mJsonObj.getString("response");

	        	// Only an exact, case-sensitive "Thank You" counts as success. A reply without a
	        	// response field throws, is logged, and shows no dialog.
	        	if(success.equals("Thank You")){

	        		alertBuilder_SeminarEmail.setMessage("Thank You");					
				alertBuilder_SeminarEmail.setNegativeButton("Ok",new DialogInterface.OnClickListener() 
				{

						public void onClick(DialogInterface dialog, int which)
					{
							Intent mIntent = new Intent(VideoViewActivity.this, DashboardActivity.class);
						    // CLEAR_TOP with NEW_TASK returns to the dashboard and drops the
						    // activities above it.
						    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        startActivity(mIntent);
						    finish();		      
					}
				});
					alertBuilder_SeminarEmail.show(); 				
	        	}
				else{
					alertBuilder_SeminarEmail.setMessage("Failed the sending mail request");					
					alertBuilder_SeminarEmail.setNegativeButton("Ok",new DialogInterface.OnClickListener() 
					{

							public void onClick(DialogInterface dialog, int which)
						{
							    finish();		      
						}
					});
						alertBuilder_SeminarEmail.show(); 				
	        	}
			}catch (Exception e) {
				Log.e("Error"," In YourAsyncTaskSeminarEmail :: onPostExecute "+e.toString());
			}
			}
			// Runs after both branches and after a parse error, so the progress dialog closes in
			// every case.
			mProgressDialog.dismiss();
		};
	}
}
