/*
 * Shows the page named by the launching intent's "url" extra in a WebView added to the base
 * layout, with the top bar hidden. A modal "Loading" dialog is shown at start. A background thread
 * closes it after four seconds, whether or not the page has finished loading. onDestroy also
 * closes it if the screen goes away first.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class AboutUs extends BaseActivity {

	private String URL="";
	private WebView webViewAboutUs;
	private LinearLayout ll_Child,ll_Parent,ll_BaseTop;
	private ProgressDialog lodingProgressDialog;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The findViewById lookups below depend on the views that are in place once super.onCreate
		// has run.
		super.onCreate(savedInstanceState);

		ll_Parent=(LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Child=new LinearLayout(this);
		ll_Child=(LinearLayout) getLayoutInflater().inflate(R.layout.about_us_page,null);
		ll_Parent.addView(ll_Child);

		lodingProgressDialog=ProgressDialog.show(AboutUs.this, "", "Loading",true);

		webViewAboutUs=(WebView) ll_Parent.findViewById(R.id.about_us_webview);
		ll_BaseTop=(LinearLayout) findViewById(R.id.base_LY_top);
		ll_BaseTop.setVisibility(View.GONE);
		// Callers must pass a bundle holding a "url" string; if the intent has no extras at all,
		// this line throws a NullPointerException.
		URL=getIntent().getExtras().getString("url");
		
		webViewAboutUs.getSettings().setJavaScriptEnabled(true);
		webViewAboutUs.getSettings().setLoadWithOverviewMode(true);
		webViewAboutUs.getSettings().setUseWideViewPort(true);
		webViewAboutUs.getSettings().setAllowFileAccess(true);
		webViewAboutUs.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		webViewAboutUs.getSettings().setBuiltInZoomControls(true);
		webViewAboutUs.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// Wide viewport and overview mode, together with a 15 percent starting scale, open the
		// page zoomed out; the built-in controls let the user zoom in.
		webViewAboutUs.setInitialScale(15);
		webViewAboutUs.getSettings().setSupportZoom(true);
	
		webViewAboutUs.loadUrl(URL);

		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to a browser app.
		webViewAboutUs.setWebViewClient(new WebViewClient());

		// Hide the loading dialog after a fixed delay
		Thread dismissThread = new Thread() {
			public void run() {

				try {
					sleep(4000);
					// The dialog belongs to the UI thread, so the dismiss is posted there rather
					// than run on this thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							lodingProgressDialog.dismiss();
						}
					});

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};

		};
		dismissThread.start();
	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so the timer's late dismiss finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}



}
