package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * Shows the bundled terms page from app assets inside the shared base layout.
 */
public class TermAndConditionPage extends BaseActivity {
	WebView qAns;
	ProgressDialog lodingProgressDialog;

	LinearLayout TermAndConditionllContent, TermAndConditionlldesign,
			base_LY_top;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TermAndConditionllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		TermAndConditionlldesign = new LinearLayout(this);
		TermAndConditionlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.term_and_condition, null);

		TermAndConditionllContent.addView(TermAndConditionlldesign);

		// The dialog is dismissed on a timer, not when the page finishes loading.
		lodingProgressDialog = ProgressDialog.show(TermAndConditionPage.this, "",
				"Loading", true);
		qAns = (WebView) TermAndConditionllContent.findViewById(R.id.term_codition_txt);

		// Dismiss the loading dialog after three seconds
		Thread loadingThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);
					TermAndConditionPage.this.runOnUiThread(new Runnable() {
						public void run() {
							lodingProgressDialog.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		loadingThread.start();
		qAns.setScrollbarFadingEnabled(true);
		try {
			// A load failure is swallowed and leaves a blank web view with no message.
			PlayWithRawFiles();
		} catch (Exception e) {
		}
	}

	// Loads the bundled terms and conditions page into the web view
	@SuppressLint("SetJavaScriptEnabled")
	public void PlayWithRawFiles() throws IOException {

		qAns.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link taps inside this web view instead of opening a browser.
		qAns.setWebViewClient(new WebViewClient());
		qAns.setHorizontalScrollBarEnabled(true);
		qAns.setVerticalScrollBarEnabled(true);
		qAns.getSettings().setJavaScriptEnabled(true);
		qAns.setScrollbarFadingEnabled(true);
		qAns.loadUrl("file:///android_asset/termscondition_umc.html");
	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so the timer's late dismiss finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}

}
