/*
 * Plays a seminar video whose address arrives in the "OnLineSeminarurl" intent extra, inside the
 * base layout supplied by BaseActivity. When playback ends, showPopUp asks whether to email
 * paperwork. Yes runs AsyncTaskSeminar, which posts the request off the UI thread and then shows
 * DialogThankYou. No, or Done in that dialog, returns to DashboardActivity. A loading dialog
 * opened in onCreate is closed either by a ten-second timer thread or in onDestroy. openQuizPage
 * swaps the video for a WebView that loads a fixed quiz page, reusing the URL field.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanleno.util.AppConstants;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONObject;

import java.util.ArrayList;

public class OnLineSeminar1 extends BaseActivity {

	/**
	 * onLineSeminarBasell is the shared container from the base layout. onLineSeminarinflate is
	 * the inflated online_seminar layout that holds both the video view and the web view.
	 */
	private LinearLayout onLineSeminarinflate, onLineSeminarBasell;
	private VideoView vv;
	private ProgressDialog lodingProgressDialog;
	private WebView onlineseminar_webview;
	/**
	 * Starts as the video address taken from the intent, and is overwritten with the quiz address
	 * when openQuizPage runs.
	 */
	private String URL = "";
	/**
	 * Static, so one value is shared by every instance of this screen; it is set to false on each
	 * resume.
	 */
	static boolean floagOnlineSem;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hides the top bar inherited from BaseActivity so the video area gets the whole screen.
		base_LY_top.setVisibility(View.GONE);

		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);

		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);

		onLineSeminarinflate = new LinearLayout(this);

		// The spinner is shown before the video starts and dismissed by the timer thread below
		// or when the screen closes, not by the player being ready.
		lodingProgressDialog = ProgressDialog.show(OnLineSeminar1.this, "", "Loading", true);

		// Inflated with a null parent, so the layout is attached by hand with addView before its
		// views are shown.
		onLineSeminarinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.online_seminar, null);

		vv = (VideoView) onLineSeminarinflate.findViewById(R.id.onlineseminar_videoView);
		onLineSeminarBasell.addView(onLineSeminarinflate);

		onlineseminar_webview = (WebView) onLineSeminarinflate.findViewById(R.id.onlineseminar_webview);
		onlineseminar_webview.setVisibility(View.GONE);

		// The extras must be present and carry "OnLineSeminarurl"; OnLineSeminarPre supplies it
		// together with type "2".
		Bundle bundle = getIntent().getExtras();
		bundle.getString("type");
		URL = bundle.getString("OnLineSeminarurl");		

		// The MediaController supplies the on-screen play, pause and seek controls, and
		// requestFocus lets it receive key events.
		vv.setVideoURI(Uri.parse(URL));
		vv.setMediaController(new MediaController(this));
		vv.requestFocus();
		vv.start();
		
		// Fires once the video plays to its end, which is the only place in this class that opens
		// the email question.
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				showPopUp();		
				
			}
		});

		// Dismiss the loading dialog after ten seconds
		Thread dismissThread = new Thread() {

			public void run() {
				try {
					// Waits 10,000 ms, which is ten seconds, however long the video actually takes
					// to buffer.
					sleep(10000);

					// The dialog belongs to the UI thread, so the dismiss is posted there rather
					// than run on this worker thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							lodingProgressDialog.dismiss();
						}
					});
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}

		};
		dismissThread.start();

	}

	/**
	 * Reconfigures the inherited alertBuilder_OnLineSeminar every time it is called. Yes starts a
	 * new AsyncTaskSeminar; No goes back to the dashboard.
	 */
	protected void showPopUp() {
		alertBuilder_OnLineSeminar.setMessage("Can we email you our new patient paperwork?");
		alertBuilder_OnLineSeminar.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				new AsyncTaskSeminar().execute();

			}
		});

		alertBuilder_OnLineSeminar.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent mIntent = new Intent(OnLineSeminar1.this, DashboardActivity.class);
				// CLEAR_TOP brings an existing DashboardActivity forward and removes the
				// activities above it, this screen included.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
			}
		});

		alertBuilder_OnLineSeminar.show();

	}

	/**
	 * Posts the email request off the UI thread; the dialog thanks the user only when the server
	 * answers "Thank You", and otherwise says the request failed.
	 */
	class AsyncTaskSeminar extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private PostMethodInterface mCommonPost;
		/**
		 * Stays "" if the post throws before it returns a response.
		 */
		private String mResponseStr = "";
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();
		/**
		 * False by default, so every exception path ends in the failure message.
		 */
		private boolean mSent = false;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(OnLineSeminar1.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				mCommonPost = new CommonPostMethodBarriapp();
				// Sends the fixed "45" together with the logged-in user id held in
				// AppConstants.USER_ID.
				mResponseStr = mCommonPost.seminarEmail_stlukes("45", AppConstants.USER_ID);
				Log.d("Web_Response", mResponseStr);
				// A failed request answers "", which does not parse and leaves mSent false.
				mSent = new JSONObject(mResponseStr).getString("response").equals("Thank You");

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// mSent selects the text: true gives "Thank You", anything else gives "Failed the
				// sending mail request".
				DialogThankYou thankYouDialog = new DialogThankYou(OnLineSeminar1.this, mSent ? "Thank You" : "Failed the sending mail request");
				// A transparent window background lets only the dialog_invitation layout's own
				// drawing show.
				thankYouDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				thankYouDialog.show();

			} catch (Exception e) {

			}
			// Placed outside the try, so the loading spinner closes even if building the result
			// dialog throws.
			mProgressDialog.dismiss();

		}
	}
	    
	    /**
	     * Hides the video and shows the web view, then sets up JavaScript, DOM storage, app cache,
	     * zoom and a wide viewport before loading the quiz address.
	     */
	    @SuppressLint("SetJavaScriptEnabled")
	    protected void openQuizPage() {
	    	URL="http://www.hospital-portal.example/bariatricquiz";
			vv.setVisibility(View.GONE);
			onlineseminar_webview.setVisibility(View.VISIBLE);
			
			onlineseminar_webview.getSettings().setJavaScriptEnabled(true);
			onlineseminar_webview.getSettings().setAllowFileAccess(true);
			onlineseminar_webview.getSettings().setAppCacheEnabled(true);
			// Presents a fixed mobile browser user agent to the quiz site.
			onlineseminar_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		   onlineseminar_webview.getSettings().setDomStorageEnabled(true);
	
			onlineseminar_webview.getSettings().setUseWideViewPort(true);
			
			onlineseminar_webview.getSettings().setBuiltInZoomControls(true);

			onlineseminar_webview.getSettings().setPluginState(WebSettings.PluginState.OFF);
			
			onlineseminar_webview.getSettings().setAllowFileAccess(true);
			onlineseminar_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			onlineseminar_webview.getSettings().setSupportZoom(true);
			onlineseminar_webview.loadUrl(URL);
			onlineseminar_webview.setVerticalFadingEdgeEnabled(true);
		}
	    
	    /**
	     * Reuses the invitation layout but hides its yes and no buttons, so Done is the only
	     * control left.
	     */
	    private class DialogThankYou extends Dialog 
	    {
			private Button btnOk, btnCancel,btnDone;
			private TextView txtDialog;
			
			public DialogThankYou(Context context, String txtMessage) 
			{
				super(context);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.dialog_invitation);
				// Because the dialog can't be cancelled, Back does not close it and Done is the
				// only way out. Done returns to the dashboard.
				setCancelable(false);

				btnOk = (Button) findViewById(R.id.invitation_dialog_yes_btn);
				btnCancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
				txtDialog = (TextView) findViewById(R.id.invitation_dialog_txt);
				btnDone = (Button) findViewById(R.id.invitation_dialog_ok_btn);
				
				btnDone.setText("Done");
				txtDialog.setText(txtMessage);
				
				btnOk.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
				btnDone.setVisibility(View.VISIBLE);

				btnDone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 Intent mIntent = new Intent(OnLineSeminar1.this, DashboardActivity.class);
                           mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(mIntent);
					}
				});
			}
		}
		@Override
	    protected void onResume() {
	    	super.onResume();
	    	// Cleared on every resume, including the first one right after onCreate.
	    	floagOnlineSem=false;
	    }

	@Override
	protected void onDestroy() {
		// Closed with the screen, so the timer's late dismiss finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
