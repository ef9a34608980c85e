/*
 * Settings screen: it inflates setting_info into BaseActivity's base container and wires three
 * buttons, each opening one screen: push notification settings, personal and surgery information,
 * and terms and conditions. Each click only starts the next activity, so this screen stays
 * underneath and back returns to it.
 */
package com.lanleno.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingActivity extends BaseActivity
{
	LinearLayout	baseLayout;
	RelativeLayout	inflatedLayout;
	Button			setting_page_ParsonalInfobtn, setting_page_notification, setting_page_termsAndcondition;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		baseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);

		inflatedLayout = new RelativeLayout(this);
		inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.setting_info, null);
		baseLayout.addView(inflatedLayout);
		// The buttons are found through the base container, so these lookups must come after the
		// inflated layout is added to it.
		setting_page_notification = (Button) baseLayout.findViewById(R.id.setting_page_notification);
		setting_page_ParsonalInfobtn = (Button) baseLayout.findViewById(R.id.setting_page_ParsonalInfobtn);
		setting_page_termsAndcondition = (Button) baseLayout.findViewById(R.id.setting_page_termsAndcondition);

		// The label set here replaces whatever text the layout gives this button.
		setting_page_ParsonalInfobtn.setText("Personal & Surgery Info");
		setting_page_notification.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{

				Intent i = new Intent(SettingActivity.this, PushNotificationPage.class);
				startActivity(i);

			}
		});

		setting_page_ParsonalInfobtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{

				Intent i = new Intent(SettingActivity.this, MeAndMysergery.class);
				startActivity(i);
			}
		});
		setting_page_termsAndcondition.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{

				Intent i = new Intent(SettingActivity.this, TermAndConditionPage.class);
				startActivity(i);
			}
		});
	}

}
