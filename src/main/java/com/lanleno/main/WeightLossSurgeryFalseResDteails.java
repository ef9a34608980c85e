/*
 * Shows one surgery topic's details from the extras "title1", "content1" and "image" that
 * WeightLossSurgeryFalseRes sets. The title goes into a TextView and the content is rendered as
 * HTML in a WebView. The image comes through the Universal Image Loader singleton from a fixed
 * thumbnail address plus the image name, and the view is hidden when the name is empty.
 */
package com.lanleno.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class WeightLossSurgeryFalseResDteails extends BaseActivity {
	
	LinearLayout 	WeightLossSurgFalseDetailsGrllContent;
	LinearLayout 	WeightLossSurgFalseDetailslldesign;
	
	Context 		context;
	
	Bundle 			bundle;
	
	ImageView weight_loss_image;
	TextView 		weight_loss_surgery_title_txt,top_title_text;
	WebView 		weight_loss_surgery_content_txt;
	TextView 		weight_loss_surgery_falseRes_txt;
	LinearLayout 	base_LY_top;
	String 			imageUrl="";
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extras are read before the layout is built, and all three keys are expected; the
		// list screen always puts them, possibly as "".
		bundle = getIntent().getExtras();
		
		WeightLossSurgFalseDetailsGrllContent= (LinearLayout)findViewById(R.id.baseLinearLayout);    //(main layout's ID)
		
		WeightLossSurgFalseDetailslldesign = new LinearLayout(this);
		WeightLossSurgFalseDetailslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weight_loss_surgery_details, null);
		WeightLossSurgFalseDetailsGrllContent.addView(WeightLossSurgFalseDetailslldesign);
		
		weight_loss_image =(ImageView)WeightLossSurgFalseDetailsGrllContent.findViewById(R.id.weight_loss_details_page_imageView);
		
		weight_loss_surgery_title_txt = (TextView) WeightLossSurgFalseDetailsGrllContent.findViewById(R.id.weight_loss_surgery_title_txt);
		weight_loss_surgery_content_txt = (WebView) WeightLossSurgFalseDetailsGrllContent.findViewById(R.id.weight_loss_surgery_content_txt);
		top_title_text = (TextView) WeightLossSurgFalseDetailsGrllContent.findViewById(R.id.vitamins_list_page_title);
		
		imageUrl=bundle.getString("image");
		
		weight_loss_surgery_title_txt.setText(bundle.getString("title1"));
		// With a null base URL, relative links or images in the HTML have no address to resolve
		// against.
		weight_loss_surgery_content_txt.loadDataWithBaseURL(null, bundle.getString("content1"), "text/html", "utf-8", null);
		
		if (imageUrl.equals("")) {
			weight_loss_image.setVisibility(View.GONE);
			} 
		else {
			// Exceptions from the loader are caught, so the screen still opens with the title and
			// content.
			try {
				// The tag holds the same full address that is passed to the loader.
				weight_loss_image.setTag("http://www.mediahost.example/apps/uploads/recipe/thumb/" + imageUrl);
				ImageLoader.getInstance().displayImage("http://www.mediahost.example/apps/uploads/recipe/thumb/" + imageUrl,weight_loss_image);
				} 
			catch (Exception e) {
				new ImageView(null);
				}
			}
	}
}
