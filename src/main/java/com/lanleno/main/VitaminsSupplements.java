/*
 * Shows a vitamins and supplements web page, passed in by URL, in a WebView on a white screen with
 * the top bar hidden. onCreate shows a loading dialog, inflates the layout and loads the page
 * through loadUrl. It then starts a thread that closes the dialog after a fixed wait rather than
 * when the page finishes; onDestroy also closes it.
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
public class VitaminsSupplements extends BaseActivity
{
	LinearLayout VictaminsllContent,Victaminslldesign,base_LY_top;
	WebView vitamins_webview_supplements;
	String URL = "";
	ProgressDialog lodingProgressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		lodingProgressDialog = ProgressDialog.show(VitaminsSupplements.this, "", "Loading", true);
		
		VictaminsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		
		VictaminsllContent.setBackgroundColor(Color.WHITE);
		
		// This class declares its own base_LY_top, so the bar is looked up by id here before it is
		// hidden.
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		Victaminslldesign = new LinearLayout(this);
		Victaminslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.vitamins_supplements, null);	
		VictaminsllContent.addView(Victaminslldesign);
		
		vitamins_webview_supplements = (WebView) VictaminsllContent.findViewById(R.id.vitamins_webview_supplements);
		base_LY_top.setVisibility(View.GONE);
		
		// The extras must carry the address under the key Victaminsurl, because getExtras() is not
		// null-checked.
		URL = getIntent().getExtras().getString("Victaminsurl");
		
		loadUrl();
		
		// Dismiss the loading dialog after a fixed delay
		Thread dismissThread = new Thread() 
		{
			@Override
			public void run() 
			{			
				try 
				{					
					// Waits 6000 ms, six seconds, however long the page actually takes to load.
					sleep(6000);
					VitaminsSupplements.this.runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							// This can run after the activity has gone if the user leaves within 6
							// s; onDestroy has closed the dialog by then, so this does nothing.
							lodingProgressDialog.dismiss();
						}
					});	
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		};
		dismissThread.start();	
	}
	
	public void loadUrl()
	{
		vitamins_webview_supplements.getSettings().setJavaScriptEnabled(true);
		vitamins_webview_supplements.getSettings().setLoadWithOverviewMode(true);
		vitamins_webview_supplements.getSettings().setUseWideViewPort(true);
		vitamins_webview_supplements.getSettings().setAllowFileAccess(true);
		// A fixed mobile user-agent string is sent, so servers see a phone browser rather than the
		// WebView default.
		vitamins_webview_supplements.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

		vitamins_webview_supplements.getSettings().setBuiltInZoomControls(true); 
		vitamins_webview_supplements.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR); 
		// The initial scale is in percent, so pages open at 15%, fully zoomed out; the zoom
		// controls let the user enlarge them.
		vitamins_webview_supplements.setInitialScale(15);
		vitamins_webview_supplements.getSettings().setSupportZoom(true); 
		vitamins_webview_supplements.loadUrl(URL); 
		// With a plain WebViewClient, links tapped in the page load inside this WebView instead of
		// opening another app.
		vitamins_webview_supplements.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void onDestroy()
	{
		// Closed with the screen, so the timer's late dismiss finds it closed and does nothing.
		lodingProgressDialog.dismiss();
		super.onDestroy();
	}
}
