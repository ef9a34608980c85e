/*
 * Shows a web page in a WebView placed inside BaseActivity's base layout, with a loading dialog
 * shown over it for a fixed time. onCreate adds the layout, hides the top bar and calls loadUrl,
 * which takes the address from the fburl extra and sets up the WebView. A background thread then
 * waits three seconds and dismisses the dialog, whether or not the page has finished loading.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

@SuppressLint("SetJavaScriptEnabled")
public class SupportGroupFb extends BaseActivity {
	ProgressDialog lodingProgressDialog;
	WebView support_group_webview;
	LinearLayout SupportGrlldesign;
	LinearLayout base_LY_top;
	LinearLayout SupportGrllContent;

	String URL="";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrllContent.setBackgroundColor(Color.WHITE);

		SupportGrlldesign = new LinearLayout(this);
		lodingProgressDialog = ProgressDialog.show(SupportGroupFb.this, "", "Loading", true);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.facebook_webiew, null);
		SupportGrllContent.addView(SupportGrlldesign);

		support_group_webview = (WebView) SupportGrllContent.findViewById(R.id.support_group_webview);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		// GONE removes the top bar from the layout as well as from view, so the page can use that
		// space.
		base_LY_top.setVisibility(View.GONE);
		
		loadUrl();
		// Dismiss the loading dialog after three seconds
		Thread dismissThread = new Thread() {
			public void run() {
				try {
					// The loop body runs only once, because break ends it right after the
					// dismissal is posted.
					while (true) {
						sleep(3000);
						// The dialog belongs to the UI thread, so the dismissal is posted there
						// instead of being called from this thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								lodingProgressDialog.dismiss();
							}
						});

						break;

					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		dismissThread.start();

	}

	public void loadUrl() {
		try {
			// Any exception in this block, such as a missing fburl extra, is caught below, and the
			// WebView is left without a page.
			URL = this.getIntent().getExtras().getString("fburl");

			
			support_group_webview.getSettings().setJavaScriptEnabled(true);
			support_group_webview.getSettings().getLoadWithOverviewMode();
			support_group_webview.getSettings().setUseWideViewPort(true);
			support_group_webview.getSettings().setAllowFileAccess(true);
			support_group_webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

			support_group_webview.getSettings().setBuiltInZoomControls(true);
			support_group_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

			// setInitialScale takes a percentage, so 12 opens the page at 12% of its size; the
			// zoom settings let the user enlarge it.
			support_group_webview.setInitialScale(12);
			support_group_webview.getSettings().setSupportZoom(true);
			support_group_webview.loadUrl(URL);
			// With a plain WebViewClient set, links the user follows open in this WebView rather
			// than in an outside browser.
			support_group_webview.setWebViewClient(new WebViewClient());
			
		} catch (Exception e) {
			
			
			
		}
	}

}
