/*
 * Shows one before-and-after entry, chosen by the "position" extra. A two-item gallery holds the
 * before and after thumbnails, and a WebView shows the entry's HTML text. The gallery adapter and
 * the click listener both index the static BeforeAfterPatientList.GetResponceArray with
 * posPatientItem, so that list must keep the order it had when the row was tapped. Tapping a
 * gallery item stores the chosen image name in imageBundle and opens BeforeAfterFullImage with it.
 */
package com.lanleno.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.objModel.Surgeons_Bean;
import com.lanleno.util.CacheUtils;

import java.util.ArrayList;

public class BeforeAfterSection extends BaseActivity {
	WebView mPateintDis;
	TextView mPateintName;
	ArrayList<Surgeons_Bean> GetResponceArray;
	String GetResponceForParse = "";
	String clinic_id = "37";
	LinearLayout contact_surgen_layout_nextLL, contact_surgen_layout_btnPreviousLL , llContent; 
	static  int dpiClassification = 0;
	 Gallery  mGalleryPatient;
	 int posPatientItem = 0;
	 boolean flagBefore = false,flagg = false , Flag = false , Flag3 = false , Flag4 = false , Flag5 = false;
	 int pos = 0, cnt = 0;
	 Bundle imageBundle ;
	LinearLayout lldesign;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageBundle = new Bundle();
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new LinearLayout(this);
		lldesign = (LinearLayout) this.getLayoutInflater().inflate(R.layout.before_after_section, null);
		llContent.addView(lldesign);
		
		// The extras must hold "position" as a decimal string; for example, "3" selects the fourth
		// row.
		posPatientItem = Integer.valueOf(getIntent().getExtras().getString("position"));
		
		mGalleryPatient = (Gallery)llContent.findViewById(R.id.before_after_galleryview);
		mPateintDis = (WebView) llContent.findViewById(R.id.before_after_titletxt);
		
		// Reads the static list from the list screen directly; after the process was restarted it
		// is null again, and the list screen's cache holds the rows it showed.
		if (BeforeAfterPatientList.GetResponceArray == null) {
			BeforeAfterPatientList.GetResponceArray = CacheUtils.getBeforeData(this);
		}
		// The adapter gets the same list reference that the click listener reads, so both see the
		// same rows.
		mGalleryPatient.setAdapter(new ImagePagerAdapter1(BeforeAfterPatientList.GetResponceArray));
		mGalleryPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// index 2 holds the before image, index 3 the after image
				if (position == 0) {
					// imageBundle is reused across taps, and each tap overwrites the "image" key,
					// so it only ever carries the latest choice.
					imageBundle.putString("image",BeforeAfterPatientList.GetResponceArray.get(posPatientItem)[2]);
				}
				if (position == 1) {
					imageBundle.putString("image",BeforeAfterPatientList.GetResponceArray.get(posPatientItem)[3]);
				}
				Intent i = new Intent(BeforeAfterSection.this,BeforeAfterFullImage.class);
				i.putExtras(imageBundle);
				startActivity(i);
			}
		});
		
	}
	
	private class ImagePagerAdapter1 extends BaseAdapter {
		ArrayList<String[]> Value;
		private LayoutInflater inflater = getLayoutInflater();
		ImagePagerAdapter1(ArrayList<String[]> Value1) {
			this.Value = Value1;
		}

		@Override
		public int getCount() {
			// Always two items: the before image at position 0 and the after image at position 1,
			// matching the branches in getView and in the click listener.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView;
			rowView = inflater.inflate(R.layout.row_newbefore_after, null);
			TextView row_myjourneyTextView_txt_add_image = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
			row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);
			ImageView imageViewGall = (ImageView) rowView.findViewById(R.id.row_myjourneyImageView);
			// The placeholder background stays behind the image while ImageLoader fetches the
			// thumbnail.
			imageViewGall.setBackgroundResource(R.drawable.noimage_available);
			
			if(position==0)
			{
				row_myjourneyTextView_txt_add_image.setText("Before Surgery");
				// The tag and the loaded URL are the same string: the fixed thumbnail path
				// followed by the file name at index 2.
				imageViewGall.setTag("http://www.clinic-images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[2]);
				 ImageLoader.getInstance().displayImage("http://www.clinic-images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[2], imageViewGall);
			}else if(position==1)
			{
				row_myjourneyTextView_txt_add_image.setText("After Surgery");
				// The after thumbnail uses the same path with the file name at index 3.
				imageViewGall.setTag("http://www.clinic-images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[3]);
				 ImageLoader.getInstance().displayImage("http://www.clinic-images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[3], imageViewGall);
			}
			// The row's HTML at index 1 is loaded again each time a gallery item is drawn. With a
			// null base URL, relative links in that HTML have no base to resolve against.
			mPateintDis.loadDataWithBaseURL(null, Value.get(posPatientItem)[1], "text/html", "utf-8", null);
			return rowView;
		}		
		
	}
		  
}
