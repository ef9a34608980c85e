/*
 * Shows an FAQ web page full screen: it hides the base top bar, sets a white background, inflates
 * faq_page, and loads the "url" extra into a WebView with JavaScript, file access and zoom
 * enabled.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class FaqPage extends BaseActivity {
	private LinearLayout ll_Parent, ll_Child, ll_baseTop;
	private WebView webviewFaq;
	private String URL = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_baseTop = (LinearLayout) findViewById(R.id.base_LY_top);
		ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_baseTop.setVisibility(View.GONE);
		ll_Parent.setBackgroundColor(Color.WHITE);
		ll_Child = new LinearLayout(this);
		ll_Child = (LinearLayout) getLayoutInflater().inflate(
				R.layout.faq_page, null);
		ll_Parent.addView(ll_Child);

		webviewFaq = (WebView) ll_Parent.findViewById(R.id.faq_webview);
		// Callers must pass a "url" extra; without extras, b is null.
		Bundle b = getIntent().getExtras();
		URL = b.getString("url");

		webviewFaq.getSettings().setJavaScriptEnabled(true);
		// Overview mode combined with the wide viewport fits wide pages to the screen width.
		webviewFaq.getSettings().setLoadWithOverviewMode(true);
		webviewFaq.getSettings().setUseWideViewPort(true);
		webviewFaq.getSettings().setAllowFileAccess(true);
		// Every request sends this fixed mobile browser user-agent string instead of the WebView
		// default.
		webviewFaq
				.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

		webviewFaq.getSettings().setBuiltInZoomControls(true);
		webviewFaq.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// An initial scale of 15 percent, together with the FAR default zoom, opens the page
		// zoomed out.
		webviewFaq.setInitialScale(15);
		webviewFaq.getSettings().setSupportZoom(true);
		webviewFaq.loadUrl(URL);
		// With a WebViewClient set, links followed from the page load inside this WebView instead
		// of opening a separate browser.
		webviewFaq.setWebViewClient(new WebViewClient());
	}
}
