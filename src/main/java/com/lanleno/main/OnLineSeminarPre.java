/*
 * Offers two seminar choices, and each one opens another screen with its own bundle. The in-person
 * button opens VideoViewActivity with a registration page address under
 * VideoViewActivity.B_KEY_URL and type "1". The online button opens OnLineSeminar1 with a video
 * address under "OnLineSeminarurl" and type "2".
 */
package com.lanleno.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class OnLineSeminarPre extends BaseActivity {
	
	private LinearLayout ll_Parent, ll_Child;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		
		// Inflated without a parent and then added to the base container; the buttons below are
		// looked up only after this addView.
		ll_Child = (LinearLayout) getLayoutInflater().inflate(R.layout.online_seminar_pre_layout, null);
		ll_Parent.addView(ll_Child);
		
		// The activity-level findViewById finds these buttons only because the inflated layout was
		// already added.
		Button btnView_InPersonSeminar = (Button) findViewById(R.id.onlineseminar_btn1);
		Button btnView_OnLineSeminar = (Button) findViewById(R.id.onlineseminar_btn2);
		
		btnView_InPersonSeminar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url="https://www.seminar-portal.example/pp_L255/seminarregistration.asp";
				Intent intent = new Intent(OnLineSeminarPre.this, VideoViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				// The key must match the one VideoViewActivity reads, which is why the class
				// constant is used here.
				bundle.putString(VideoViewActivity.B_KEY_URL, url);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
		
		btnView_OnLineSeminar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OnLineSeminarPre.this, OnLineSeminar1.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				// "OnLineSeminarurl" must match the key that OnLineSeminar1 reads in onCreate.
				bundle.putString("OnLineSeminarurl", "http://clinic-apps.example/apps/hospital_onlines_seminar.mp4");
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
	}

}
