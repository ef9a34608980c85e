/*
 * Shows the terms and conditions page bundled in the app's assets inside a WebView, which is
 * placed into the base activity's layout. A loading dialog appears as the screen is created, and a
 * background thread closes it after a fixed delay whether or not the page has finished loading.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.IOException;

public class TermAndConditionPage extends BaseActivity {
	WebView termsWebView;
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

		// Indeterminate and shown before the page starts loading; only the timer thread below and
		// onDestroy close it.
		lodingProgressDialog = ProgressDialog.show(TermAndConditionPage.this, "",
				"Loading", true);
		termsWebView = (WebView) TermAndConditionllContent.findViewById(R.id.term_codition_txt);

		// Dismiss the loading dialog after three seconds
		Thread loadingThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);
					// The dismiss is posted to the UI thread, because dialogs must be changed from
					// the thread that owns them.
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
		termsWebView.setScrollbarFadingEnabled(true);
		// Any exception from loading is swallowed, leaving a blank web view with no message.
		try {
			loadTermsPage();
		} catch (Exception e) {
		}
	}

	// Loads the bundled terms and conditions page into the web view
	@SuppressLint("SetJavaScriptEnabled")
	public void loadTermsPage() throws IOException {

		termsWebView.setWebChromeClient(new WebChromeClient());
		// With a WebViewClient set, links tapped in the page open inside this WebView instead of
		// an external browser.
		termsWebView.setWebViewClient(new WebViewClient());
		termsWebView.setHorizontalScrollBarEnabled(true);
		termsWebView.setVerticalScrollBarEnabled(true);
		termsWebView.getSettings().setJavaScriptEnabled(true);
		termsWebView.setScrollbarFadingEnabled(true);
		termsWebView.loadUrl("file:///android_asset/termscondition_umc.html");
	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so the timer's late dismiss finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}

}
