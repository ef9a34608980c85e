/*
 * Builds a screen from base_second with three image buttons: back closes this screen, settings
 * opens SettingActivity on top of it, and home returns to DashboardActivity and then closes this
 * screen. It sets its own content view instead of extending BaseActivity.
 */
package com.lanleno.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SecondBase extends Activity
{

	ImageView	sebase_layout_back_imageview1;
	ImageView	sebase_layout_my_setting_imageview1, sebase_layout_my_Home_imageview1;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_second);
		sebase_layout_my_setting_imageview1 = (ImageView) findViewById(R.id.sebase_layout_my_setting_imageview);
		sebase_layout_my_Home_imageview1 = (ImageView) findViewById(R.id.sebase_layout_my_Home_imageview);
		sebase_layout_back_imageview1 = (ImageView) findViewById(R.id.sebase_layout_back_imageview);

		sebase_layout_back_imageview1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				finish();
			}
		});

		sebase_layout_my_setting_imageview1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				Intent mIntent = new Intent(SecondBase.this, SettingActivity.class);
				startActivity(mIntent);
			}
		});

		sebase_layout_my_Home_imageview1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				Intent mIntent = new Intent(SecondBase.this, DashboardActivity.class);
				// CLEAR_TOP brings an existing DashboardActivity forward by removing the
				// activities above it in the task, instead of stacking a second copy.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		});

	}

}
