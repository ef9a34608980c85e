/*
 * Shows a title, a text body and a picture that arrive as intent extras, inside the base container
 * with the top bar hidden.
 */
package com.lanleno.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DischargePaperwork extends BaseActivity {

	LinearLayout AboutUsFalseResllContent;
	LinearLayout AboutUsFalseReslldesign;
	TextView about_us_destxt, about_us_titletxt;
	ImageView aboutus_page_imageView;
	LinearLayout base_LY_top;
	String content1 = "", title1 = "", picture1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		AboutUsFalseResllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		AboutUsFalseReslldesign = new LinearLayout(this);
		// The paperwork layout is inflated and added to the base container, and the views below
		// are looked up inside it.
		AboutUsFalseReslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.discharge_paperw, null);
		AboutUsFalseResllContent.addView(AboutUsFalseReslldesign);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		base_LY_top.setVisibility(View.GONE);
		about_us_titletxt = (TextView) AboutUsFalseResllContent.findViewById(R.id.about_us_titletxt);
		about_us_destxt = (TextView) AboutUsFalseResllContent.findViewById(R.id.about_us_destxt);
		aboutus_page_imageView = (ImageView) AboutUsFalseResllContent.findViewById(R.id.aboutus_page_imageView);

		// The intent must carry extras, because the bundle is used without a null check.
		content1 = bundle.getString("content");
		title1 = bundle.getString("title");
		picture1 = bundle.getString("picture");

		about_us_titletxt.setText(title1);
		about_us_destxt.setText(content1);

		try {
			// The picture name is appended to a fixed image folder without an empty check, and the
			// result is loaded asynchronously by ImageLoader.
			aboutus_page_imageView.setTag("http://www.images.example/apps/uploads/recipe/thumb/" + picture1);
			ImageLoader.getInstance().displayImage("http://www.images.example/apps/uploads/recipe/thumb/" + picture1, aboutus_page_imageView);
		} catch (Exception e) {
			new ImageView(null);
		}
	}
}
