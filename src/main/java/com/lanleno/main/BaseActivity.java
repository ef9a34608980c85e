/*
 * Base screen that other screens extend. It inflates a shared layout with a top and bottom
 * navigation bar: back, home, settings, nutrition, call and close controls. At creation it works
 * out which known screen is on top of the running tasks and keeps that key in
 * Current_Selected_Activity; the click handlers check the key so they don't reopen the current
 * screen. When the online seminar screen is detected, navigation taps are first caught by a prompt
 * asking to be contacted. Answering yes posts a request in the background and shows the outcome.
 * The call button asks for confirmation and, on newer platforms, gets the phone-call permission at
 * runtime before dialling.
 */
package com.lanleno.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {
    /**
     * Public so that subclasses can show, hide or fill these regions of activity_base after
     * super.onCreate has bound them.
     */
    public LinearLayout base_LY_top, ll_BaseTabBack, ll_BaseTabBack2, ll_base_bottom, ll_BaseWorking;
    ImageView imageViewBack2, imageViewSetting, imageViewHome, imageViewBack, imgViewCall, mHomeNutrition;
    Button btnClose, btnViewShare, btnViewSave;
    /**
     * Log tags; in the code shown, only ERROR is used, to tag failures in the seminar email task.
     */
    final String REQUEST = "Request";
    final String RESPONSE = "Response";
    final String ERROR = "Error";
    /**
     * Keys that getCurrentTopActivity returns and the click handlers compare without regard to
     * case.
     */
    private final String DASHBORD_ACTIVITY = "DashBord_Activity";
    private final String SETTING_ACTIVITY = "Setting_Activity";
    private final String BACK_ACTIVITY = "Back_Activity";
    private final String ONLINESEMINAR_ACTIVITY = "OnLineSeminar_Activity";
    private final String FITBIT_ACTIVITY = "Fitbit_Activity";
    private final String FITBIT_LISTVIEW_ACTIVITY = "Fitbit_ListView_Activity";
    private final String FOOD_LISTVIEW_ACTIVITY = "FOOD_ListView_Activity";
    /**
     * Stays empty when no known screen is found on top; an empty key matches none of the
     * constants, so every "not already here" guard passes.
     */
    private String Current_Selected_Activity = "";
    private static final int PERMISSION_REQUEST_CODE = 11;
    /**
     * Set only by getCurrentTopActivity when the seminar screen is on top, and cleared by
     * showCustomPopUp, so the prompt intercepts just one navigation tap.
     */
    private boolean onLineSemFlag = false;
    /**
     * Reused builders; each show sets the message and buttons again on the same builder, so the
     * latest listeners replace the earlier ones.
     */
    AlertDialog.Builder alertBuilder_OnLineSeminar, alertBuilder_SeminarEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Initialised here so that subclasses such as BeforeAfterFullImage can call
        // ImageLoader.getInstance().displayImage once super.onCreate returns.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Window features must be requested before setContentView; requesting them after content
        // is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_base);

        // Snapshot taken once at creation; as a side effect it may also turn on onLineSemFlag,
        // which the handlers below read.
        Current_Selected_Activity = getCurrentTopActivity(getApplicationContext());

        base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
        ll_BaseTabBack = (LinearLayout) findViewById(R.id.base_layout_tab_back);
        ll_BaseTabBack2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
        ll_base_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
        ll_BaseWorking = (LinearLayout) findViewById(R.id.baseLinearLayout);
        imageViewBack2 = (ImageView) findViewById(R.id.base_layout_back_imageview2);
        imageViewSetting = (ImageView) findViewById(R.id.base_layout_my_setting_imageview);
        imageViewHome = (ImageView) findViewById(R.id.base_layout_my_Home_imageview);
        imageViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);
        imgViewCall = (ImageView) findViewById(R.id.base_layout_callTop);

        btnClose = (Button) findViewById(R.id.base_layout_full_image_close);
        btnViewShare = (Button) findViewById(R.id.sharee_btn);
        btnViewSave = (Button) findViewById(R.id.savee_btn);
        mHomeNutrition = (ImageView) findViewById(R.id.base_layout_nutrition_imageview);
        alertBuilder_OnLineSeminar = new AlertDialog.Builder(this);
        alertBuilder_SeminarEmail = new AlertDialog.Builder(this);
        // The close button only finishes this screen; subclasses decide whether it is visible.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mHomeNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BaseActivity.this, NutritionTrackerHome.class);
                startActivity(i);
                FlurryAgent.logEvent("Nutrition Tracker Section Browse");
            }
        });


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is a no-op on the dashboard and leaderboard list screens; everywhere else
                // it either shows the seminar prompt or closes the screen.
                if (!Current_Selected_Activity.equalsIgnoreCase(FITBIT_LISTVIEW_ACTIVITY) && !Current_Selected_Activity.equalsIgnoreCase(DASHBORD_ACTIVITY)) {
                    if (onLineSemFlag)
                        showCustomPopUp();
                    else
                        finish();
                }


            }
        });


        imageViewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seminar prompt takes precedence over navigation, so the first tap after a
                // seminar only shows the question.
                if (onLineSemFlag)
                    showCustomPopUp();
                else {
                    // Skipped when settings is already the detected screen, so a second settings
                    // screen is not stacked on top.
                    if (!Current_Selected_Activity.equalsIgnoreCase(SETTING_ACTIVITY)) {
                        Intent mIntent = new Intent(BaseActivity.this, SettingActivity.class);
                        startActivity(mIntent);
                    }
                }
            }
        });

        imageViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onLineSemFlag)
                    showCustomPopUp();
                else {
                    if (!Current_Selected_Activity.equalsIgnoreCase(DASHBORD_ACTIVITY)) {
                        Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
                        // CLEAR_TOP brings an existing dashboard forward and drops the activities
                        // above it; finish() then removes this screen as well.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                        finish();
                    }
                }
            }
        });

        imgViewCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog cannot be cancelled by tapping outside or pressing back, so only its
                // own buttons close it; the transparent window background lets the custom layout's
                // shape show through.
                final DialogForCallOkBtn dialogForCallOkBtn = new DialogForCallOkBtn(BaseActivity.this, getString(R.string.appointment_dialog_text1));
                dialogForCallOkBtn.setCancelable(false);
                dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogForCallOkBtn.show();


            }


        });

        ll_BaseWorking.setBackgroundColor(Color.TRANSPARENT);
        ll_BaseWorking.invalidate();
    }


    /**
     * The flag is cleared first, so after this prompt the same buttons navigate normally. "Yes"
     * sends the contact request; "No" closes the screen.
     */
    protected void showCustomPopUp() {
        onLineSemFlag = false;
        alertBuilder_OnLineSeminar.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");
        alertBuilder_OnLineSeminar.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new YourAsyncTaskSeminarEmail().execute();

            }
        });

        alertBuilder_OnLineSeminar.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertBuilder_OnLineSeminar.show();
    }

    private class DialogOnLineSeminar extends Dialog {

        private Button btnOk, btnCancel;
        private TextView txtDialog;

        public DialogOnLineSeminar(Context context, String message) {

            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_onlineseminar);
            btnOk = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            btnCancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            txtDialog = (TextView) findViewById(R.id.invitation_dialog_txt);
            btnOk.setText("Ok");
            btnCancel.setText("Cancel");
            txtDialog.setText(message);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }
            });
        }
    }


    /**
     * Sends the seminar contact request off the UI thread, using the fixed value "45" and the
     * stored user id, then reports the outcome with a dialog on the UI thread.
     */
    private class YourAsyncTaskSeminarEmail extends AsyncTask<Void, Void, Void> {

        private PostMethodInterface mCommonPost;
        private ProgressDialog mProgressDialog;
        /**
         * Stays empty if the request throws, in which case onPostExecute shows no dialog and only
         * removes the progress indicator.
         */
        private String mResponseStr = "";

        @Override
        protected void onPreExecute() {

            // Indeterminate progress indicator; it is dismissed at the end of onPostExecute on
            // every path, because parse errors are caught before that line.
            mProgressDialog = ProgressDialog.show(BaseActivity.this,
                    "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                mCommonPost = new CommonPostMethodBarriapp();

                mResponseStr = mCommonPost.seminarEmail("45", PreferenceUtils
                        .getUserID(BaseActivity.this));

            } catch (Exception e) {
                Log.e(ERROR, " In YourAsyncTaskSeminarEmail :: doInBackground "
                        + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (!mResponseStr.equalsIgnoreCase("")) {

                try {

                    JSONObject mJsonResObj = new JSONObject(mResponseStr);

                    // Only an exact, case-sensitive "Thank You" in the "response" field counts as
                    // success. For example, {"response":"Thank You"} opens the dashboard dialog,
                    // while {"response":"thank you"} gets the failure dialog. A missing key throws
                    // and is logged with no dialog.
                    if (mJsonResObj.getString("response").equals("Thank You")) {
                        alertBuilder_SeminarEmail.setMessage("Thank You");
                        alertBuilder_SeminarEmail.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mIntent);
                                finish();
                            }
                        });

                        alertBuilder_SeminarEmail.show();
                    } else {
                        alertBuilder_SeminarEmail.setMessage("Failed the sending mail request");
                        alertBuilder_SeminarEmail.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        alertBuilder_SeminarEmail.show();
                    }

                } catch (Exception e) {
                    Log.e(ERROR,
                            " In YourAsyncTaskSeminarEmail :: onPostExecute "
                                    + e.toString());
                }

            }
            // Reached whether parsing succeeded, failed or was skipped.
            mProgressDialog.dismiss();
        }
    }

    // Returns the screen key of the first running task whose top activity is a known screen.
    public String getCurrentTopActivity(Context con) {

        ActivityManager manager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many tasks as the system will report. The loop checks them
        // in list order and returns on the first top activity that matches, so later tasks never
        // affect the result.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < tasks.size(); i++) {
            // Each comparison is against ComponentName.toString(), which has the form
            // "ComponentInfo{package/class}".
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.DashboardActivity}"))
                return DASHBORD_ACTIVITY;
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.SettingActivity}"))
                return SETTING_ACTIVITY;
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.FitBitUserBoard}"))
                return FITBIT_ACTIVITY;
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.FitBitLeaderboardListView}"))
                return FITBIT_LISTVIEW_ACTIVITY;
            // Besides returning a key, this match turns on the seminar prompt for this instance.
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.OnLineSeminar}")) {
                onLineSemFlag = true;
                return ONLINESEMINAR_ACTIVITY;
            }
            if (tasks.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lanleno.main/com.lanleno.main.FoodListActivity}"))
                return FOOD_LISTVIEW_ACTIVITY;


        }
        // No task's top activity matched a known screen.
        return "";
    }

    /**
     * Confirmation dialog for the call button. OK dismisses it and then dials, requesting
     * permission first where that is needed; Cancel only dismisses it.
     */
    class DialogForCallOkBtn extends Dialog {
        private Button btnOk, btnCancel;
        private TextView txtDialog;

        public DialogForCallOkBtn(Context context, String message1) {
            super(context);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_invitation);
            btnOk = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            btnCancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            txtDialog = (TextView) findViewById(R.id.invitation_dialog_txt);

            txtDialog.setText("Call 555-010-0123 ?");


            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    // Runtime permissions exist only from API 23 (M); below that, CALL_PHONE is
                    // granted at install time, so the call is placed directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (!checkPermission()) {
                            // The request is asynchronous; if it is granted, the call is placed
                            // later from onRequestPermissionsResult.
                            requestPermission();
                        } else {
                            makeCall();
                        }
                    } else {
                        makeCall();
                    }


                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void makeCall() {
        String phone = "5550100123";
        // ACTION_CALL dials straight away without the dialer confirmation step, which is why
        // CALL_PHONE has to be granted.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults is empty when the permission request is interrupted, so its length
                // is checked before reading index 0.
                boolean calllAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (calllAccepted) {
                    makeCall();
                } else {
                    Toast.makeText(this, "Permission Denied, You cannot make call.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


}
