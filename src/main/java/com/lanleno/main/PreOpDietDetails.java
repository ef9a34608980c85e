/*
 * Shows one entry picked in PreOpDietNewList, using the "name", "recipe" and "picture" extras that
 * list puts in the bundle. The name and text go into two TextViews. The picture is loaded
 * asynchronously with the Universal Image Loader from a fixed thumbnail folder plus the file name.
 * An empty file name hides the image view instead.
 */
package com.lanleno.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PreOpDietDetails extends BaseActivity {

	LinearLayout recipesDetailsllContent;
	LinearLayout recipesDetailslldesign;

	TextView receips_details_page_name, receips_details_page_descri;
	ImageView receips_details_page_imageView;

	String name1 = "";
	String recipe1 = "";
	String picture1 = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The preop_diet_details layout is inflated without a parent and added to the base
		// container, so the lookups below can search from that container.
		recipesDetailsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipesDetailslldesign = new LinearLayout(PreOpDietDetails.this);

		recipesDetailslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.preop_diet_details, null);
		recipesDetailsllContent.addView(recipesDetailslldesign);		

		receips_details_page_name = (TextView) recipesDetailsllContent.findViewById(R.id.pre_opdiet_details_page_name);

		receips_details_page_descri = (TextView) recipesDetailsllContent.findViewById(R.id.pre_opdiet__details_page_descri);

		receips_details_page_imageView = (ImageView) recipesDetailsllContent.findViewById(R.id.pre_opdiet__details_page_imageView);

		// Extras are required. PreOpDietNewList always fills all three keys with values taken
		// through toString(), so none of them is null.
		Bundle bundle = getIntent().getExtras();
		name1 = bundle.getString("name");
		recipe1 = bundle.getString("recipe");
		picture1 = bundle.getString("picture");

		receips_details_page_name.setText(name1);
		receips_details_page_descri.setText(recipe1);
		
		// An empty name means the entry has no picture, so the view is removed from the layout
		// instead of pointing the loader at the bare folder address.
		if (picture1.equals("")) {
			receips_details_page_imageView.setVisibility(View.GONE);
		} else {
			try {
				// The tag carries the same URL that is passed to the loader.
				receips_details_page_imageView.setTag("http://www.clinic-apps.example/apps/uploads/recipe/thumb/" + picture1);
				ImageLoader.getInstance().displayImage("http://www.clinic-apps.example/apps/uploads/recipe/thumb/" + picture1, receips_details_page_imageView);

			} catch (Exception e) {
				new ImageView(null);
			}
		}
	}
}
