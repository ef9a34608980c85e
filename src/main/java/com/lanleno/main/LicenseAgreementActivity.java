/*
 * Shows the licence terms before the app can be used and records acceptance. onCreate loads a
 * bundled HTML page into the WebView. The Accept click stores the licence status as "1", starts
 * DoctorIntroActivity and closes this screen.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lanleno.util.PreferenceUtils;

/**
 * First-launch licence screen: shows the bundled terms page; Accept stores the licence status and
 * goes on to the doctor's introduction. Leaving with Back stores nothing.
 */
public class LicenseAgreementActivity extends Activity
{
	WebView		license_webview;
	Button		license_accept_btn;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license_agreement);

		license_webview = (WebView) findViewById(R.id.license_webview);
		license_accept_btn = (Button) findViewById(R.id.license_accept_btn);

		// With a WebViewClient set, links followed in the terms page load inside this WebView
		// instead of being handed to a browser app.
		license_webview.setWebViewClient(new WebViewClient());
		// JavaScript is switched on for the terms page; the SuppressLint above silences the lint
		// warning this call raises.
		license_webview.getSettings().setJavaScriptEnabled(true);
		license_webview.loadUrl("file:///android_asset/termscondition_umc.html");

		license_accept_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				PreferenceUtils.setLicenseStatus(LicenseAgreementActivity.this, "1");
				startActivity(new Intent(LicenseAgreementActivity.this, DoctorIntroActivity.class));
				// Finishing here takes the licence screen off the back stack, so Back from the
				// doctor's introduction does not bring the terms up again.
				finish();
			}
		});
	}
}
