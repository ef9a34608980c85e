/*
 * Shows the app's home menu and sends each tap to a screen, or to a background request whose JSON
 * reply decides which screen opens. onCreate places the dashboard layout inside the base layout
 * and first fills the list from the cached menu response. It then starts MainMenuAsyncTask, which
 * fetches the menu again along with this month's events and refreshes the adapter. The adapter
 * turns each 1-based id in the first array of the menu response into a label and an icon, and a
 * tap matches that label against the List_ fields to pick a target. The tap handler sets the
 * static mMenuIDStr before starting the tasks that read it. While the screen is resumed, a local
 * receiver hands push registration tokens to MyPushRegister.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youtube.PlayerViewDemoActivity;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanleno.objModel.DischargeBean;
import com.lanleno.objModel.LocalEventBean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends BaseActivity {
	/**
	 * Only element 0 of this list is read; each entry is a 1-based menu id as text. Null or empty
	 * means no list is shown yet, and MainMenuAsyncTask then shows its loading dialog.
	 */
	private ArrayList<String[]> mResponceArray = null;
	private BaseItemAdapter mBaseAdapter;

	private LinearLayout ll_Parent,ll_top;
	private LinearLayout ll_Child;
	private String bariaticName = "";
	/**
	 * getView copies dashBordStrList[0] into this field, and onCreate has replaced that slot with
	 * the stored name. A tap on the first entry therefore matches that name, not this default
	 * text.
	 */
	private String List_Contact_Cat = "Contact Robin";
	private String List_Our_Surgeons = "Our Medical Director";
	private String List_Calendar = "Calendar";
	private String List_Make_An_Appointment = "Make An Appointment";
	private String List_Online_Seminar = "Online Seminar";
	private String List_Support_Group = "Support Group";
	private String List_Ask_Our_Dietitians = "Ask Our Dietitian";
	private String List_Vitamins_Supplements = "Vitamins & Supplements";
	private String List_Recipes = "Recipes";
	private String List_Weight_Loss_Surgery = "Weight Loss Surgery";
	private String List_Map = ("Map");
	private String List_FAQs = "FAQs";
	private String List_About_Us = "About Us";
	private String List_Before_and_After = "Before and After";
	private String List_Newsletter = "Newsletter";
	/**
	 * Set to true only when the vitamins reply carries inline content rather than a URL; nothing
	 * in this class resets it.
	 */
	static boolean FlagVitaminsTitle = false;
	/**
	 * Holds the raw text of the latest vitamins reply. It is stored before parsing, so it is kept
	 * even when parsing fails.
	 */
	public static String responceForParseVitamins = "";
	public static ArrayList<DischargeBean> ParseDisChargeContent = new ArrayList<DischargeBean>();
	
	private Button btnViewTimeLine;
	private Button btnViewMyJourney;
	private Button btnViewWeightMe;

	/**
	 * Indexed by menu id minus one: server id 1 maps to slot 0, and id 15 maps to slot 14, the
	 * last of the 15 labels.
	 */
	private String[] dashBordStrList = { List_Contact_Cat, List_Our_Surgeons,
			List_Calendar, List_Make_An_Appointment, List_Online_Seminar,
			List_Support_Group, List_Ask_Our_Dietitians,
			List_Vitamins_Supplements, List_Recipes,
			List_Weight_Loss_Surgery, List_Map, List_FAQs,
			List_About_Us, List_Before_and_After, List_Newsletter };

	/**
	 * Runs in step with dashBordStrList, one icon per label at the same index, so both arrays must
	 * keep the same order and length.
	 */
	private Integer[] mImageIds = { 
			R.drawable.home_contact,
			R.drawable.home_surgeons,
			R.drawable.home_calendar,
			R.drawable.home_appointment,
			R.drawable.home_seminar,
			R.drawable.home_suppot,
			R.drawable.home_dietitian,
			R.drawable.home_vitamins,
			R.drawable.home_recipes,
			R.drawable.home_weight,
			R.drawable.home_map,
			R.drawable.home_faqs,
			R.drawable.home_about,
			R.drawable.home_before,
			R.drawable.home_newslatter};

	/**
	 * Groups the three views looked up for a single row. A fresh holder is created on each getView
	 * call and is not kept on the row.
	 */
	public class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout dashboard_listitem_LY_top;
	}

	/**
	 * Replaced by FaqAsyncTask with one [question, answer] pair per FAQ entry before it opens the
	 * FAQ list screen.
	 */
	static ArrayList<String[]> mArrayList;
	/**
	 * Shared by the tap handler and the background tasks. It must be set before execute(), because
	 * doInBackground reads it when the request is made.
	 */
	static String mMenuIDStr = "";
	private ImageView imgViewCallTop;
	private ListView listView;
	private String parseResponce;

	/**
	 * Request code passed to the Play services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	private BroadcastReceiver mRegistrationBroadcastReceiver;
	/**
	 * Stops the receiver from being registered twice, because both onCreate and onResume call
	 * registerReceiver.
	 */
	private boolean isReceiverRegistered;

	private static final String TAG = "AppIntroActivity";
	private ArrayList<LocalEventBean> localEventArray;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The base layout supplies this container and the top bar; the dashboard layout is
		// inflated and added as its child.
		ll_Parent = (LinearLayout)findViewById(R.id.baseLinearLayout);
		ll_Child = new LinearLayout(this);
		ll_Child = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dashboard, null);
		ll_Parent.addView(ll_Child);
		
		ll_top = (LinearLayout)findViewById(R.id.base_LY_top);
		listView = (ListView) ll_Parent
				.findViewById(R.id.dashboard_LY_Bottom_listView);
		// The shared top bar is hidden here, since the dashboard layout has its own call button.
		ll_top.setVisibility(View.GONE);
		btnViewMyJourney = (Button) ll_Parent.findViewById(R.id.home_my_journey_btn);
		btnViewWeightMe = (Button) ll_Parent.findViewById(R.id.home_weigh_me_btn);
		btnViewTimeLine = (Button) ll_Child.findViewById(R.id.home_time_line_btn);
		imgViewCallTop = (ImageView) ll_Child.findViewById(R.id.daskboard_call_btn);
		imageViewBack.setVisibility(View.GONE);
		mHomeNutrition.setVisibility(View.VISIBLE);

		imgViewCallTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogForCallOkBtn dialogForCallOkBtn = new DialogForCallOkBtn(DashboardActivity.this, getString(R.string.appointment_dialog_text1));
				dialogForCallOkBtn.setCancelable(false);
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();
			}
		});
		
		btnViewTimeLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this, TimeLineGallery.class);
				startActivity(i);
			}
		});
		
		btnViewMyJourney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this, MyJourneyScreenFirst.class);
				startActivity(i);
			}
		});
		btnViewWeightMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this, WeighMe.class);
				startActivity(i);
			}
		});
		
		bariaticName = PreferenceUtils.getBariatricName(this);
		 // Slot 0 of the labels takes the stored name. It may be empty, and getView then shows a
		 // fixed fallback label.
		 dashBordStrList[0] = bariaticName;

		// Puts the stored user id and clinic name into the global constants, which later requests
		// such as the menu fetch read.
		AppConstants.USER_ID = PreferenceUtils.getUserID(this);
		AppConstants.Clininc_Name = PreferenceUtils.getBaritricClinicName(this);

		// The cached menu lets the list appear at once, before the network reply arrives and even
		// with no connection.
		mResponceArray = CacheUtils.getDashbordData(this);

		// The adapter is only created when cached data has rows, because getCount reads element 0
		// and would fail on an empty list.
		if (mResponceArray != null && mResponceArray.size() > 0) {
			mBaseAdapter = new BaseItemAdapter(this);
			listView.setAdapter(mBaseAdapter);
		}

		// When a connection exists the menu is always fetched again. The warning appears only when
		// there is no connection and nothing is cached to show.
		if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
			new MainMenuAsyncTask().execute();
		} else if (mResponceArray == null
				|| mResponceArray.size() == 0){
			AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
		}

		// Reacts to the local broadcast named "registrationComplete" and passes its "gcmToken"
		// extra to MyPushRegister.
		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if (intent != null) {
					new MyPushRegister(
							DashboardActivity.this,
							intent.getStringExtra("gcmToken"));
				}
			}
		};

		// onResume runs right after onCreate, and its own registerReceiver call does nothing then
		// because the flag is already set.
		registerReceiver();

		// The registration service is started only when checkPlayServices reports success.
		if (checkPlayServices()) {
			// Start IntentService to register this application with GCM.
			Intent intentService = new Intent(this, RegistrationIntentService.class);
			startService(intentService);
		}
		
		AppUtility.getDisplayDimensions(this);
	}



	@Override
	protected void onResume() {
		super.onResume();

		// Registers the receiver again after onPause removed it.
		registerReceiver();
	}

	@Override
	protected void onPause() {
		// Unregisters on every pause and clears the flag so the next onResume registers again.
		// Tokens broadcast while paused are not received.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mRegistrationBroadcastReceiver);
		isReceiverRegistered = false;

		super.onPause();
	}

	private void registerReceiver() {
		if (!isReceiverRegistered) {
			LocalBroadcastManager.getInstance(this).registerReceiver(
					mRegistrationBroadcastReceiver,
					new IntentFilter("registrationComplete"));
			isReceiverRegistered = true;
		}
	}

	/**
	 * Returns true only on SUCCESS. Any other result returns false: a problem the user can resolve
	 * shows the Play services dialog, and any other problem closes the activity.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability
				.getInstance();
		int resultCode = apiAvailability
				.isGooglePlayServicesAvailable(DashboardActivity.this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	public void finish() {
		super.finish();

		Log.d("", "On finish Section");

		FlurryAgent.onEndSession(this);
	}

	class MainMenuAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		// The refreshed menu. It replaces the shown one on the UI thread, and only when it has rows.
		private ArrayList<String[]> mMenuArray = new ArrayList<String[]>();

		@Override
		protected void onPreExecute() {

			// The blocking dialog only appears when no menu is on screen; a refresh behind cached
			// data runs silently.
			if (mResponceArray == null || mResponceArray.size() == 0) {
				mProgressDialog = ProgressDialog.show(DashboardActivity.this,
						"", getResources().getString(R.string.loading), true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Cleared first so that a failed request leaves an empty string rather than an
				// earlier reply.
				parseResponce = "";
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				parseResponce = commonPost.mainMenu("45",
						AppConstants.USER_ID);
				ParseInterface commonMethodPars = new AldaLorParser();

				// Replaced before parsing, so if the request throws, the list is still empty and
				// onPostExecute leaves the menu alone.
				mMenuArray = new ArrayList<String[]>();
				mMenuArray = commonMethodPars
						.getMainMenuModelParse(parseResponce);

				// for getting Calender event
				Calendar now = Calendar.getInstance();
				int year = now.get(Calendar.YEAR);
				// Calendar.MONTH counts from zero, so month index 2 is sent as "3-" followed by
				// the year.
				int month = now.get(Calendar.MONTH);
				
				String	localNotificationResponse = commonPost.localNotification("45", "" + (month+1) + "-" + year);
				localEventArray = commonMethodPars.getLocalNotificationParse(DashboardActivity.this, localNotificationResponse);

			} catch (Exception e) {
				// Adding an empty list changes nothing. If only the event request failed, the menu
				// rows parsed earlier stay and are still applied.
				mMenuArray.addAll(new ArrayList<String[]>());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog exists only when onPreExecute created it, so it is null during a silent
			// refresh.
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();

			// The raw response is cached only when it gave menu rows, so a failed request keeps
			// the menu cached before.
			if (mMenuArray.size() != 0)
				CacheUtils.setDashbordData(DashboardActivity.this, parseResponce);

			try {

				// An empty result leaves the menu and any adapter built from cache untouched. A
				// non-empty one either creates the adapter or refreshes the existing one.
				if (mMenuArray.size() != 0) {
					mResponceArray = mMenuArray;
					if (mBaseAdapter == null) {
						mBaseAdapter = new BaseItemAdapter(DashboardActivity.this);
						listView.setAdapter(mBaseAdapter);

					} else {
						mBaseAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class BaseItemAdapter extends BaseAdapter {
		private View rowView;
		private Context ctx;
		int menuID = 0;

		public BaseItemAdapter(Context ctx) {
			this.ctx = ctx;

		}

		@Override
		public int getCount() {
			// The number of rows is the number of ids in the first array, whatever the other
			// arrays hold.
			return mResponceArray.get(0).length;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			rowView = convertView;
			LayoutInflater inflator = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final ViewHolder holder = new ViewHolder();

			// A new row is inflated on every call; convertView is not reused.
			rowView = inflator.inflate(R.layout.dashboard_listitem, parent,
					false);
			
			
			holder.imageView = (ImageView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_imageView);
			holder.textView = (TextView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_textView);
			holder.dashboard_listitem_LY_top = (LinearLayout) rowView
					.findViewById(R.id.dashboard_listitem_LY_top);
							
			// Ids are 1-based, so "3" becomes index 2, which gives the Calendar label and icon. An
			// id outside 1 to 15 falls outside both arrays.
			menuID = Integer.parseInt(mResponceArray.get(0)[position]) - 1;
			if (menuID == 0) {
				
				// Keeps the compare field equal to whatever slot 0 shows, so a tap on this row is
				// routed to the contact screen.
				List_Contact_Cat = dashBordStrList[menuID];
				// An empty stored name shows a fixed fallback label; otherwise the label is
				// "Contact " plus the name.
				if(dashBordStrList[menuID].equalsIgnoreCase(""))
				{
					holder.textView.setText("Contact Dana");
				}
				else
				{
					holder.textView.setText("Contact " + dashBordStrList[menuID] );
				}
				holder.imageView.setImageResource(mImageIds[menuID]);
			} else {
				holder.textView.setText(dashBordStrList[menuID]);
				holder.imageView.setImageResource(mImageIds[menuID]);
			}
			
			// The tag holds the array index, and the click handler reads it back to find the
			// label.
			holder.dashboard_listitem_LY_top.setTag(menuID);
			
			holder.dashboard_listitem_LY_top.setOnClickListener(new View.OnClickListener() {
										
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						// Routing goes by label text, not by id, and the first matching branch
						// wins. Most branches ignore case, but Map, Before and After, and
						// Newsletter need an exact match.
						String currentTag = dashBordStrList[(Integer) v.getTag()];

						if (currentTag.equalsIgnoreCase(List_Contact_Cat)) {
							Intent i = new Intent(DashboardActivity.this, ContactDoctorActivity.class);
							startActivity(i);
							FlurryAgent.logEvent("Contact Us Information");
						} else if (currentTag.equalsIgnoreCase(List_Our_Surgeons)) {
							Intent i = new Intent(DashboardActivity.this, ContactSurgenActivity.class);
							startActivity(i);
							FlurryAgent.logEvent("Our Team Information");
						} else if (currentTag.equalsIgnoreCase(List_Calendar)) {
							// Map, Calendar, Newsletter, Online Seminar and Support Group need a
							// connection; the analytics event is logged whether or not the screen
							// opens.
							if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
								Intent i = new Intent(DashboardActivity.this, CalenderPage.class);
								startActivity(i);
							} else {
								AppUtility.showDoalogPopUp(DashboardActivity.this,
								"The application requires working internet connection.");
							}

							FlurryAgent.logEvent(" Calender Information");
						} 
						else if (currentTag.equalsIgnoreCase(List_Make_An_Appointment)) 
						{
							Intent i = new Intent(DashboardActivity.this, AppointmentPage.class);
							startActivity(i);
							FlurryAgent.logEvent("Appointment Requests");
						} 
						else if (currentTag.equalsIgnoreCase(List_Online_Seminar)) {
							// This branch opens the video player screen directly; the id is stored
							// but no task is started here.
							mMenuIDStr = "5";
							if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
								
								Intent intent = new Intent(DashboardActivity.this, PlayerViewDemoActivity.class);

					        	startActivity(intent);
								
							} else {
								AppUtility.showDoalogPopUp(DashboardActivity.this,
								"The application requires working internet connection.");
							}

							FlurryAgent.logEvent("Online Seminar Information");

						} else if (currentTag.equalsIgnoreCase(List_Support_Group)) {
							mMenuIDStr = "6";
							if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
								// The server reply decides which of the two support group screens
								// opens, so a connection is checked before the request.
								new SupportGroupUrlAsyncTask().execute();
							} else {
								AppUtility.showDoalogPopUp(DashboardActivity.this,
								"The application requires working internet connection.");
							}
							FlurryAgent.logEvent("Support Group Section Browse");
						} else if (currentTag.equalsIgnoreCase(List_Ask_Our_Dietitians)) {
							Intent i = new Intent(DashboardActivity.this, AskForDitician.class);
							startActivity(i);
							FlurryAgent.logEvent("Ask A Dietitian Information");
						} else if (currentTag.equalsIgnoreCase(List_Vitamins_Supplements)) {
							mMenuIDStr = "8";
							// Starts without a connection check. A failed request lands in the
							// task's catch branch, which opens the URL screen with a null URL.
							new Victamins_SupplemrmtAsyncTask().execute();
							FlurryAgent.logEvent("Vitamins & Supplements Information");
						} else if (currentTag.equalsIgnoreCase(List_Recipes)) {
							Intent i = new Intent(DashboardActivity.this, RecipesPage.class);
							startActivity(i);

							FlurryAgent.logEvent("Recipes Information");

						} else if (currentTag.equalsIgnoreCase(List_Weight_Loss_Surgery)) {
							
							// Opens a fixed screen, so the id is only recorded and no request is
							// made.
							mMenuIDStr = "10";
							Intent intent = new Intent(DashboardActivity.this,
									WeightLossSurgeryFalseRes.class);
							startActivity(intent);
							FlurryAgent.logEvent("Weight Loss Surgery Information");
						} else if (currentTag.equals(List_Map)) {
							if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
								Intent i = new Intent(DashboardActivity.this, MapViewPage.class);
								startActivity(i);
								
							} else {
								AppUtility.showDoalogPopUp(DashboardActivity.this,
								"The application requires working internet connection.");
							}

							FlurryAgent.logEvent("Map Information");
						} else if (currentTag.equalsIgnoreCase(List_FAQs)) {
							mMenuIDStr = "12";
							// The task decides between a web FAQ page and a built-in question list
							// from the reply.
							new FaqAsyncTask().execute();
							FlurryAgent.logEvent("FAQ Information");

						} else if (currentTag.equalsIgnoreCase(List_About_Us)) {
							mMenuIDStr = "13";
							Intent intent = new Intent(DashboardActivity.this,
									AboutUsFalse.class);
							startActivity(intent);
							FlurryAgent.logEvent("About Us Information");
						} else if (currentTag.equals(List_Before_and_After)) {
							mMenuIDStr = "21";
							Intent i = new Intent(DashboardActivity.this, BeforeAfterPatientList.class);
							startActivity(i);
							FlurryAgent.logEvent("Before & After Information");
						} else if (currentTag.equals(List_Newsletter)) {
							if (AppUtility.isConnectivityAvailable(DashboardActivity.this)) {
								// A fixed page address is passed under the same B_KEY_URL key that
								// the web view screen receives elsewhere in this class.
								String url = "http://www.newsletter-host.example/Departments-and-Services/Advanced-Bariatrics/Life-After-Surgery/SlimmerU-Newsletter.aspx";
								Intent intent = new Intent(DashboardActivity.this,BariWebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("B_KEY_URL", url);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								AppUtility.showDoalogPopUp(DashboardActivity.this,
								"The application requires working internet connection.");
							}

							FlurryAgent.logEvent("Our Website Information");
						}
					}
			});
			return rowView;
		}
	}

	/**
	 * Reads a content item for the current mMenuIDStr. is_url "1" opens FaqPage with the URL under
	 * "our_promise"; otherwise the inline content, title and image are passed on.
	 */
	class YourAsyncTaskPreOp extends AsyncTask<Void, Void, Void> {
		ProgressDialog _ProgressDialog;
		private String mParseResponce = "";

		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
		}

		protected Void doInBackground(Void... unused) {

			try {
				PostMethodInterface commnPost = new CommonPostMethodBarriapp();

				mParseResponce = commnPost.supportGroup("45", mMenuIDStr);

				Log.d("GetResponse", mParseResponce);

			} catch (Exception e) {
				new String();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			String our_promise = null;
			try {
				JSONObject myjson = new JSONObject(mParseResponce);
				JSONObject myjson1 = myjson.getJSONObject("response");
				String isUrl = myjson1.getString("is_url");

				if (isUrl.equals("1")) {
					our_promise = myjson1.getString("url");

					Intent intent = new Intent(DashboardActivity.this,FaqPage.class);
					Bundle bundle = new Bundle();
					bundle.putString("our_promise", our_promise); 
					bundle.putString("fbb", "hello"); 
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					
					Intent intent = new Intent(DashboardActivity.this, PreOpDietNewList.class);
					Bundle bundle = new Bundle();
					String contentStr = myjson1.getString("content");
					String titleStr = myjson1.getString("title");
					// The reply's "image" field is sent on under the "picture" key.
					String pictureStr = myjson1.getString("image");
					
					bundle.putString("content", contentStr);
					bundle.putString("title", titleStr);
					bundle.putString("picture", pictureStr);
					
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} catch (Exception e) 
			{
				// Any parse failure or missing key means no screen opens; the dialog below is
				// still dismissed.
				new String();
			}

			// Dismissal comes after the try block, so it runs whether parsing succeeds or fails.
			_ProgressDialog.dismiss();
		}
	}

	class DischargePaperWorkAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mParseResponce = "";

		protected void onPreExecute() 
		{
			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
		}

		protected Void doInBackground(Void... unused) {
			try
			{
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Unlike the other content requests, this one also sends the stored user id.
				mParseResponce = commonPost.DisCharge("45", mMenuIDStr,PreferenceUtils.getUserID(getApplicationContext()));
			} 
			catch (Exception e) 
			{
			} 
			// The log call sits outside the try, so it still runs when the request fails and then
			// shows an empty string.
			Log.d("Web_Response", mParseResponce);
			return null;
		}

		protected void onPostExecute(Void result) {

			try {

				JSONObject myjson = new JSONObject(mParseResponce);
				JSONObject jsonobject = myjson.getJSONObject("response");
				JSONArray jsonArray = jsonobject.getJSONArray("Discharge");

				// Only the first element of the "Discharge" array is read; an empty array throws
				// and is swallowed below.
				JSONObject dischargeObject = jsonArray.getJSONObject(0);
				String name = dischargeObject.getString("name");
				dischargeObject.getString("content");
				String pictureStr = dischargeObject
						.getString("picture");

				Bundle bundle = new Bundle();
				Intent intent = new Intent(DashboardActivity.this, DischargePaperCheckNew.class);
				bundle.putString("menu_id", mMenuIDStr);
				bundle.putString("title", name);
				bundle.putString("picture", pictureStr);
				intent.putExtras(bundle);

			} catch (Exception e) 
			{
			}
			// Dismissed on every path, because the catch above does not rethrow.
			mProgressDialog.dismiss();
		}
	}
	
	
// FAQ Section ************************************************************	

	class FaqAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute on every path.
		 */
		private ProgressDialog mProgressDialog;
		private String mFaqResponse = "";

		@Override
		protected void onPreExecute() {

			mProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				PostMethodInterface commnPost = new CommonPostMethodBarriapp();
				// Uses the same request as the support group, keyed by the id set before
				// execute(), which is "12" for FAQs.
				mFaqResponse = commnPost.supportGroup("45", mMenuIDStr);
				Log.d("Web_Response", mFaqResponse);

			} catch (Exception e) {
				new String();
			}
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			try {
				JSONObject myjson = new JSONObject(mFaqResponse);
				JSONObject myjson1 = myjson.getJSONObject("response");
				String isUrl = myjson1.getString("is_url");

				// A URL reply opens the FAQ web page; any other is_url value means the reply
				// carries the questions inline.
				if (isUrl.equals("1")) 
				{					
					Intent intent = new Intent(DashboardActivity.this,FaqPage.class);
					Bundle bundle = new Bundle();
					String tempURL = myjson1.getString("url");
					bundle.putString("url", tempURL);
					intent.putExtras(bundle);
					startActivity(intent);
				} 
				else
				{
					
					// A fresh list each time, so pairs from an earlier reply never carry over. If
					// one entry lacks a field, the pairs read so far stay and no screen opens.
					mArrayList = new ArrayList<String[]>();
					JSONArray faqArray = myjson1.getJSONArray("faqs");
					int jArrayLength = faqArray.length();
					for (int i = 0; i < jArrayLength; i++) 
					{
						String[] key = new String[2];
						JSONObject faqObject = faqArray.getJSONObject(i);
						key[0] = faqObject.getString("question");
						key[1] = faqObject.getString("answer");
						mArrayList.add(key);
						
					}
					
					
					// The static list is complete before this screen starts.
					Intent intent = new Intent(DashboardActivity.this,FaqFalse.class);
					startActivity(intent);
				}
			} catch (Exception e) {
			}
			mProgressDialog.dismiss();
		}
	}
		

// Support_Group ***************************************************************

	class SupportGroupUrlAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private String GetResponceForParse = "";

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface commnPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commnPost.supportGroup(
						"45", mMenuIDStr);

				Log.d("Web_Response", GetResponceForParse);

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before parsing, so a bad reply just closes the dialog and opens nothing.
			_ProgressDialog.dismiss();
			try {
				String urlStr = "";
				JSONObject myjson = new JSONObject(GetResponceForParse);
				JSONObject myjson1 = myjson.getJSONObject("response");
				// "url" is read before the flag, so a reply without it opens no screen even when
				// the flag is present.
				urlStr = myjson1.getString("url");
				String isFacebookStr = myjson1.getString("is_facebook");

				// Any value other than "1", including an empty one, goes to SupportGroupFb; only
				// "1" goes to SupportGroupFbFalse. Both receive the URL under "fburl".
				if (!isFacebookStr.equals("1")) {
					Intent intent = new Intent(DashboardActivity.this,SupportGroupFb.class);
					Bundle bundle = new Bundle();
					bundle.putString("fburl", urlStr);
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					Intent intent = new Intent(DashboardActivity.this,SupportGroupFbFalse.class);
					Bundle bundle = new Bundle();
					bundle.putString("fburl", urlStr);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} catch (Exception e) {
				new String();
			}
		}
	}
	
// Victamins_Supplemrmt ***************************************************************	
	
	class Victamins_SupplemrmtAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private String vitaminResponse = "";
		/**
		 * Starts null on each run, because an AsyncTask instance runs once. The catch branch uses
		 * this to tell whether the "response" object was reached.
		 */
		JSONObject myjson1;
		
		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "","Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				vitaminResponse = commonPost.supportGroup("45", mMenuIDStr);
				Log.d("Web_Response",vitaminResponse);

			} catch (Exception e) {				
			}
			return null;
		}

		protected void onPostExecute(Void result) {

			_ProgressDialog.dismiss();
			String url = null;

			try {
				responceForParseVitamins = vitaminResponse;
				myjson1 = new JSONObject(vitaminResponse).getJSONObject("response");
				String isUrl = myjson1.getString("is_url");
				// "1" sends the URL to the vitamins web screen; any other value is treated as
				// inline content.
				if (isUrl.equals("1")) {
					Intent intent = new Intent(DashboardActivity.this, VitaminsSupplements.class);
					Bundle bundle = new Bundle();
					bundle.putString("Victaminsurl", myjson1.getString("url"));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Bundle bundle = new Bundle();
					Intent intent = new Intent(DashboardActivity.this,VitaminsAndSupplementsFalse.class);
					// Set before the array is read, so it stays true even if reading the array
					// then throws.
					FlagVitaminsTitle = true;
					
					JSONArray jsonArray = myjson1.getJSONArray("VitaminSupplement");
					

					// Every pass writes the same three keys, so the extras end with the last
					// element's values. An empty array starts the screen with no extras from this
					// loop.
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject vitaminObject = jsonArray.getJSONObject(i);
						String contentStr = vitaminObject.getString("content");
						String titleStr = vitaminObject.getString("title");
						String pictureStr = vitaminObject.getString("image");
						bundle.putString("picture", pictureStr);
						bundle.putString("content", contentStr);
						bundle.putString("title", titleStr);
					}
					
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} catch (Exception e) {

				// Any failure still opens the vitamins URL screen. The URL is the reply's "url"
				// when the response object was parsed and holds it, and null otherwise.
				try {
					// the response may not have been parsed at all
					if (myjson1 != null) {
						url = myjson1.getString("url");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Intent intent = new Intent(DashboardActivity.this,VitaminsSupplements.class);
				Bundle bundle = new Bundle();
				bundle.putString("Victaminsurl", url);
				intent.putExtras(bundle);
				startActivity(intent);
				new String();
			}
		}
	}
	
// On Seminar ***************************************************************	

	class OnLineSeminarAsyncTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Opens a web view when the reply's is_url is "1", and otherwise plays a fixed video
		 * address in VideoViewActivity.
		 */
		private ProgressDialog _ProgressDialog;
		JSONObject myjson1 = null;
		private String onLineSeminarResponse = "";

		@Override
		protected void onPreExecute() 
		{
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				onLineSeminarResponse = commonPost.supportGroup("45",mMenuIDStr);

				Log.d("Web_Response", onLineSeminarResponse);
			} catch (Exception e) 
			{}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{

			// Dismissed before parsing; a parse failure opens nothing.
			_ProgressDialog.dismiss();
			
			try {
				
				myjson1 = new JSONObject(onLineSeminarResponse);
				myjson1 = myjson1.getJSONObject("response");
				if (myjson1.getString("is_url").equals("1")) 
				{
				   String url = myjson1.getString("url");
				   Intent intent = new Intent(DashboardActivity.this, BariWebViewActivity.class);
				   Bundle bundle = new Bundle();
				   bundle.putString("B_KEY_URL", url);
				   intent.putExtras(bundle);
				   startActivity(intent);
				} else 
				{
					
					Intent intent = new Intent(DashboardActivity.this, VideoViewActivity.class);
					// A fixed address, used whenever the reply does not mark the content as a URL.
					String URL = "http://media.example/apps/Bariatric_umc.mp4";
					Bundle bundle = new Bundle();
					bundle.putString("B_KEY_URL", URL);
					intent.putExtras(bundle);
					startActivity(intent);
				} 

			} catch (Exception e) {
			}
		}
	}

	
}
