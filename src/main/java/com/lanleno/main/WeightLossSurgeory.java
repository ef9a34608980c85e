/*
 * Shows a web page whose address arrives in the "url" intent extra, inside the shared base layout
 * with its top bar hidden. onCreate inflates the page layout into baseLinearLayout, shows a
 * blocking "Loading" dialog, sets up the WebView (JavaScript on, file access off, zoom enabled,
 * wide viewport) and starts the load. A background thread waits two seconds and then dismisses the
 * dialog on the UI thread, whether or not the page has finished, and onDestroy dismisses it as
 * well.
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

public class WeightLossSurgeory extends BaseActivity{

	LinearLayout 	WeightLossSurgeoryGrllContent;
	LinearLayout 	WeightLossSurgeorylldesign;
	
	LinearLayout 	base_LY_top;
	String URL="";
	
	ProgressDialog lodingProgressDialog;
	
	WebView weightloss_surgery_webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The lookup relies on super.onCreate having set a content view that contains
		// baseLinearLayout; run before it, this returns null.
		WeightLossSurgeoryGrllContent= (LinearLayout)findViewById(R.id.baseLinearLayout);    //(main layout's ID)
		WeightLossSurgeoryGrllContent.setBackgroundColor(Color.WHITE);

		WeightLossSurgeorylldesign = new LinearLayout(this);
		// The LinearLayout built on the previous line is replaced here at once; inflating with a
		// null parent drops the root's layout_* attributes.
		WeightLossSurgeorylldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weightloss_surgeory, null);
		WeightLossSurgeoryGrllContent.addView(WeightLossSurgeorylldesign);
		
		
		lodingProgressDialog=ProgressDialog.show(WeightLossSurgeory.this, "", "Loading", true);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		Bundle bundle=getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, and this line would then
		// throw; WeightLossSurgeryFalseRes always puts "url".
		URL=bundle.getString("url");
		
		// Searched inside the container, so the WebView must be part of the weightloss_surgeory
		// layout inflated above.
		weightloss_surgery_webView=(WebView)WeightLossSurgeoryGrllContent.findViewById(R.id.weightloss_surgery_webView);
		weightloss_surgery_webView.getSettings().setJavaScriptEnabled(true);
		weightloss_surgery_webView.getSettings().setLoadWithOverviewMode(true);
		
		weightloss_surgery_webView.getSettings().setUseWideViewPort(true);
		weightloss_surgery_webView.getSettings().setAllowFileAccess(false);
		
		weightloss_surgery_webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
		
		
		weightloss_surgery_webView.getSettings().setBuiltInZoomControls(true);
		weightloss_surgery_webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The value is a percentage, so the page first appears at 15 percent, zoomed far out.
		weightloss_surgery_webView.setInitialScale(15);
		weightloss_surgery_webView.getSettings().setSupportZoom(true);
		
		weightloss_surgery_webView.loadUrl(URL);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		weightloss_surgery_webView.setWebViewClient(new WebViewClient());
		// dismiss the loading dialog after a fixed delay
		Thread dismissThread=new Thread(){
			public void run()
			{
				try
				{			
					// 2000 ms is a fixed wait, not tied to when the page finishes loading.
					sleep(2000);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							lodingProgressDialog.dismiss();
						}
					});
					
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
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
