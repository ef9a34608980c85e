/*
 * Shows one entry's name, text and picture from the intent extras, and hides the image view when
 * the picture name is empty.
 */
package com.lanleno.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DischargePaperDetails extends BaseActivity {

	LinearLayout recipesDetailsllContent;
	LinearLayout recipesDetailslldesign;
	TextView receips_details_page_name, receips_details_page_descri;
	ImageView receips_details_page_imageView;

	String name1 = "", recipe1 = "", picture1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recipesDetailsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipesDetailslldesign = new LinearLayout(this);
		recipesDetailslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.discharege_paper_details, null);
		// The detail layout is inflated into the base container from BaseActivity, and the views
		// below are looked up inside it.
		recipesDetailsllContent.addView(recipesDetailslldesign);

		receips_details_page_name = (TextView) recipesDetailsllContent.findViewById(R.id.discharge_details_page_name);
		receips_details_page_descri = (TextView) recipesDetailsllContent.findViewById(R.id.discharge_details_page_descri);

		receips_details_page_imageView = (ImageView) recipesDetailsllContent
				.findViewById(R.id.discharge_details_page_imageView);

		// Extras must be present and must carry a non-null "picture", because equals is called on
		// it outside any try.
		Bundle extras = getIntent().getExtras();

		name1 = extras.getString("name");
		recipe1 = extras.getString("recipe");
		picture1 = extras.getString("picture");

		receips_details_page_name.setText(name1);
		receips_details_page_descri.setText(recipe1);
		if (picture1.equals("")) {
			receips_details_page_imageView.setVisibility(View.GONE);
		} else {
			try {
				// A non-empty picture name is appended to a fixed image folder and loaded
				// asynchronously by ImageLoader.
				receips_details_page_imageView.setTag("http://www.images.example/apps/uploads/recipe/thumb/" + picture1);
				ImageLoader.getInstance().displayImage("http://www.images.example/apps/uploads/recipe/thumb/" + picture1,
						receips_details_page_imageView);
			} catch (Exception e) {
				new ImageView(null);
			}
		}

	}

}
