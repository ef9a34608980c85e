/*
 * Opens the address passed under B_KEY_URL in a WebView, placed on a black, vertically centred
 * base layout with the top bar hidden. A "Loading" dialog appears at start and closes when a page
 * finishes loading, and onDestroy also closes it. Links the user follows load in the same WebView.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class BariWebViewActivity extends BaseActivity {

	private String URL="";
	private WebView onlineseminar_webview;
	private LinearLayout onLineSeminarBasell, onLineSeminarinflate;
	private ProgressDialog lodingProgressDialog;
	/**
	 * Extra key under which callers must put the address to open.
	 */
	public static final String B_KEY_URL = "B_KEY_URL";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		base_LY_top.setVisibility(View.GONE);
		
		onLineSeminarBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		onLineSeminarBasell.setBackgroundColor(Color.BLACK);
		onLineSeminarBasell.setGravity(Gravity.CENTER_VERTICAL);

		onLineSeminarinflate = new LinearLayout(this);
		
		lodingProgressDialog=ProgressDialog.show(BariWebViewActivity.this, "", "Loading",true);

		onLineSeminarinflate=(LinearLayout) getLayoutInflater().inflate(R.layout.online_seminar,null);
		onLineSeminarBasell.addView(onLineSeminarinflate);
		onlineseminar_webview=(WebView) onLineSeminarinflate.findViewById(R.id.onlineseminar_webview);
		// The launching intent must carry extras; with none, getExtras() returns null and this
		// line throws.
		URL = getIntent().getExtras().getString(B_KEY_URL);

		onlineseminar_webview.setVisibility(View.VISIBLE);
		 onlineseminar_webview.getSettings().setLoadsImagesAutomatically(true);
		onlineseminar_webview.getSettings().setJavaScriptEnabled(true);
		onlineseminar_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		onlineseminar_webview.loadUrl(URL);
		
		onlineseminar_webview.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keep navigation inside this WebView
				view.loadUrl(url);
				// Returning true tells the WebView that the app has handled the link, which was
				// loaded into this same view on the line above.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// This fires for every page that finishes, including later ones; after the first
				// time the dialog is already closed, so the call does nothing.
				lodingProgressDialog.dismiss();
			}
		});


	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so a late onPageFinished finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}

}
