/*
 * Shows an on/off image for push notifications and stores the choice under "tgpref" in the default
 * SharedPreferences. A stored "1" means off. Any other value, including the default "nothing" when
 * the key was never written, shows on. checkValue mirrors what is displayed: "1" means on and "0"
 * means off. Each tap flips checkValue, the stored value and the image together.
 */
package com.lanleno.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PushNotificationPage extends BaseActivity {
	
	LinearLayout pushBaseLayout;
	RelativeLayout inflatedLayout;
	ImageView push_notification_btn;
	
	SharedPreferences preferences;
	String tgpref="";
	/**
	 * "0" means off. It stays "0" only when the stored preference is "1"; otherwise onCreate sets
	 * it to "1".
	 */
	String checkValue="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pushBaseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
		inflatedLayout = new RelativeLayout(this);
		inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.push_notificaton, null);
		pushBaseLayout.addView(inflatedLayout);

		push_notification_btn = (ImageView) pushBaseLayout.findViewById(R.id.push_notification_btn);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(PushNotificationPage.this);
		// Reads from the same default preferences that the preferences field points to. A fresh
		// install gets "nothing" and so starts as on.
		tgpref = PreferenceManager.getDefaultSharedPreferences(PushNotificationPage.this).getString("tgpref", "nothing");
		
		if (tgpref.equals("1")) {
			push_notification_btn.setBackgroundResource(R.drawable.off);
		} else {
			push_notification_btn.setBackgroundResource(R.drawable.on);
			checkValue="1";
		}
		
		push_notification_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going from off to on stores "0"; going from on to off stores "1", the value
				// onCreate treats as off.
				if(checkValue.equals("0")){
					checkValue="1";
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("tgpref", "0");
					push_notification_btn.setBackgroundResource(R.drawable.on);
					 // apply() saves in the background without blocking the tap handler.
					 editor.apply();
				}else if(checkValue.equals("1")){
					checkValue="0";
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("tgpref", "1");
				    editor.apply();
				    push_notification_btn.setBackgroundResource(R.drawable.off);
				}
			}
		});	
	}
}
