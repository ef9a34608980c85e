/*
 * Introduction screen for the bariatric doctor: it records that the intro was shown, fetches the
 * doctor's details in the background, fills the greeting text and photo, and saves the name, image
 * file name and clinic name to preferences. onCreate inflates doctor_intro_page into the base
 * layout, swaps the bottom bars, wires Continue to RegisterationActivity, then starts
 * YourAsyncTaskBariatric. Its onPostExecute reads fields of the first parsed record by index and
 * writes them to the views and PreferenceUtils.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class DoctorIntroActivity extends BaseActivity {

	private Button btnContinue;
	private LinearLayout ll_DocllContent, ll_bottom, ll_bottom_menu;
	private RelativeLayout rl_Doclldesign;
	private TextView txtViewName, txtViewAdd, txtViewAdd1, txtViewDocDes,
			txtViewJohn;
	private ImageView imgViewProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_DocllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		rl_Doclldesign = (RelativeLayout) getLayoutInflater().inflate(
				com.lanleno.main.R.layout.doctor_intro_page, null);
		ll_DocllContent.addView(rl_Doclldesign);

		ll_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		ll_bottom_menu = (LinearLayout) findViewById(R.id.Doctor_intro_LY_bottom_menu);

		txtViewName = (TextView) ll_DocllContent
				.findViewById(R.id.bariatric_name);
		txtViewAdd = (TextView) ll_DocllContent
				.findViewById(R.id.bariatric_add);
		txtViewAdd1 = (TextView) ll_DocllContent
				.findViewById(R.id.bariatric_add1);
		txtViewDocDes = (TextView) ll_DocllContent
				.findViewById(R.id.bariatric_doctor_text_description);
		txtViewJohn = (TextView) ll_DocllContent.findViewById(R.id.txt_john);

		imgViewProfile = (ImageView) ll_DocllContent
				.findViewById(R.id.bariatric_img);

		btnContinue = (Button) findViewById(R.id.Doctor_intro_btn_Continue);

		// Hides the shared bottom bar and shows this screen's own bottom menu instead.
		ll_bottom.setVisibility(View.GONE);
		ll_bottom_menu.setVisibility(View.VISIBLE);

		String text = "  \t \tI'm here to answer your questions about weight loss surgery.You can ask me anything from, 'Does my insurance cover it?' to 'How much weight will I lose?'";
		txtViewDocDes.setText(text);

		// Set when the screen is created, before any network call, so the status is saved even if
		// the fetch fails or the user leaves early.
		com.lanleno.util.PreferenceUtils.setDoctorIntroStatus(this, "1");

		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(DoctorIntroActivity.this,
						RegisterationActivity.class);
				startActivity(mIntent);
				// Finishing removes the intro from the back stack, so Back from registration does
				// not return here.
				finish();
			}
		});

		new YourAsyncTaskBariatric().execute();
	}

	/**
	 * This class is used to fetch the bariatric information through service.
	 */

	private class YourAsyncTaskBariatric extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private PostMethodInterface mCommonPost;
		private ParseInterface commonMethodPars = null;
		private String mResponceForParse = "";
		/**
		 * Each String[] is one record: index 0 is saved as the bariatric name and 1 follows it in
		 * the greeting, 2 is the image file name, 3 the clinic name, and 4 the text for
		 * txtViewAdd.
		 */
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DoctorIntroActivity.this,
					"", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				mCommonPost = new CommonPostMethodBarriapp();
				commonMethodPars = new AldaLorParser();
				// The argument is fixed in code, so every launch fetches the same doctor record.
				mResponceForParse = mCommonPost.bariatric("45");
				mResponceArray = commonMethodPars
						.getBariatricModelParse(mResponceForParse);

			} catch (Exception e) {
				Log.e("Error",
						" In YourAsyncTaskBariatric :: doInBackground "
								+ e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {

				if (mResponceArray.size() > 0) {
					String name = "Hi, I\'m ";
					name += mResponceArray.get(0)[0].toString() + " "
							+ mResponceArray.get(0)[1].toString() + ", the ";
					txtViewName.setText(name);
					txtViewJohn
							.setText("Just click " + "'Ask "
									+ mResponceArray.get(0)[0].toString()
									+ " A Question' and I promise to get back to you.");
					txtViewAdd.setText(mResponceArray.get(0)[4].toString());
					txtViewAdd1.setText(" at "
							+ mResponceArray.get(0)[3].toString());
					PreferenceUtils.setBariatricName(
							DoctorIntroActivity.this,
							mResponceArray.get(0)[0]);
					PreferenceUtils.setBariatricImageURL(
							DoctorIntroActivity.this,
							mResponceArray.get(0)[2]);
					
					PreferenceUtils
							.setBaritricClinicName(DoctorIntroActivity.this,
									mResponceArray.get(0)[3]);
					
					// The full image address is a fixed base path followed by the file name at
					// index 2; ImageLoader fetches and sets the bitmap asynchronously.
					String url = "http://www.clinicapp.example/apps/uploads/profile/" + mResponceArray.get(0)[2];
					imgViewProfile.setTag(url);
					ImageLoader.getInstance().displayImage(url,
							imgViewProfile);

				} else {
					// Adds nothing, so on an empty result the views keep their layout text and
					// nothing is saved to preferences.
					mResponceArray.addAll(new ArrayList<String[]>());
				}
			} catch (Exception e) {
				Log.e("Error",
						" In YourAsyncTaskBariatric :: onPostExecute "
								+ e.toString());
			}
			// Outside the try so the dialog is dismissed even when a missing index or null field
			// throws above.
			mProgressDialog.dismiss();

		}

	}

}
