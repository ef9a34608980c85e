/*
 * Shows the user's weight-loss journey summary inside the base activity's content area. It first
 * fills the screen from cached journey records, then refreshes them from the server in a
 * background task when a connection exists. Six icons each copy one prepared string (current,
 * target and starting weight, surgery type, surgery date, weight lost) into a shared result label
 * and swap the wheel background, so handle() must fill those strings before taps show data. A
 * nested confirmation dialog, whose wording and action depend on flagPosDialogShow, leads to the
 * profile editor.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanleno.objModel.Graph_Bean;
import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class MyJourneyScreenFirst extends BaseActivity {

	RelativeLayout lldesign, RLTop;
	RegisterationActivity requiredActivity;
	TextView txtxfor_result_txtnaming, txt_name,
			myjourney_startWeightEditText, myjourney_nameEditText,
			myjourney_phoneEditText, myjourney_emailEditText,
			myjourney_layout_weight_lost_Edttxt,
			myjourney_layout_weight_lost_Edttxt_surgery_type,
			row_myjourneyTextView_txt_add_image,
			myjourney_layout_weight_lost_Edttxt_surgery_date,
			myjourney_endingWEditText, myjourney_grid_view_clinic_nametxt,
			txtxfor_result;
	/**
	 * Display strings prepared by handle() and read by the icon listeners; each stays "" until a
	 * record with that value has been handled.
	 */
	String clinic_name = "", strcurrent_weight_img = "",
			strtarget_weight_img = "", strstarting_weight_img = "",
			strsurgery_type_img = "", strdate_img = "",
			strweight_loss_img1 = "", currenStrday = "", currentMonthset = "",
			strcurrentyear = "";
	ImageView current_weight_img, target_weight_img, starting_weight_img,
			surgery_type_img, date_img, weight_loss_img1, daynemicImageView;
	LayoutInflater inflator;
	LinearLayout myjourney_grid_view_L, myjourney_grid_view_LL1,
			base_LY_top, baseLinearLayout_bottom, llContent,
			myjourney_layout_LY_top2;
	RelativeLayout blue_btnintent_editPfofile, first_lll, myjourney_coverRL;
	Button rell_myjourney, mOpenButton, mCloseButton;
	/**
	 * Static, so it outlives this activity instance; the dialog sets flagfor_edit_profile to true
	 * just before starting the profile editor.
	 */
	public static boolean flagfor_edit_profile = false,
			flagForDeleteImage = false;
	public static String strName = "", strEmail = "", strPhone = "",
			strWeight_loss = "";
	int checkresponse = 0, PosFlag = 0, PosFlag1 = 0;
	String currentValueSeekbar = "25", strjourney = "25";

	ProgressDialog progress, lodingProgressDialog;
	String GetResponceForParse, GetResponceForParse1;
	Context ctx;

	/**
	 * Holds the cached records at first and is then replaced by the server parse; only the element
	 * at index 0 is ever read.
	 */
	ArrayList<MyJourney_bean> GetResponceArray = null;
	ArrayList<Graph_Bean> GetResponceGraphArray = null;
	int changeValue = 28, startPvalue = 25;
	boolean flag = false;
	/**
	 * Parallel to shortNameSurgery: the name at index j maps to the short label at the same index,
	 * e.g. "Sleeve Gastrectomy" to "SG"; a match must be exact, case included.
	 */
	String[] type_surgeonsNameArray = { "Gastric Bypass", "Sleeve Gastrectomy",
			"Lap Band/Realize Band", "Duodenal Switch", "Other" };
	String[] shortNameSurgery = { "GB", "SG", "LB", "DS", "Other" };
	DialogForAppointmOkBtn editProfileDialog;
	double max_weight = 0;

	String currentyear = "";
	int total_month = 0, pos = 0, cnt = 0;
	int[] lbsWeight11, lbsWeightDate, lbsWeight11false = new int[14];

	String date, currentDateandTime = "", currentYear = "",
			clinic_name_tit = "", location_name = "";
	String locationId = "", addPicSharedPreValue = "0";
	/**
	 * flagPosDialogShow selects the dialog mode (1 edit profile, 2 delete picture, 3 save image)
	 * and must be set before a DialogForAppointmOkBtn is built, because its constructor reads it.
	 */
	int flagPosDialogShow = 0, galleyPos = 0, total = 0, val = 0;
	String checkValue = null, perc = "";
	public static final String TYPE = "type";
	static ContentResolver cr;
	AlertDialog.Builder alertbox;
	static String[] pattens, pattens2;
	int imageflag;
	static int imagePosition = 0, imagePositisec = 0, galleryImagePosi = 0,
			nemePosition = 0;
	ArrayList<String> addPicArray;
	String shareImagesRes = "0";
	boolean isRunning = false, Flag5 = false;
	static int dpiClassification = 0;
	String imagename, imagetype, filepath;
	String[] arrayweight;

	/**
	 * isRunning is true only while the activity is visible, between onStart and onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		lldesign = new RelativeLayout(this);

		// Inflated with no parent and then added to llContent; the view lookups below search
		// through llContent, so the add must happen first.
		lldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.my_journey_screen1, null);
		llContent.addView(lldesign);

		alertbox = new AlertDialog.Builder(this);
		addPicArray = new ArrayList<String>();

		requiredActivity = new RegisterationActivity();

		clinic_name_tit = PreferenceUtils.getBaritricClinicName(this);

		cr = this.getContentResolver();

		// The list starts with fourteen identical placeholder entries.
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");

		// The application context is used for the cache and connectivity calls, including those
		// made from the background task after the activity may be gone.
		ctx = MyJourneyScreenFirst.this.getApplicationContext();
		progress = new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);

		rell_myjourney = (Button) llContent.findViewById(R.id.rell_myjourney2);
		txt_name = (TextView) llContent.findViewById(R.id.txt_name);

		txtxfor_result_txtnaming = (TextView) llContent
				.findViewById(R.id.txtxfor_result_txtnaming);
		txtxfor_result = (TextView) llContent.findViewById(R.id.txtxfor_result);

		current_weight_img = (ImageView) llContent
				.findViewById(R.id.current_weight_img);
		target_weight_img = (ImageView) llContent
				.findViewById(R.id.target_weight_img);
		starting_weight_img = (ImageView) llContent
				.findViewById(R.id.starting_weight_img);
		surgery_type_img = (ImageView) llContent
				.findViewById(R.id.surgery_type_img);
		date_img = (ImageView) llContent.findViewById(R.id.date_img);
		weight_loss_img1 = (ImageView) llContent
				.findViewById(R.id.weight_loss_img1);
		first_lll = (RelativeLayout) llContent.findViewById(R.id.first_lll);

		blue_btnintent_editPfofile = (RelativeLayout) llContent
				.findViewById(R.id.blue_btnintent_editPfofile);

		RLTop = (RelativeLayout) lldesign
				.findViewById(R.id.myjourny_layout_RLTOP);

		// Current weight is also the default selection that handle() shows after loading.
		current_weight_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txtxfor_result_txtnaming.setText("Current Weight");
				txtxfor_result.setText(strcurrent_weight_img);
				first_lll.setBackgroundResource(R.drawable.wheel1st);

			}
		});

		// Sets mode 1 before building the dialog so its constructor shows the edit-profile wording
		// and buttons.
		blue_btnintent_editPfofile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flagPosDialogShow = 1;
				editProfileDialog = new DialogForAppointmOkBtn(
						MyJourneyScreenFirst.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				editProfileDialog.setCancelable(false);
				editProfileDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				editProfileDialog.show();

			}
		});

		target_weight_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// getNumber drops leading zeros and spaces, so a stored "080" shows as "80 lbs".
				txtxfor_result.setText(getNumber(strtarget_weight_img));
				first_lll.setBackgroundResource(R.drawable.wheel2nd);
				txtxfor_result_txtnaming.setText("Target Weight");

			}
		});

		starting_weight_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txtxfor_result.setText(getNumber(strstarting_weight_img));
				first_lll.setBackgroundResource(R.drawable.wheel3rd);
				txtxfor_result_txtnaming.setText("Starting Weight");

			}
		});

		surgery_type_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txtxfor_result.setText(strsurgery_type_img);
				first_lll.setBackgroundResource(R.drawable.wheel6th);
				txtxfor_result_txtnaming.setText("Surgery ");

			}
		});

		date_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txtxfor_result.setText(strdate_img);
				first_lll.setBackgroundResource(R.drawable.wheel5th);
				txtxfor_result_txtnaming.setText("Surgery Date");

			}
		});

		weight_loss_img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The weight loss is stored as a bare number, so the unit is added here rather
				// than in handle().
				txtxfor_result.setText(strweight_loss_img1 + " lbs");
				first_lll.setBackgroundResource(R.drawable.wheel4th);
				txtxfor_result_txtnaming.setText("Weight Loss");

			}
		});

		// Get Responce from Cache
		GetResponceArray = CacheUtils.getMyJourneyData(ctx);

		// Cached data is shown at once, so the screen has content before, or without, a network
		// refresh.
		if (GetResponceArray != null && GetResponceArray.size() > 0)
			handle(GetResponceArray);

		// Online, a refresh runs in every case; offline, the popup appears only when there is no
		// cached data, otherwise the cached view is left as it is.
		if (AppUtility.isConnectivityAvailable(ctx))
			new YourAsyncTaskMyJourney().execute();
		else {
			if (GetResponceArray == null || GetResponceArray.size() == 0)
				AppUtility
						.showDoalogPopUp(MyJourneyScreenFirst.this,
								"The application requires working internet connection.");

		}
	}

	/**
	 * Both callers pass GetResponceArray, and the body reads that field directly; only its first
	 * record is used.
	 */
	private void handle(final ArrayList<MyJourney_bean> getResponceArray2) {
		try {
			if (GetResponceArray.size() != 0) {

				locationId = GetResponceArray.get(0).getLocationId();
				strcurrent_weight_img = GetResponceArray.get(0)
						.getCurrent_weight() + " lbs";
				strtarget_weight_img = GetResponceArray.get(0).getEndWeight()
						+ " lbs";
				strstarting_weight_img = GetResponceArray.get(0)
						.getStartWeight() + " lbs";

				txt_name.setText(GetResponceArray.get(0).getName() + " "
						+ GetResponceArray.get(0).getLast_name());

				String surgeryDate = GetResponceArray.get(0).getSurgery_date()
						.toString();
				// Weight lost is start minus current, e.g. start "250" and current "210" give
				// "40"; a non-numeric weight throws NumberFormatException, handled by the catch
				// below.
				strweight_loss_img1 = String.valueOf(Integer.valueOf(
						GetResponceArray.get(0).getStartWeight()).intValue()
						- Integer.valueOf(
								GetResponceArray.get(0).getCurrent_weight())
								.intValue());
				strjourney = GetResponceArray.get(0).getJourney();

				txtxfor_result_txtnaming.setText("Current Weight");
				txtxfor_result.setText(strcurrent_weight_img);
				first_lll.setBackgroundResource(R.drawable.wheel1st);

				strjourney = GetResponceArray.get(0).getJourney();

				// The loop has no break; a type matching no entry leaves strsurgery_type_img with
				// its previous value.
				for (int j = 0; j < type_surgeonsNameArray.length; j++) {

					if (type_surgeonsNameArray[j]
							.equals(GetResponceArray.get(0).getSurgery_type()
									.toString()))
						strsurgery_type_img = shortNameSurgery[j];
				}

				// The date is expected as DD-MM-YYYY: strdate_img becomes MM-DD-YYYY for display
				// and date becomes YYYY-MM-DD; fewer than three parts throws an index exception
				// caught below.
				if (!(surgeryDate.equals("") || surgeryDate == null)) {
					String[] arreydate = surgeryDate.split("-");
					currenStrday = arreydate[0];
					currentMonthset = arreydate[1];
					currentyear = arreydate[2];
					strdate_img = currentMonthset + "-" + currenStrday + "-"
							+ currentyear;

					String[] arreydate1 = surgeryDate.split("-");
					String currenStrday1 = arreydate1[0];
					String currentMonthset1 = arreydate1[1];
					String currentyear1 = arreydate1[2];
					date = currentyear1 + "-" + currentMonthset1 + "-"
							+ currenStrday1;

				}

			}
		} catch (Exception e) {
			// On any exception a blank record is appended; values assigned before the failure stay
			// on screen.
			GetResponceArray.add(new MyJourney_bean());

		}

	}

	/**
	 * Returns source starting at the first character that is neither '0' nor a space, e.g. " 0150
	 * lbs" gives "150 lbs"; if every character is a zero or a space, source is returned unchanged.
	 */
	public static String getNumber(String source) {

		for (int i = 0; i < source.length(); i++) {

			char c = source.charAt(i);

			if (c != '0' && !Character.isSpaceChar(c)) {

				source = source.substring(i);
				break;
			}
		}

		return source;
	}

	/**
	 * Confirmation dialog whose text and OK action are chosen from flagPosDialogShow: the text
	 * when it is constructed, the action when OK is clicked.
	 */
	public class DialogForAppointmOkBtn extends Dialog implements
			View.OnClickListener {

		Context mcontext1;
		Button okButton, cancel;
		TextView dialog_txt;

		public DialogForAppointmOkBtn(Context context, int themeResId) {
			super(context);
			mcontext1 = context;
			requestWindowFeature(-3);
			setTheme(themeResId);
			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			// "No" is the default label; mode 1 replaces it with "Cancel" just below.
			cancel.setText("No");
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

			if (flagPosDialogShow == 1) {
				okButton.setText("Edit");
				cancel.setText("Cancel");
				dialog_txt.setText("Edit Your Profile ?");
			}

			if (flagPosDialogShow == 2) {

				dialog_txt
						.setText("Are You Sure You Want To Delete This Picture?");

			}
			if (flagPosDialogShow == 3) {

				dialog_txt.setText("Are you sure want to save this image ?");

			}

			// Online: mode 2 resets the mode, mode 3 takes no action, and any other mode flags the
			// edit and opens MeAndMysergery. Offline: the popup appears only when no journey data
			// is held. The dialog is dismissed in every case.
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (AppUtility.isConnectivityAvailable(ctx)) {
						if (flagPosDialogShow == 2) {

							flagPosDialogShow = 0;
							dismiss();

						} else if (flagPosDialogShow == 3) {

						} else {
							flagfor_edit_profile = true;

							Intent i = new Intent(MyJourneyScreenFirst.this,
									MeAndMysergery.class);
							startActivity(i);
							dismiss();

						}
					} else {
						if (GetResponceArray == null
								|| GetResponceArray.size() == 0)
							AppUtility
									.showDoalogPopUp(
											MyJourneyScreenFirst.this,
											"The application requires working internet connection.");

					}
					dismiss();

				}
			});

			// Cancel resets the mode to 0 so a later dialog does not reuse it.
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					flagPosDialogShow = 0;
					dismiss();

				}
			});
		}

		@Override
		public void onClick(View v) {

		}

	}

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The blocking loading dialog appears only when nothing is cached, so a cached screen
			// stays usable during the refresh.
			if (GetResponceArray == null || GetResponceArray.size() == 0)
				_ProgressDialog = ProgressDialog.show(MyJourneyScreenFirst.this,
						"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Runs off the main thread; the raw response is kept in a field so onPostExecute
				// can cache it.
				GetResponceForParse = commonPost.myJourney(AppConstants.USER_ID);

				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray = new ArrayList<MyJourney_bean>();
				GetResponceArray = commonMethodPars
						.getMyjourneyModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {
				// Appends a blank record to whichever list GetResponceArray holds when the failure
				// occurs.
				GetResponceArray.add(new MyJourney_bean());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// _ProgressDialog exists only if onPreExecute created it, hence the null check.
			if (null != _ProgressDialog && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response is cached and shown only when it held a journey record (a failed
			// or empty one parses to a blank record with no name), so a failed refresh keeps the
			// cached data on screen and for the next launch (CacheUtils.getMyJourneyData).
			if (!GetResponceArray.get(0).getName().equals("")) {
				CacheUtils.setMyJourneyData(ctx, GetResponceForParse);
				handle(GetResponceArray);
			}

		}
	}

}
