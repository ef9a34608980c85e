/*
 * Full-screen no-connection notice whose retry button and back key both take the user to the
 * device home screen instead of back into the app.
 */
package com.lanleno.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NoConnectivityPopUp extends Activity {

	private Button btnViewRetry;
	private TextView txtViewRetryDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_connectivity_network);

		btnViewRetry = (Button) findViewById(R.id.retry);
		txtViewRetryDialog = (TextView) findViewById(R.id.retry_dialog_txt);
		txtViewRetryDialog
				.setText("This application require a working internet connection. Please try again later. ");

		btnViewRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitApp();

			}
		});
	}

	@Override
	public void onBackPressed() {
		exitApp();
	}

	/**
	 * Starts the home screen in a new task; this activity is not finished here, so it stays in the
	 * back stack.
	 */
	void exitApp() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
