/*
 * Shows a strip of fourteen photo slots, one for each label from "Before" to "36 Months". The user
 * can fill a slot from the camera or the picture picker, view or delete what is there, and set a
 * journey stage on a seek bar. Slot state lives in two parallel lists, bitmaps and captions, where
 * an empty caption marks a filled slot. findViews creates default entries, getImageFromSdCard
 * fills them from "pos<index>-<label>.png" files, and PicAdapter draws them. onCreate then loads
 * the user's journey record in the background, restores the stored stage and posts it with the
 * profile. Sharing lays the filled slots into a horizontal list through GridAdapter and renders
 * that list into one bitmap, which is emailed, uploaded to Facebook or saved to storage.
 */
package com.lanleno.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.customViews.LockableScrollView;
import com.app.customViews.MultiDirectionSlidingDrawer;
import com.devsmart.android.ui.HorizontalListView;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.flurry.android.FlurryAgent;
import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TimeLineGallery extends BaseActivity {

    /**
     * Slot bitmaps, one per mMonthArray label and kept index for index with mGalleryBitTextArray;
     * each entry is galleryDefaultBit or a decoded picture. The field is static, so it is shared
     * across instances, but findViews replaces it with a fresh list on every create.
     */
    public static ArrayList<Bitmap> mGalleryBitmapArray = null;
    /**
     * Adapter over the two slot lists. It is set on mGallery again after every slot change so that
     * the Gallery redraws from the updated lists.
     */
    private PicAdapter adapter;
    private TextView txtViewName;
    /**
     * Placeholder for empty slots, used when the lists are built in findViews and put back by
     * deleteGalleryImg.
     */
    public Bitmap galleryDefaultBit;
    /**
     * Both are set in onCreate from external storage. The folder holds the slot files and saved
     * strips. Captured_Image_Path is the camera output target and also the file the share strip is
     * written to, so a share overwrites the last camera capture.
     */
    private String Application_Directory = "", Captured_Image_Path = "";
    private Gallery mGallery;
    /**
     * Caption per slot: ADD_PICTURE while the slot is empty, "" once a picture is stored.
     * isGalleryIndexBlank tests for the empty caption, so it returns true for a filled slot.
     */
    private ArrayList<String> mGalleryBitTextArray;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a picker result.
     */
    private final int ON_ACT_RESULT_CAMERA = 1;
    private final int ON_ACT_RESULT_GALLERY = 2;

    /**
     * Records "CAMERA" or "STORAGE" while a permission request is pending, so
     * onRequestPermissionsResult can resume the action the user chose.
     */
    private String userChosenTask;


    private RelativeLayout rl_design, rl_myjourney, rl_myjourneyCoverRL;
    private LinearLayout ll_myjourney_bottom1;
    private FrameLayout fl_myjourney_grid_view;


    /**
     * Set on the first stage tap, so the stage analytics event is logged at most once per activity
     * instance.
     */
    private Boolean flagFlurry = false;

    /**
     * The slot index is set by showImageSelectionDialog or showSelectedImage before a drawer
     * opens, and is read later by onActivityResult, the view button and deletion. The DPI value is
     * the screen densityDpi stored by getDensity and picks the seek bar positions in
     * updateJournyProcess.
     */
    private int currentSelectedGalleryIndex, mDPIClassification;

    /**
     * Sliding drawers for a filled slot (view or delete), an empty slot (camera or gallery) and
     * the share options.
     */
    private MultiDirectionSlidingDrawer mImgViewPopUp, mImgSelectionPopUp, mImgShare;

    /**
     * Slot labels. The array index is the slot index, and the label is used both on screen and in
     * the slot file name, so its length must match the fourteen entries built in findViews.
     */
    private String[] mMonthArray = {"Before", "1 Month", "3 Months", "6 Months", "9 Months",
            "12 Months", "15 Months", "18 Months", "21 Months", "24 Months", "27 Months", "30 Months", "33 Months", "36 Months"};


    /**
     * Box that loadBitmap fits each new picture into, keeping its aspect ratio.
     */
    private final int IMG_WIDTH = 600, IMG_HEIGHT = 800;
    private final String ADD_PICTURE = "add picture";
    private AlertDialog.Builder mAlertbox;
    private Button btnViewShareMyJourney;


    private ImageView imgViewPointer_1, imgViewPointer_2, imgViewPointer_3, imgViewPointer_4;

    /**
     * locationId and date come from the loaded journey record. mSeekBarCurrentValue holds the last
     * chosen stage as text. AsyncTaskPersonal_InfoMyJourney sends all three.
     */
    private String locationId, date, mSeekBarCurrentValue = "";
    /**
     * Parsed journey records; only the first entry is read.
     */
    private ArrayList<MyJourney_bean> GetResponceArray = null;
    private HorizontalListView hl_ListeView;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 126;

    /**
     * Filled slot bitmaps in slot order. GridAdapter rebuilds this list, and getScreenShootWidth
     * sizes the strip from its length.
     */
    private ArrayList<Bitmap> mGridBitmapArrayList;

    private ScrollView scrViewMyjourney;
    private SeekBar myjourny_progress;
    /**
     * Last strip rendered by getCapturedImgFile, read by postOnWall and by the save dialog.
     */
    private Bitmap mBtmapToShare = null;
    /**
     * Progress dialog shared by the share and save paths. Each path creates a new one, and the
     * path that finishes dismisses it.
     */
    private ProgressDialog progress = null;

    private final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Facebook client whose session SessionStore restores before a share and saves after a login.
     */
    private Facebook mFacebook = new Facebook(mAPP_ID);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before findViews, whose call to getImageFromSdCard reads this folder.
        Application_Directory = Environment.getExternalStorageDirectory() + "/UMC";
        Captured_Image_Path = Application_Directory + "/peachtree.png";

        // Builds the views and the fourteen slot entries that every listener below relies on.
        findViews();
        btnViewShareMyJourney.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets isImgAvail as soon as one slot caption is empty, so sharing needs at least
                // one stored picture.
                boolean isImgAvail = false;
                for (int i = 0; i < mGalleryBitTextArray.size(); i++) {
                    if (isGalleryIndexBlank(i)) {
                        isImgAvail = true;
                        break;
                    }
                }
                if (isImgAvail) {
                    // Hides the header and the timeline page and shows the grid container;
                    // shareMethod then switches the remaining views.
                    base_LY_top.setVisibility(View.GONE);
                    imageViewHome.setVisibility(View.GONE);


                    rl_myjourney.setVisibility(View.GONE);
                    fl_myjourney_grid_view.setVisibility(View.VISIBLE);

                    shareMethod();

                } else {


                    // With no stored picture, a title-less dialog explains why, and its single
                    // button dismisses it.
                    final Dialog dialog = new Dialog(TimeLineGallery.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_appointment);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
                    Button btnViewYes = (Button) dialog.findViewById(R.id.dialog_ok_btn);
                    TextView txtViewDialog = (TextView) dialog
                            .findViewById(R.id.dialog_txt);


                    txtViewDialog.setText("There is no images for sharing .");
                    btnViewYes.setText("OK");

                    btnViewYes.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }

            }
        });

        // A filled slot opens the view/delete drawer; an empty slot opens the camera/gallery
        // drawer.
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {


                if (isGalleryIndexBlank(selectedIndex)) {
                    showSelectedImage(selectedIndex);
                } else {
                    showImageSelectionDialog(selectedIndex);
                }

            }
        });
        // The four pointers set stages 25, 50, 75 and 100. Each needs connectivity because
        // updateJournyProcess posts the profile.
        imgViewPointer_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {
                    if (!flagFlurry) {
                        flagFlurry = true;
                        FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                    }
                    updateJournyProcess(25);
                } else

                {
                    AppUtility
                            .showDoalogPopUp(TimeLineGallery.this,
                                    "The application requires working internet connection.");
                }


            }
        });
        imgViewPointer_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {

                    if (!flagFlurry) {
                        flagFlurry = true;
                        FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                    }
                    updateJournyProcess(50);

                } else {
                    AppUtility
                            .showDoalogPopUp(TimeLineGallery.this,
                                    "The application requires working internet connection.");
                }

            }
        });

        imgViewPointer_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {
                    if (!flagFlurry) {
                        flagFlurry = true;
                        FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                    }
                    updateJournyProcess(75);

                } else {
                    AppUtility
                            .showDoalogPopUp(TimeLineGallery.this,
                                    "The application requires working internet connection.");
                }


            }
        });
        imgViewPointer_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {
                    if (!flagFlurry) {
                        flagFlurry = true;
                        FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                    }
                    updateJournyProcess(100);


                } else {
                    AppUtility
                            .showDoalogPopUp(TimeLineGallery.this,
                                    "The application requires working internet connection.");
                }

            }
        });


        // Starts the strip on the second slot. The journey load is started last, and its
        // onPostExecute restores the stored stage.
        mGallery.setSelection(1);
        new YourAsyncTaskMyJourney().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked. startCamera deletes the output file before launching, so
        // the file exists only if a new capture was written, and a cancelled capture adds nothing.
        if (requestCode == ON_ACT_RESULT_CAMERA) {
            try {
                File camFile = new File(Captured_Image_Path);
                if (camFile.exists()) {
                    FlurryAgent.logEvent("Timeline Add Picture Information");
                    updateImageGallery(camFile.getPath());
                }
            } catch (Exception e) {
                Log.e("In onActivityResult", "ON_ACT_RESULT_CAMERA " + e.toString());
            }
        } else if (requestCode == ON_ACT_RESULT_GALLERY) {
            // Resolves the picked content URI to a file path through the DATA column. Any failure,
            // such as missing intent data or a missing cursor, is caught and logged, and no slot
            // changes.
            try {
                Uri selectedimage = data.getData();
                String[] filepathcolumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedimage, filepathcolumn, null, null, null);
                cursor.moveToFirst();
                int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
                String filepath = cursor.getString(columnindex);
                cursor.close();
                FlurryAgent.logEvent("Timeline Add Picture Information");
                updateImageGallery(filepath);
            } catch (Exception e) {
                Log.e("In onActivityResult", "ON_ACT_RESULT_GALLERY " + e.toString());
            }
        }

    }

    /**
     * Decodes the picture upright and scaled into 600x800, then writes it as
     * "pos<index>-<label>.png" so getImageFromSdCard can restore it. For slot 3 the file is
     * "pos3-6 Months.png", and choosing a new picture for that slot overwrites it because the name
     * is fixed. The slot bitmap is then replaced, the caption cleared, the adapter reset so the
     * Gallery redraws, and the same slot reselected.
     */
    private void updateImageGallery(String filepath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bm = loadBitmap(filepath, getCameraPhotoOrientation(getApplicationContext(), filepath), IMG_WIDTH, IMG_HEIGHT);
        saveImageDataInSdCard(bm, "pos" + currentSelectedGalleryIndex + "-" + mMonthArray[currentSelectedGalleryIndex]);
        mGalleryBitmapArray.set(currentSelectedGalleryIndex, bm);
        mGalleryBitTextArray.set(currentSelectedGalleryIndex, "");
        mGallery.setAdapter(adapter);
        mGallery.setSelection(currentSelectedGalleryIndex);
    }

    /**
     * Stores the slot index for onActivityResult before opening the drawer. The three buttons are
     * rebound on every call, which replaces any earlier listeners. Each button closes the drawer
     * and calls Enable to restore scrolling.
     */
    private void showImageSelectionDialog(int selIndex) {

        Log.d("Selected Image Index ", "" + selIndex);
        currentSelectedGalleryIndex = selIndex;

        if (!mImgSelectionPopUp.isOpened()) {
            mImgSelectionPopUp.animateOpen();
        }
        Button btnViewCamera = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_yes);
        Button btnViewGallery = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no);

        Button btnViewCancel = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no1);


        btnViewCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mImgSelectionPopUp.animateClose();
                Enable();
                try {

                    // From API 23 on, permissions are granted at run time. If any is missing, the
                    // request is made and onRequestPermissionsResult starts the camera after a
                    // full grant. Below 23, permissions are granted at install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkReadWriteCameraPermission(true)) {
                            startCamera();
                        }
                    } else {
                        startCamera();
                    }


                } catch (Exception e) {
                    Log.e("In Camera", e.toString());
                }

            }
        });

        btnViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgSelectionPopUp.animateClose();
                Enable();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // false stores "STORAGE" as the task, but the check still asks for the camera
                    // permission as well, because it tests all three.
                    if (checkReadWriteCameraPermission(false)) {
                        openGallery();
                    }
                } else {
                    openGallery();
                }
            }
        });

        btnViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mImgSelectionPopUp.animateClose();
                Enable();
            }
        });

    }

    /**
     * Hands the camera app the path to write to, then handles the result in onActivityResult under
     * ON_ACT_RESULT_CAMERA.
     */
    private void startCamera() {
        int requestCode = new Random().nextInt(15) + 65;


        Uri photoURI;

        // Above API 21, the file is shared as a content URI under the "com.lanleno.main.provider"
        // authority; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            photoURI = FileProvider.getUriForFile(this,
                    "com.lanleno.main.provider",
                    new File(Captured_Image_Path));
        } else {
            photoURI = Uri.fromFile(new File(Captured_Image_Path));
        }

        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read and write the output URI.
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        mIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Removing an earlier file makes the exists check in onActivityResult succeed only for a
        // new capture.
        File camFile = new File(Captured_Image_Path);
        if (camFile.exists()) {
            camFile.delete();
        }
        startActivityForResult(mIntent, ON_ACT_RESULT_CAMERA);

    }


    /**
     * Opens the system picker on external images. If no app can handle the intent, the stack trace
     * is printed and nothing else happens.
     */
    private void openGallery() {

        try {


            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            gallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(gallery, ON_ACT_RESULT_GALLERY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Gathers every missing permission among storage write, storage read and camera, records which
     * task to resume, and requests the missing ones in one batch. It returns true only when
     * nothing is missing, so the caller acts at once; otherwise the flow continues in
     * onRequestPermissionsResult. checkSelfPermission and requestPermissions need API 23, and
     * callers check that first.
     */
    private boolean checkReadWriteCameraPermission(boolean isCameraRequired) {

        List<String> permissionsList = new ArrayList<>();


        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        userChosenTask = isCameraRequired ? "CAMERA" : "STORAGE";

        if (permissionsList.size() > 0) {
            requestPermissions(permissionsList.toArray
                            (new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

        }
        return permissionsList.size() == 0;
    }

    /**
     * Counts granted results and resumes the stored task only if every one was granted. For
     * example, three requested and two granted gives 2 against 3, so the settings dialog is shown.
     * An empty result array gives 0 against 0 and counts as a full grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            int permissionCount = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    permissionCount++;
                }
            }
            if (permissionCount == grantResults.length) {
                if (userChosenTask.equalsIgnoreCase("CAMERA")) {
                    startCamera();
                } else {
                    openGallery();
                }
            } else {
                AppUtility.showDoalogPopUp(TimeLineGallery.this,
                        "Sorry, Baritastic doesn't have permission to access your camera or gallery. \nPlease go to 'Settings' in your phone and allow Baritastic permission to use your camera and storage in order to use this feature.");
            }
        }

    }

    /**
     * Counterpart of showImageSelectionDialog for filled slots. It stores the index, opens the
     * drawer and rebinds its buttons: view opens FullScreenActivity with the slot's file path,
     * delete removes the file and resets the slot, and close only closes.
     */
    private void showSelectedImage(int selectedIndex) {

        Log.d("Selected Image Index ", "" + selectedIndex);
        currentSelectedGalleryIndex = selectedIndex;

        if (!mImgViewPopUp.isOpened()) {
            mImgViewPopUp.animateOpen();
        }
        Button btnViewView = (Button) mImgViewPopUp.findViewById(R.id.view_image_btn);
        Button btnViewDelete = (Button) mImgViewPopUp.findViewById(R.id.delete_image_btn);
        Button btnViewClose = (Button) mImgViewPopUp.findViewById(R.id.delete_image_btn1);


        btnViewView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mImgViewPopUp.animateClose();
                Enable();

                Intent i = new Intent(TimeLineGallery.this, FullScreenActivity.class);
                i.putExtra("ImagePath", getImagepath(currentSelectedGalleryIndex));
                startActivity(i);

            }
        });

        btnViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    deleteGalleryImg(currentSelectedGalleryIndex);
                    mImgViewPopUp.animateClose();
                    Enable();
                } catch (Exception e) {
                    Log.e("In file Deletion ", e.toString());
                }
            }
        });

        btnViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mImgViewPopUp.animateClose();
                Enable();
            }
        });

    }

    /**
     * Finds the file for a slot by splitting each full path on "pos" and reading the digits before
     * the next "-". For example, ".../UMC/pos3-6 Months.png" yields "3". Files without "pos", such
     * as saved "Bari_" strips, are skipped. It returns the first match, or "" when no file
     * matches.
     */
    private String getImagepath(int galleryIndex) {
        File appDirectory = new File(Application_Directory);
        for (File file : appDirectory.listFiles()) {

            String[] patten = file.toString().split("pos");
            if (patten.length > 1) {

                String strfirst[] = patten[1].split("-");
                String strImgPos = strfirst[0];
                int imgIndexing = Integer.parseInt(strImgPos);
                if (imgIndexing == galleryIndex) {
                    return file.getPath();
                }
            }
        }
        return "";
    }

    /**
     * True when the slot caption is empty, which is the state of a slot holding a picture.
     */
    private boolean isGalleryIndexBlank(int selectedIndex) {
        return mGalleryBitTextArray.get(selectedIndex).equalsIgnoreCase("");
    }

    /**
     * Runs only with external storage mounted and creates the folder when missing. Each "pos" file
     * is decoded into the slot its name gives. The try block for each file means that a name that
     * fails to parse, or an index outside 0 to 13 (which makes set throw), skips only that file.
     */
    private void getImageFromSdCard() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.d("Application Directory ", Application_Directory);

                File Imagedirectory = new File(Application_Directory);

                if (!Imagedirectory.exists()) {
                    Imagedirectory.mkdirs();
                }


                int i = 0;
                for (File file : Imagedirectory.listFiles()) {
                    try {
                        // saved images are named "pos<index>-<month>.png"
                        String[] patten = file.toString().split("pos");
                        if (patten.length > 1) {

                            String strImgPos = patten[1].split("-")[0];
                            int imgIndexing = Integer.parseInt(strImgPos);
                            Log.d("getPath ", file.getPath());
                            Log.d("getAbsolutePath ", file.getAbsolutePath());

                            Bitmap tempBmp = decodeFile(file);
                            mGalleryBitmapArray.set(imgIndexing, tempBmp);
                            mGalleryBitTextArray.set(imgIndexing, "");
                            i++;
                        }
                    } catch (Exception e) {
                        Log.e("In getImageFromSdCard ", "Exception " + e.toString());
                    }
                }
                // Resets the adapter so the Gallery redraws from the restored lists.
                mGallery.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("getImageFromSdCard", e.toString());
        }
    }

    /**
     * Reads the image bounds in a first pass, then decodes the file again with the chosen sample
     * size. It returns null when the file cannot be opened or read.
     */
    private Bitmap decodeFile(File f) {
        try {
            int scale = 1;
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                FileInputStream stream1 = new FileInputStream(f);
                BitmapFactory.decodeStream(stream1, null, options);
                stream1.close();
                int width_tmp = options.outWidth, height_tmp = options.outHeight;
                while (true) {
                    if (width_tmp / 2 < 1000 || height_tmp / 2 < 1000)
                        break;
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 1;
                }


                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = scale;
                FileInputStream stream2 = new FileInputStream(f);
                Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, options2);
                stream2.close();
                return bitmap;
            } catch (FileNotFoundException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a picture upright and fitted into targetWidth by targetHeight. orientation is in
     * degrees from getCameraPhotoOrientation. Any exception is logged, and the bitmap as far as it
     * got, possibly null, is returned.
     */
    @SuppressWarnings("deprecation")
    private Bitmap loadBitmap(String path, int orientation, final int targetWidth, final int targetHeight) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);


            int sourceWidth, sourceHeight;
            // At 90 or 270 degrees the stored image lies on its side, so its width and height are
            // swapped to compare the upright size with the target.
            if (orientation == 90 || orientation == 270) {
                sourceWidth = bounds.outHeight;
                sourceHeight = bounds.outWidth;
            } else {
                sourceWidth = bounds.outWidth;
                sourceHeight = bounds.outHeight;
            }

            // Subsamples at decode time by the whole part of the larger ratio to save memory. A
            // 3000x4000 photo against 600x800 gives ratios of 5 and 5, so inSampleSize is 5; the
            // decoder may round that down to a power of two, here 4.
            if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
                float widthRatio = (float) sourceWidth / (float) targetWidth;
                float heightRatio = (float) sourceHeight / (float) targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);

                BitmapFactory.Options resizeOptions = new BitmapFactory.Options();
                resizeOptions.inJustDecodeBounds = false;
                resizeOptions.inSampleSize = (int) maxRatio;


                bitmap = BitmapFactory.decodeFile(path, resizeOptions);

            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }


            // Rotates the decoded bitmap upright by the EXIF angle.
            if (orientation > 0) {

                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);

            }

            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();

            // Final exact scale: both sides are divided by the larger ratio, so the result fits
            // the box with one side touching it. The 4-sampled 750x1000 from above has ratios of
            // 1.25, which gives 600x800. A smaller 300x400 image has ratios of 0.5 and is enlarged
            // to 600x800.
            if (sourceWidth != targetWidth || sourceHeight != targetHeight) {

                float widthRatio = (float) sourceWidth / (float) targetWidth;
                float heightRatio = (float) sourceHeight / (float) targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                sourceWidth = (int) ((float) sourceWidth / maxRatio);
                sourceHeight = (int) ((float) sourceHeight / maxRatio);

                bitmap = Bitmap.createScaledBitmap(bitmap, sourceWidth, sourceHeight, true);

            }
        } catch (Exception e) {
            Log.e("In LoadBitmap ", e.toString());
        }
        return bitmap;
    }

    /**
     * Deletes every file whose parsed slot index matches, puts the placeholder and ADD_PICTURE
     * back into that slot and redraws the Gallery. Files with no "pos" in their path are left
     * alone.
     */
    private void deleteGalleryImg(int selectedIndex) throws FileNotFoundException {
        File appDirectory = new File(Application_Directory);
        for (File file : appDirectory.listFiles()) {
            String[] patten = file.toString().split("pos");
            if (patten.length > 1) {
                String strfirst[] = patten[1].split("-");
                String strImgPos = strfirst[0];
                int imgIndexing = Integer.parseInt(strImgPos);
                if (imgIndexing == selectedIndex) {
                    file.delete();
                    mGalleryBitmapArray.set(imgIndexing, galleryDefaultBit);
                    mGalleryBitTextArray.set(imgIndexing, ADD_PICTURE);
                    mGallery.setAdapter(adapter);
                    mGallery.setSelection(currentSelectedGalleryIndex);
                }
            }
        }
    }

    /**
     * Returns a density bucket name and, as a side effect, stores densityDpi in mDPIClassification
     * for updateJournyProcess. A context that is not an Activity returns "hdpi" before that field
     * is set.
     */
    private String getDensity(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (!(context instanceof Activity))
            return "hdpi";
        else {
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        mDPIClassification = dm.densityDpi;

        String density = "hdpi";
        // Up to 120 dpi is "ldpi", up to 160 dpi is "mdpi" and anything above is "hdpi". A width
        // of exactly 720 pixels then overrides the result to "xhdpi", so a 720-wide screen at 320
        // dpi gives "xhdpi", while a 1080-wide screen at 480 dpi gives "hdpi".
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {

            density = "ldpi";
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {

            density = "mdpi";
        } else {

            density = "hdpi";
        }
        if (metrics.widthPixels == 720) {
            density = "xhdpi";
        }
        return density;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 11 dp at density 1.5 gives 16.5 plus 0.5,
     * truncated to 17.
     */
    private int convertDipToPixels(float dips) {
        return (int) (dips * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Re-enables the page scroll view both through its enabled flag and through
     * LockableScrollView's own switch, each read from the same view id. Every drawer button calls
     * it when closing.
     */
    @SuppressLint("WrongViewCast")
    public void Enable() {
        scrViewMyjourney.setEnabled(true);
        LockableScrollView lscrollView = (LockableScrollView) findViewById(R.id.myjourney_scrollView);
        lscrollView.setScrollingEnabled(true);


    }

    /**
     * Called when the share drawer opens, so the page cannot scroll under the drawer.
     */
    @SuppressLint("WrongViewCast")
    public void Disable() {
        scrViewMyjourney.setEnabled(false);
        LockableScrollView lscrollView = (LockableScrollView) findViewById(R.id.myjourney_scrollView);
        lscrollView.setScrollingEnabled(false);

    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270. Normal, flipped or
     * transposed values and unreadable files give 0, so loadBitmap does not rotate them.
     */
    private int getCameraPhotoOrientation(Context context, String imagePath) {
        int rotate = 0;
        try {
            File imageFile = new File(imagePath);


            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);


            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.v("ORIENTATION", "Exif orientation: " + orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Draws one strip cell per slot from the two lists and mMonthArray. Every call inflates a new
     * row rather than reusing convertView.
     */
    private class PicAdapter extends BaseAdapter {

        private Context galleryContext;

        public PicAdapter(Context context) {
            galleryContext = context;
        }

        @Override
        public int getCount() {
            return mGalleryBitmapArray.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) galleryContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = inflater.inflate(R.layout.row_timeline, parent, false);

            TextView textView = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
            TextView textView2 = (TextView) rowView.findViewById(R.id.row_myjourneyTextView_txt_add_image);
            textView2.setVisibility(View.VISIBLE);
            ImageView imageViewGall = (ImageView) rowView.findViewById(R.id.row_myjourneyImageView);
            textView2.setText(mGalleryBitTextArray.get(position));

            imageViewGall.setImageBitmap(mGalleryBitmapArray.get(position));
            imageViewGall.setTag(Integer.valueOf(position));


            textView.setText(mMonthArray[position]);


            return rowView;
        }

    }

    /**
     * Loads the user's journey record behind a modal "Loading" dialog: fetch and parse run in
     * doInBackground, and the screen updates run in onPostExecute.
     */
    private class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = ProgressDialog.show(
                    TimeLineGallery.this, "", "Loading", true);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String GetResponceForParse = "";
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                // Fetches the journey data for AppConstants.USER_ID and parses it into records. On
                // an exception a default record is appended instead.
                GetResponceForParse = commonPost.myJourney(AppConstants.USER_ID);
                ParseInterface commonMethodPars = new AldaLorParser();
                GetResponceArray = new ArrayList<>();
                GetResponceArray = commonMethodPars
                        .getMyjourneyModelParse(GetResponceForParse);
                Log.d("GetResponceForParse", GetResponceForParse);
            } catch (Exception e) {
                GetResponceArray.add(new MyJourney_bean());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                if (GetResponceArray.size() != 0) {
                    locationId = GetResponceArray.get(0)
                            .getLocationId();
                    txtViewName.setText(GetResponceArray
                            .get(0).getName() + " "
                            + GetResponceArray.get(0).getLast_name());

                    // Reverses the three dash-separated parts of the surgery date, so "A-B-C" is
                    // stored as "C-B-A". A value with fewer than three parts throws inside the try
                    // block, which appends a default record.
                    String surgeryDate = GetResponceArray
                            .get(0).getSurgery_date()
                            .toString();
                    if (!surgeryDate.equals("")
                            && surgeryDate != null) {
                        String[] arreydate1 = surgeryDate.split("-");
                        String currenStrday1 = arreydate1[0];
                        String currentMonthset1 = arreydate1[1];
                        String currentyear1 = arreydate1[2];
                        date = currentyear1 + "-"
                                + currentMonthset1 + "-"
                                + currenStrday1;
                    }
                }
            } catch (Exception e) {
                GetResponceArray.add(new MyJourney_bean());
            }
            mProgressDialog.dismiss();
            // Restores the stored stage once the location id and surgery date above are set. A
            // missing or non-numeric stored value makes parseInt throw, and that is only logged. A
            // restored value is also posted back to the profile by updateJournyProcess.
            try {
                updateJournyProcess(Integer.parseInt(PreferenceUtils.getSeekBarValue(TimeLineGallery.this)));
            } catch (Exception e) {
                Log.e("Set Progress", e.toString());
            }
        }
    }

    /**
     * Posts the profile with the current stage behind a modal dialog. Any exception during the
     * post is swallowed, and in that case the stage is not stored.
     */
    private class AsyncTaskPersonal_InfoMyJourney extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        private String mResponse = "";

        @Override
        protected void onPreExecute() {
            _ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A blank record (the journey did not load) would blank the profile, so nothing is
                // posted or stored.
                if (GetResponceArray.get(0).getName().equals("")) {
                    return null;
                }
                // Sends every profile field from the first record unchanged, together with the
                // rebuilt date and the new stage, so each stage change rewrites the whole profile.
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                mResponse = commonPost.edit_profile("45", locationId, AppConstants.USER_ID,
                        GetResponceArray.get(0).getName(),
                        GetResponceArray.get(0).getLast_name(),
                        GetResponceArray.get(0).getEmail(),
                        GetResponceArray.get(0).getPhone_no(),
                        GetResponceArray.get(0).getStartWeight(),
                        GetResponceArray.get(0).getEndWeight(),
                        date,
                        GetResponceArray.get(0).getSurgery_type(),
                        mSeekBarCurrentValue);

                Log.d(" Responce ", mResponse);
                // The stage is stored locally only after edit_profile returns without throwing.
                PreferenceUtils.setSeekBarValue(TimeLineGallery.this, mSeekBarCurrentValue);
            } catch (Exception exception) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            _ProgressDialog.dismiss();

        }

    }

    /**
     * Builds the share strip from the filled slots only, preceded by nothing and followed by one
     * closing image cell.
     */
    private class GridAdapter extends BaseAdapter {

        private Context mGridContext;
        private int gridTextArrayList[];

        public GridAdapter(Context context) {
            mGridContext = context;

            // Replaces the outer class list on each construction. gridTextArrayList keeps each
            // entry's slot index for its label: with slots 0 and 3 filled, the bitmaps are [slot
            // 0, slot 3] and the indices start [0, 3].
            mGridBitmapArrayList = new ArrayList<>();
            gridTextArrayList = new int[mGalleryBitTextArray.size()];
            int index = 0;
            for (int i = 0; i < mGalleryBitmapArray.size(); i++) {
                if (isGalleryIndexBlank(i)) {
                    mGridBitmapArrayList.add(mGalleryBitmapArray.get(i));
                    gridTextArrayList[index++] = i;
                }

            }
        }


        /**
         * One extra cell beyond the filled slots holds the closing image.
         */
        public int getCount() {
            return mGridBitmapArrayList.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return mGridBitmapArrayList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mGridContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Hides the header and the timeline Gallery each time a cell is bound, which keeps
            // them hidden while the strip is shown.
            base_LY_top.setVisibility(View.GONE);
            View rowView = inflater.inflate(R.layout.row_myjourney_gallery, parent, false);
            FrameLayout fl = (FrameLayout) rowView.findViewById(R.id.topLLBackwhite);
            fl.setBackgroundColor(Color.WHITE);
            TextView textView = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
            TextView row_myjourneyTextView_grid = (TextView) rowView.findViewById(R.id.row_myjourneyTextView_grid);
            textView.setVisibility(View.GONE);
            row_myjourneyTextView_grid.setVisibility(View.VISIBLE);
            mGallery.setVisibility(View.GONE);

            ImageView imageViewGal = (ImageView) rowView.findViewById(R.id.row_myjourneyImageViewGrid);
            imageViewGal.setVisibility(View.VISIBLE);
            // the extra last cell shows a closing image
            if (mGridBitmapArrayList.size() == position) {
                imageViewGal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lastimage));
            } else {
                imageViewGal.setImageBitmap(mGridBitmapArrayList.get(position));
                row_myjourneyTextView_grid.setText(mMonthArray[gridTextArrayList[position]]);
            }


            return rowView;
        }

    }

    /**
     * Switches the page to share mode: it hides the timeline, tab bar and header icons, shows the
     * strip list with a new GridAdapter, and binds the back, share and save buttons. Any exception
     * is logged.
     */
    private void shareMethod() {
        try {
            rl_myjourneyCoverRL.setVisibility(View.GONE);
            scrViewMyjourney.setVisibility(View.GONE);
            ll_myjourney_bottom1.setVisibility(View.GONE);

            rl_myjourney.setVisibility(View.GONE);
            ll_BaseTabBack.setVisibility(View.GONE);
            imageViewSetting.setVisibility(View.GONE);
            imageViewHome.setVisibility(View.GONE);

            hl_ListeView.setVisibility(View.VISIBLE);
            fl_myjourney_grid_view.setVisibility(View.VISIBLE);

            ll_BaseTabBack2.setVisibility(View.VISIBLE);
            btnViewShare.setVisibility(View.VISIBLE);
            btnViewSave.setVisibility(View.VISIBLE);

            hl_ListeView.setAdapter(new GridAdapter(getApplicationContext()));
            // Relaunches this activity with CLEAR_TOP, which leaves share mode; the new instance
            // reloads its slots from the saved files.
            imageViewBack2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TimeLineGallery.this, TimeLineGallery.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                }
            });
            // Opens the share drawer, locks scrolling and rebinds its three buttons. Each button
            // unlocks scrolling and closes the drawer; Facebook and email also require
            // connectivity.
            btnViewShare.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!mImgShare.isOpened()) {
                        mImgShare.animateOpen();
                    }
                    Disable();
                    Button fb_share_btn = (Button) findViewById(R.id.facebook_image_btn);
                    Button email_share_btn = (Button) findViewById(R.id.email_image_btn);
                    Button cancel_image_btn = (Button) findViewById(R.id.save_image_btn);

                    fb_share_btn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Enable();
                            mImgShare.close();
                            if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {
                                postImagefacebook();
                            } else {
                                AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");
                            }
                        }
                    });
                    email_share_btn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Enable();
                            mImgShare.animateClose();
                            if (AppUtility.isConnectivityAvailable(TimeLineGallery.this)) {
                                emailShare();
                            } else {
                                AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");
                            }
                        }
                    });
                    cancel_image_btn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Enable();
                            mImgShare.animateClose();
                        }
                    });


                }
            });
            // Asks for confirmation before saving the rendered strip; the dialog cannot be
            // dismissed with back.
            btnViewSave.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogSaveImg dialogSave = new DialogSaveImg(TimeLineGallery.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialogSave.setCancelable(false);
                    dialogSave.getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
                    dialogSave.show();


                }
            });


        } catch (Exception e) {
            Log.e("", "In Email Share" + e.toString());
        }
    }

    /**
     * Restores a stored Facebook session and renders the strip. With no valid session it
     * authorizes first, and LoginDialogListener posts after login. With a valid session it uploads
     * the strip off the UI thread.
     */
    private void postImagefacebook() {
        progress = new ProgressDialog(TimeLineGallery.this);
        progress.setMessage("Please Wait...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.show();
        SessionStore.restore(mFacebook, TimeLineGallery.this);
        // Renders the strip before authorization, so mBtmapToShare is ready for postOnWall on both
        // the login path and the direct path.
        File GalleryFile = getCapturedImgFile();

        if (!mFacebook.isSessionValid()) {
            mFacebook.authorize(TimeLineGallery.this, new String[]{"publish_stream", "email",
                    "user_groups", "read_stream", "user_about_me", "offline_access"}, Facebook.FORCE_DIALOG_AUTH,
                    new LoginDialogListener());

        } else {
            if (GalleryFile != null) {
                Thread t = new Thread() {

                    public void run() {
                        super.run();
                        postOnWall();
                    }
                };
                t.start();
            } else {
                progress.dismiss();
            }

        }
    }

    /**
     * Runs on a worker thread. It compresses the rendered strip to JPEG at quality 100 and uploads
     * it as "me/photos". On the UI thread it then shows a success alert whose OK button finishes
     * the activity. With no rendered strip, nothing is sent.
     */
    public void postOnWall() {

        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (mBtmapToShare != null) {
                mBtmapToShare.compress(CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();
                Bundle parameters = new Bundle();

                parameters.putString("message", "Native Facebook Side");
                parameters.putString("filename", "Dessert Dash");
                parameters.putByteArray("image", data);
                String response = mFacebook.request("me/photos", parameters, "POST");
                Log.d("", response);
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {

                            progress.dismiss();
                            mAlertbox.setMessage("Successful Share Image");
                            mAlertbox.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    finish();
                                }
                            });
                            mAlertbox.show();
                        } catch (Exception error) {
                            showError(error.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            progress.dismiss();
        }

    }

    /**
     * Renders the strip to Captured_Image_Path and attaches it as a file URI to a send intent
     * aimed at a mail app.
     */
    @SuppressWarnings("deprecation")
    private void emailShare() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("image/PNG");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Sharing");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Share your image from here");


        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + getCapturedImgFile()));


        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

        ResolveInfo best = null;
        // Keeps the last matching activity whose class name contains "mail", so the query order
        // decides among several mail apps. With no match, no intent is started.
        for (ResolveInfo info : matches)
            if (info.activityInfo.name.toLowerCase().contains("mail")) {
                best = info;
            }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            startActivity(emailIntent);
        }


        ll_base_bottom.setVisibility(View.VISIBLE);


        // Runs the share button handler again, which rebuilds the strip through shareMethod.
        btnViewShareMyJourney.performClick();

    }

    /**
     * Confirmation dialog for saving the rendered strip to the app folder. After saving, it
     * relaunches this activity.
     */
    private class DialogSaveImg extends Dialog {
        private Button btnViewOK;
        private Button btnViewCancel;
        private TextView txtViewDialog;


        public DialogSaveImg(Context context, int themeTranslucentNotitlebarFullscreen) {
            super(context);

            requestWindowFeature(-3);
            TimeLineGallery.this.setTheme(themeTranslucentNotitlebarFullscreen);
            setContentView(R.layout.dialog_invitation);
            btnViewOK = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            btnViewCancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            btnViewCancel.setText("No");
            txtViewDialog = (TextView) findViewById(R.id.invitation_dialog_txt);
            txtViewDialog.setText("Are you sure want to save this image ?");
            btnViewOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new ProgressDialog(TimeLineGallery.this);
                    progress.setMessage("Please Wait...");
                    progress.setIndeterminate(false);
                    progress.setCancelable(false);
                    progress.show();
                    // The thread only posts the work back to the UI thread. Everything, including
                    // getCapturedImgFile's layout and drawing of the list, therefore runs there.
                    Thread saveThread = new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getCapturedImgFile();
                                    if (mBtmapToShare != null) {
                                        // Names run from "Bari_1" to "Bari_10", so there are at
                                        // most ten distinct files and a repeated number overwrites
                                        // an earlier save. These names contain no "pos", so the
                                        // timeline loader ignores them.
                                        int randomNo = new Random().nextInt(10) + 1;
                                        String screenShootName = "Bari_" + randomNo;
                                        saveImageDataInSdCard(mBtmapToShare, screenShootName);
                                    }
                                    progress.dismiss();
                                    DialogSaveImg.this.dismiss();

                                    Intent i = new Intent(TimeLineGallery.this, TimeLineGallery.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);

                                }
                            });
                        }
                    };
                    saveThread.start();
                }
            });
            btnViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogSaveImg.this.dismiss();
                }
            });


        }
    }

    /**
     * Writes the bitmap as PNG to "<imageName>.png" in the app folder, which getImageFromSdCard
     * creates when missing. FileOutputStream truncates an existing file, so saving under the same
     * name replaces it, and a failed createNewFile is ignored.
     */
    private void saveImageDataInSdCard(Bitmap bitmap, String imageName) {


        File tempfile = new File(Application_Directory + "/" + imageName + ".png");
        try {
            tempfile.createNewFile();
        } catch (IOException e) {

        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapdata);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the base views, inflates the timeline layout into the base working area and finds
     * every timeline view inside it. It then builds the fourteen slot entries, restores saved
     * pictures and attaches the adapter.
     */
    private void findViews() {
        ll_BaseTabBack2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
        base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);

        ll_base_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
        ll_BaseWorking = (LinearLayout) findViewById(R.id.baseLinearLayout);

        rl_design = (RelativeLayout) getLayoutInflater().inflate(R.layout.timeline, null);
        ll_BaseWorking.addView(rl_design);
        txtViewName = (TextView) ll_BaseWorking.findViewById(R.id.txt_name);

        rl_myjourney = (RelativeLayout) ll_BaseWorking.findViewById(R.id.rell_myjourney);

        rl_myjourneyCoverRL = (RelativeLayout) rl_design.findViewById(R.id.myjourney_coverRL);

        mGallery = (Gallery) rl_design.findViewById(R.id.myjourney_layout_gallery_timeline);
        hl_ListeView = (HorizontalListView) rl_design.findViewById(R.id.grid_view);
        btnViewShareMyJourney = (Button) rl_design.findViewById(R.id.share_btn_on_gallery_myjourney);
        myjourny_progress = (SeekBar) rl_design.findViewById(R.id.myjourny_progress);

        fl_myjourney_grid_view = (FrameLayout) rl_design.findViewById(R.id.myjourney_grid_view_LL);
        ll_myjourney_bottom1 = (LinearLayout) rl_design.findViewById(R.id.myjourney_layout_LY_bottom1);
        scrViewMyjourney = (ScrollView) rl_design.findViewById(R.id.myjourney_scrollView);
        imgViewPointer_1 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer11);
        imgViewPointer_2 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer12);
        imgViewPointer_3 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer13);
        imgViewPointer_4 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer14);


        FlurryAgent.logEvent("Timeline Information");

        // getDensity also stores mDPIClassification here, which updateJournyProcess depends on
        // later. The margins set below are in raw pixels.
        if (getDensity(this).endsWith("xhdpi")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(215, 500, 20, 10);
            btnViewShareMyJourney.setLayoutParams(params);
        }

        mAlertbox = new AlertDialog.Builder(this);

        mImgViewPopUp = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        mImgSelectionPopUp = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
        mImgShare = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere);
        // The fourteen placeholder entries must exist before getImageFromSdCard, because that
        // method places each picture with set at its index.
        mGalleryBitmapArray = new ArrayList<Bitmap>();
        mGalleryBitTextArray = new ArrayList<>();
        galleryDefaultBit = BitmapFactory.decodeResource(getResources(), R.drawable.circle_transp);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitTextArray.add(ADD_PICTURE);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        mGalleryBitmapArray.add(galleryDefaultBit);
        getImageFromSdCard();
        // The seek bar is disabled and not clickable, so only the four pointer taps change the
        // stage.
        myjourny_progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
        myjourny_progress.setEnabled(false);
        myjourny_progress.setClickable(false);
        adapter = new PicAdapter(getApplicationContext());
        mGallery.setAdapter(adapter);
    }

    /**
     * Login callback for the Facebook authorize dialog. On success, a worker thread requests "me"
     * to confirm the new token, saves the session and posts the strip. Errors dismiss the progress
     * dialog and show a toast.
     */
    private final class LoginDialogListener implements DialogListener {
        @Override
        public void onComplete(Bundle values) {
            Thread t = new Thread(new Runnable() {

                public void run() {
                    try {
                        Util.parseJson(mFacebook.request("me")).getString("id");
                        SessionStore.save(mFacebook, TimeLineGallery.this);
                        postOnWall();
                    } catch (FacebookError e) {
                        progress.dismiss();
                        showError(e.getMessage());
                    } catch (Exception e) {
                        progress.dismiss();
                        showError(e.getMessage());
                    }
                }
            });
            t.start();
        }

        @Override
        public void onFacebookError(FacebookError error) {
            showError(error.getMessage());
        }

        @Override
        public void onError(DialogError e) {
            showError(e.getMessage());
        }

        @Override
        public void onCancel() {
        }


    }

    /**
     * Renders the strip list into one bitmap, writes it as PNG to Captured_Image_Path and keeps it
     * in mBtmapToShare. Exceptions are logged; it returns null only if rendering fails before the
     * File object is made.
     */
    private File getCapturedImgFile() {

        File mCapturedImgFile = null;
        try {
            hl_ListeView.setDrawingCacheEnabled(true);
            hl_ListeView.setDrawingCacheQuality(GridView.DRAWING_CACHE_QUALITY_HIGH);
            // Lays out the list as wide as all of its cells so that drawing captures cells that
            // are off screen.
            hl_ListeView.layout(0, 0, getScreenShootWidth(), hl_ListeView.getHeight());
            hl_ListeView.buildDrawingCache(true);
            Bitmap screenshot = Bitmap.createBitmap(hl_ListeView.getWidth(), hl_ListeView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            hl_ListeView.draw(c);


            mCapturedImgFile = new File(Captured_Image_Path);
            mCapturedImgFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(mCapturedImgFile);
            fos.write(bitmapdata);
            fos.close();
            mBtmapToShare = screenshot;


        } catch (Exception e) {
            Log.e("In emailShare", e.toString());
        }

        return mCapturedImgFile;
    }

    /**
     * Assumes every cell is as wide as the first laid-out child. With 200-pixel cells and 3 filled
     * slots, it returns 200 × 3 + 200 = 800 pixels, which includes the closing image cell.
     */
    private int getScreenShootWidth() {
        int screenShootWidth = hl_ListeView.getChildAt(0).getWidth();
        int totalChilds = mGridBitmapArrayList.size();
        screenShootWidth *= totalChilds;
        return screenShootWidth + hl_ListeView.getChildAt(0).getWidth();
    }

    // moves the seek bar to the chosen journey stage and saves it to the profile
    @SuppressWarnings("deprecation")
    private void updateJournyProcess(int currentProgressLevel) {
        // Maps the stage to a seek bar position that depends on screen density. For example, stage
        // 75 on a medium-density screen moves the bar to 64, and stage 100 moves it to 100 on
        // every screen. A value other than 25, 50, 75 or 100 leaves the bar where it is but is
        // still posted.
        if (currentProgressLevel == 25) {
            if (mDPIClassification == DisplayMetrics.DENSITY_LOW) {
                myjourny_progress.setProgress(3);


            } else {
                myjourny_progress.setProgress(0);

            }


        } else if (currentProgressLevel == 50) {


            if (mDPIClassification == DisplayMetrics.DENSITY_LOW) {
                myjourny_progress.setProgress(28);

            } else if (mDPIClassification == DisplayMetrics.DENSITY_XHIGH) {
                myjourny_progress.setProgress(29);

            } else if (mDPIClassification == DisplayMetrics.DENSITY_XXHIGH) {
                myjourny_progress.setProgress(29);

            } else if (mDPIClassification == DisplayMetrics.DENSITY_MEDIUM) {
                myjourny_progress.setProgress(28);
            }
            if (mDPIClassification == DisplayMetrics.DENSITY_HIGH) {
                myjourny_progress.setProgress(29);
            } else {
                myjourny_progress.setProgress(29);
            }

        } else if (currentProgressLevel == 75) {
            if (mDPIClassification == DisplayMetrics.DENSITY_XHIGH) {
                myjourny_progress.setProgress(65);
            } else if (mDPIClassification == DisplayMetrics.DENSITY_HIGH) {
                myjourny_progress.setProgress(65);
            } else if (mDPIClassification == DisplayMetrics.DENSITY_LOW) {
                myjourny_progress.setProgress(63);
            } else if (mDPIClassification == DisplayMetrics.DENSITY_MEDIUM) {
                myjourny_progress.setProgress(64);
            } else if (mDPIClassification == DisplayMetrics.DENSITY_XXHIGH) {
                myjourny_progress.setProgress(65);
            } else {
                myjourny_progress.setProgress(63);
            }
        } else if (currentProgressLevel == 100) {
            myjourny_progress.setProgress(100);
        }
        // Every call, including the one that restores the stage once the journey has loaded, posts
        // the profile and stores the stage.
        mSeekBarCurrentValue = currentProgressLevel + "";
        new AsyncTaskPersonal_InfoMyJourney().execute();
    }

    // Callers on a worker thread need the toast made on the UI thread.
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(TimeLineGallery.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
