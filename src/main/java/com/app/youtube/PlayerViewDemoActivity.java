/*
 * Plays one cued video in a YouTube player view and, instead of leaving at once on back, asks the
 * user whether they may be contacted. "No" finishes the activity; "Yes" runs a background task
 * that posts a seminar email request with the stored user id, then shows the server's answer in a
 * second dialog. A "Thank You" answer returns to the dashboard; any other answer finishes the
 * activity. Both dialog builders are created in onCreate and reused by the popup and the task.
 */
package com.app.youtube;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanleno.main.DashboardActivity;
import com.lanleno.main.R;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONObject;

/**
 * Activity showing the online seminar video in a <code>YouTubePlayerView</code>. On back press it asks
 * whether the user may be contacted and sends a seminar email request if so.
 */
public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {
	AlertDialog.Builder alertBuilder_OnLineSeminar,alertBuilder_SeminarEmail;
	final String ERROR="Error";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playerview_demo);
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Passing this activity as the listener is what makes onInitializationSuccess below
        // receive the player once the view is ready.
        playerView.initialize(DeveloperKey.DEVELOPER_KEY, this);
        alertBuilder_OnLineSeminar=new AlertDialog.Builder(this);
        alertBuilder_SeminarEmail=new AlertDialog.Builder(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player is restored from saved state it keeps its video and position, so the
        // video is cued only on a fresh start; cueing loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo("vTS5ZdicVGY"); 
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
	@Override
	public void onBackPressed() {
		// Back never leaves directly; the dialog's buttons decide.
		showCustomPopUp();
	}


	/**
	 * Runs the default back behaviour, skipping the override above, which would only show the
	 * dialog again.
	 */
	protected void forceFullyCalledBackPress() {
		super.onBackPressed();
	}

	protected void showCustomPopUp() {
		alertBuilder_OnLineSeminar.setMessage(
				"Thank you for watching our online seminar, can we contact you regarding our services?");
		alertBuilder_OnLineSeminar.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						new YourAsyncTaskSeminarEmail().execute();
					}
				});
		alertBuilder_OnLineSeminar.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
						forceFullyCalledBackPress();
					}
				});

		alertBuilder_OnLineSeminar.show();
	}
	
	private class YourAsyncTaskSeminarEmail extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private PostMethodInterface mCommonPost;
		private String mResponseStr="";
		@Override
		protected void onPreExecute() {
			mProgressDialog=ProgressDialog.show(PlayerViewDemoActivity.this,"","Loading",true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				mCommonPost = new CommonPostMethodBarriapp();
				// The network call runs here, off the UI thread; if it throws, the exception is
				// logged and mResponseStr stays empty.
				mResponseStr=mCommonPost.seminarEmail("45", PreferenceUtils.getUserID(PlayerViewDemoActivity.this));

			} catch (Exception ex) {
				Log.e(ERROR, " In YourAsyncTaskSeminarEmail :: doInBackground "+ex.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// An empty response shows no result dialog; only the progress dialog is dismissed.
			if(!mResponseStr.equalsIgnoreCase("")){
				try {
					JSONObject mJsonObject = new JSONObject(mResponseStr);

					// The response must be JSON with a "response" key; invalid JSON or a missing
					// key throws, is logged, and no dialog is shown.
					if (mJsonObject.getString("response").equals("Thank You")) {
						alertBuilder_SeminarEmail.setMessage("Thank You");
						alertBuilder_SeminarEmail.setNegativeButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										Intent mIntent=new Intent(PlayerViewDemoActivity.this, DashboardActivity.class);
										// With CLEAR_TOP, an existing dashboard instance is
										// brought forward and the activities above it are removed.
										mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(mIntent);
										finish();
									}
								});
						alertBuilder_SeminarEmail.show();
					} else {
						alertBuilder_SeminarEmail.setMessage("Failed the sending mail request");
						alertBuilder_SeminarEmail.setNegativeButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										finish();
									}
								});
						alertBuilder_SeminarEmail.show();
					}
				} catch (Exception ex) {
					Log.e(ERROR, " In YourAsyncTaskSeminarEmail :: onPostExecute "+ex.toString());
				}
			}
			// Reached on every path, including parse failures, so the loading dialog never stays
			// open.
			mProgressDialog.dismiss();
		}

	}

}
