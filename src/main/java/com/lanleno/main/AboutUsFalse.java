/*
 * Shows the about-us screen from a JSON reply, first from the cached copy and then from a fresh
 * request when a network is available. AboutUsAsyncTask fetches the reply, caches it and passes it
 * to handleResponse. If is_url is "1", handleResponse opens AboutUs with the reply's url;
 * otherwise it fills in the title, the HTML body and an optional image. mAboutusResponse is shared
 * by all three, and a null value means nothing is cached.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import org.json.JSONObject;

public class AboutUsFalse extends BaseActivity{
	private LinearLayout ll_Parent,ll_Child,ll_BaseTop;
	private ImageView imgViewCallTop;
	private ImageView imgViewAboutUs;
	private TextView txtViewAboutUs;
	WebView txtViewDesc;
	private String mAboutusResponse="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ll_Parent=(LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Child=new LinearLayout(this);

		ll_Child=(LinearLayout) getLayoutInflater().inflate(R.layout.about_us_false_response,null);

		ll_Parent.addView(ll_Child);

		ll_BaseTop=(LinearLayout) findViewById(R.id.base_LY_top);
		ll_BaseTop.setVisibility(View.GONE);

		txtViewAboutUs=(TextView) ll_Parent.findViewById(R.id.about_us_titletxt);
		txtViewDesc=(WebView) ll_Parent.findViewById(R.id.about_us_destxt);

		imgViewAboutUs=(ImageView) ll_Parent.findViewById(R.id.aboutus_page_imageView);
		imgViewCallTop=(ImageView) ll_Parent.findViewById(R.id.about_us_call_btn);

		mAboutusResponse = CacheUtils.getAboutUsData(this);
		// Showing the cached reply at once fills the screen while the refresh runs; with both a
		// cache and a connection, handleResponse runs twice.
		if (mAboutusResponse != null) {
			handleResponse(mAboutusResponse);
		} 

		if (AppUtility.isConnectivityAvailable(this)) {

			new AboutUsAsyncTask().execute();

		} else {
			// The offline popup appears only when there is also no cached copy, because cached
			// content is already on screen.
			if (mAboutusResponse == null)
				AppUtility
				.showDoalogPopUp(
						this,
						"The application requires working internet connection.");
		}

		imgViewCallTop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
	DialogForCallOkBtn dialogForCallOkBtn = new DialogForCallOkBtn(
				AboutUsFalse.this, getString(R.string.appointment_dialog_text1));
		dialogForCallOkBtn.setCancelable(false);
		dialogForCallOkBtn.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogForCallOkBtn.show();
				
			}
		});


	}



	class AboutUsAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// The dialog appears only when nothing is cached; otherwise the refresh runs without
			// blocking the screen.
			if (mAboutusResponse == null) {
				mProgressDialog = ProgressDialog.show(AboutUsFalse.this, "",
						getResources().getString(R.string.loading), true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// If the request throws, the exception is swallowed and mAboutusResponse keeps its
				// earlier value, which onPostExecute then stores and shows again.
				mAboutusResponse = commonPost.supportGroup("45", "13");
				Log.d("Web_Response", mAboutusResponse);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread, so handleResponse can update views here.
			CacheUtils.setAboutUsData(AboutUsFalse.this, mAboutusResponse);
			handleResponse(mAboutusResponse);

			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

		}
	}
	/**
	 * Expects {"response":{...}}. For example,
	 * {"response":{"is_url":"0","title":"T","content":"<p>x</p>","image":""}} sets the title to T,
	 * loads the HTML and hides the image. A missing key or invalid JSON is swallowed, and views
	 * set before the failure stay as they are.
	 */
	private void handleResponse(String mAboutusResponse2) {

		try {
			JSONObject myjson = new JSONObject(mAboutusResponse);
			JSONObject myjson1=myjson.getJSONObject("response");
			if(myjson1.getString("is_url").equals("1")){
				Intent intent=new Intent(this,AboutUs.class);
				Bundle bundle=new Bundle();
				String tempURL=myjson1.getString("url");
				bundle.putString("url",tempURL);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				String content=myjson1.getString("content");
				String title=myjson1.getString("title");
				String picture=myjson1.getString("image");
				txtViewAboutUs.setText(title);
				txtViewDesc.loadData(content, "text/html", "utf8");
				// An empty image name hides the image view. Otherwise the name is appended to the
				// thumbnail base address, recorded as the view's tag and loaded by ImageLoader.
				if (picture.equals("")){
					imgViewAboutUs.setVisibility(View.GONE);
				}
				else{
					try{
						imgViewAboutUs.setTag("http://www.app-backend.example/apps/uploads/recipe/thumb/"+picture);
						ImageLoader.getInstance().displayImage("http://www.app-backend.example/apps/uploads/recipe/thumb/"+picture, imgViewAboutUs);	
					}catch (Exception e) {
					}

				}
			}

		} catch (Exception e) {
			

		}

	}
}
