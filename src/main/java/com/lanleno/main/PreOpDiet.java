/*
 * Shows a title, a body text and a picture. The three values come from the "title", "content" and
 * "picture" intent extras and are placed in the pre_op_diet layout added to BaseActivity's
 * container. The picture file name is appended to a fixed thumbnail folder address, and the
 * Universal Image Loader singleton loads it asynchronously into the image view.
 */
package com.lanleno.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PreOpDiet extends BaseActivity {
	LinearLayout AboutUsFalseResllContent;
	/**
	 * Declaring base_LY_top here hides the field of the same name inherited from BaseActivity; it
	 * is assigned below from R.id.base_LY_top.
	 */
	LinearLayout AboutUsFalseReslldesign, base_LY_top;
	TextView about_us_titletxt, about_us_destxt;
	ImageView aboutus_page_imageView;
	
	String content1 = "";
	String title1 = "";
	String picture1 = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Extras are required; all three values are read from this bundle after the views are in
		// place.
		Bundle bundle = getIntent().getExtras();
		
		AboutUsFalseResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		AboutUsFalseReslldesign = new LinearLayout(PreOpDiet.this);
		AboutUsFalseReslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.pre_op_diet, null);
		AboutUsFalseResllContent.addView(AboutUsFalseReslldesign);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		
		// Lookups on the base container reach these views because the inflated layout has already
		// been added to it.
		about_us_titletxt = (TextView) AboutUsFalseResllContent.findViewById(R.id.about_us_titletxt);
		about_us_destxt = (TextView) AboutUsFalseResllContent.findViewById(R.id.about_us_destxt);
		aboutus_page_imageView = (ImageView) AboutUsFalseResllContent.findViewById(R.id.aboutus_page_imageView);
		
		// A missing extra gives null, and setText then shows nothing. For the picture, string
		// concatenation turns null into a URL that ends in "null".
		content1 = bundle.getString("content");
		title1 = bundle.getString("title");
		picture1 = bundle.getString("picture");
		
		about_us_titletxt.setText(title1);
		about_us_destxt.setText(content1);
		
		
		try {
			 // The tag records the same URL that is handed to the loader.
			 aboutus_page_imageView.setTag("http://www.clinic-apps.example/apps/uploads/recipe/thumb/" + picture1);
			   ImageLoader.getInstance().displayImage("http://www.clinic-apps.example/apps/uploads/recipe/thumb/" + picture1, aboutus_page_imageView);
			   
		      } catch (Exception e) {
		       new ImageView(null);
		      }
		
		
	}
}
