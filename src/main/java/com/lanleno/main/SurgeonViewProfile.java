/*
 * Shows one surgeon's profile, taken from the static list ContactSurgenActivity.GetResponceArray
 * at the static index view_profile_position, both read again on every access. onCreate places the
 * profile layout inside the base layout, fills in the name, title, business, about text and photo,
 * and wires the tab controls that switch the shared text area between the about and address text.
 * The call and mail controls set flag_CallMail and then open a confirmation dialog whose text and
 * OK action both depend on that flag. OK either hands an ACTION_SEND intent to a mail-like
 * activity or places a call; on API 23+ it first checks CALL_PHONE, and a granted request finishes
 * in onRequestPermissionsResult. The appointment button passes the surgeon's name, email, phone
 * and id to AppointmentPage.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import static com.lanleno.main.ContactSurgenActivity.GetResponceArray;
import static com.lanleno.main.ContactSurgenActivity.view_profile_position;

public class SurgeonViewProfile extends BaseActivity {
    private LinearLayout ll_Parent, ll_Child, ll_Hidden;
    private LinearLayout ll_AllImage, ll_UserImg, ll_CallImg, ll_AddressImg, ll_MailImg;
    private Button btnViewUser, btnViewCall, btnViewAddress, btnViewMail;
    private Button btnViewMakeAnAppointment;
    private TextView txtViewName, txtViewDeignation, txtViewClinicName, txtViewTitle1;
    private ScrollView scrViewMain;
    private ImageView imageViewSurgeon;
    /**
     * Holds the latest mail confirmation dialog; each mail click builds a new one and replaces
     * this reference.
     */
    private DialogForEMailOkBtn dialogEMailOkBtn;
    /**
     * Holds the latest call confirmation dialog; each call click builds a new one and replaces
     * this reference.
     */
    private DialogForEMailOkBtn dialogForEMailOkBtn;
    /**
     * Read only when a DialogForAppointmentOkBtn is built; it starts at 0, so a dialog built while
     * it is unchanged shows the failure text.
     */
    private int addContactResult = 0;
    /**
     * Start empty and are overwritten only by non-empty values from the selected entry, so a blank
     * field reaches AppointmentPage as an empty string.
     */
    private String contact_surgen_strname = "", contact_surgen_email = "", contact_surgen_strPhone = "";
    /**
     * True selects calling and false selects email; it must be set before a DialogForEMailOkBtn is
     * built, because the constructor reads it for the prompt text and the OK handler reads it
     * again when tapped.
     */
    private boolean flag_CallMail = false;
    /**
     * Static, so the surgeon id set by the appointment button stays for every later instance in the
     * same process.
     */
    static String id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup, such as view_profile_position lying outside the list, is
        // caught and logged, and the screen keeps whatever was built before the failure.
        try {
            ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
            ll_Child = new LinearLayout(SurgeonViewProfile.this);
            // Replaces the LinearLayout created on the line above; the inflated profile becomes
            // the child that is added to the base layout.
            ll_Child = (LinearLayout) getLayoutInflater().inflate(R.layout.our_surgeon_profile, null);
            ll_Parent.addView(ll_Child);
            // Looked up through ll_Parent, which works only because the profile layout was added
            // to it on the line above.
            btnViewUser = (Button) ll_Parent.findViewById(R.id.our_surgeon_layout_userBtn);
            btnViewCall = (Button) ll_Parent.findViewById(R.id.our_surgeon_layout_callBtn);
            btnViewAddress = (Button) ll_Parent.findViewById(R.id.our_surgeon_layout_addressBtn);
            btnViewMail = (Button) ll_Parent.findViewById(R.id.our_surgeon_layout_mailBtn);
            imageViewSurgeon = (ImageView) ll_Parent.findViewById(R.id.our_surgeon_layout_1mageView);
            txtViewName = (TextView) ll_Parent.findViewById(R.id.our_surgeon_layout_name);
            txtViewDeignation = (TextView) ll_Parent.findViewById(R.id.our_surgeon_layout_name_designation);
            txtViewClinicName = (TextView) ll_Parent.findViewById(R.id.our_surgeon_layout_clinicname);

            LinearLayout ll = (LinearLayout) ll_Child.findViewById(R.id.askfor_llchild_scroll);
            // The inflated row goes into the scroll container, and its title view becomes
            // txtViewTitle1, the single text area that the about and address tabs rewrite.
            View addView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ask_dietitian_infalte_row, null);
            ll.addView(addView);
            txtViewTitle1 = (TextView) addView.findViewById(R.id.ditician_main_aboutDocTitle);
            btnViewMakeAnAppointment = (Button) ll_Parent.findViewById(R.id.our_surgeon_layout_LY_btnMakeAnAppointment);

            ll_Hidden = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_for_hidable_ll3);
            ll_AllImage = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_layout_user_allImageBase);
            ll_UserImg = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_layout_userImageView);
            ll_CallImg = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_layout_callImageView);
            ll_AddressImg = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_layout_addressImageView);
            ll_MailImg = (LinearLayout) ll_Parent.findViewById(R.id.our_surgeon_layout_mailImageView);
            txtViewName.setText(GetResponceArray.get(view_profile_position).getName());
            txtViewDeignation.setText(GetResponceArray.get(view_profile_position).getTitle());
            txtViewClinicName.setText(GetResponceArray.get(view_profile_position).getBusiness());
            // The about text is rendered as HTML, so markup in it becomes styled text rather than
            // showing literally.
            txtViewTitle1.setText(Html.fromHtml(GetResponceArray.get(view_profile_position).getAbout()));
            // The tag and the loader get the same string: the fixed upload path followed by the
            // entry's image file name, so a name like "a.jpg" yields the path ending in
            // "/profile/a.jpg".
            imageViewSurgeon.setTag("http://images.example/apps/uploads/profile/" + GetResponceArray.get(view_profile_position).getImage());
            ImageLoader.getInstance().displayImage("http://images.example/apps/uploads/profile/" + GetResponceArray.get(view_profile_position).getImage(), imageViewSurgeon);

            // Address tab: joins address, city and pin with the system line separator, shows the
            // result as HTML and switches the tab strip background to the location image.
            btnViewAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtViewTitle1.setText(Html.fromHtml(GetResponceArray.get(view_profile_position).getAddress() + System.getProperty("line.separator")
                            + GetResponceArray.get(view_profile_position).getCity() + System.getProperty("line.separator")
                            + GetResponceArray.get(view_profile_position).getPin()));
                    ll_AllImage.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
                }
            });
            // The image area above the address button does the same as the button, so either tap
            // target selects the address tab.
            ll_AddressImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtViewTitle1.setText(Html.fromHtml(GetResponceArray.get(view_profile_position).getAddress() + System.getProperty("line.separator")
                            + GetResponceArray.get(view_profile_position).getCity() + System.getProperty("line.separator")
                            + GetResponceArray.get(view_profile_position).getPin()));
                    ll_AllImage.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
                }
            });
            // About tab: restores the about text first shown in onCreate and switches the tab
            // strip background to the about image.
            btnViewUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtViewTitle1.setText(Html.fromHtml(GetResponceArray.get(view_profile_position).getAbout()));
                    ll_AllImage.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
                }
            });
            // Same action as the about button, for its image area.
            ll_UserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtViewTitle1.setText(Html.fromHtml(GetResponceArray.get(view_profile_position).getAbout()));
                    ll_AllImage.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
                }
            });

            // Sets flag_CallMail to true before building the dialog, so the new dialog asks "Call
            // <phone>?" and its OK places a call.
            btnViewCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag_CallMail = true;
                    dialogForEMailOkBtn = new DialogForEMailOkBtn(SurgeonViewProfile.this, getString(R.string.appointment_dialog_text1));
                    dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogForEMailOkBtn.show();
                }
            });
            // Same action as the call button, for its image area.
            ll_CallImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag_CallMail = true;
                    dialogForEMailOkBtn = new DialogForEMailOkBtn(SurgeonViewProfile.this, getString(R.string.appointment_dialog_text1));
                    dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogForEMailOkBtn.show();
                }
            });

            // Sets flag_CallMail to false before building the dialog, so the new dialog asks
            // "Email <address>?" and its OK opens a mail client.
            btnViewMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag_CallMail = false;
                    dialogEMailOkBtn = new DialogForEMailOkBtn(SurgeonViewProfile.this, getString(R.string.appointment_dialog_text1));
                    dialogEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogEMailOkBtn.show();
                }
            });
            // Same action as the mail button, for its image area.
            ll_MailImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag_CallMail = false;
                    dialogEMailOkBtn = new DialogForEMailOkBtn(SurgeonViewProfile.this, getString(R.string.appointment_dialog_text1));
                    dialogEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogEMailOkBtn.show();
                }
            });
            btnViewMakeAnAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies each contact field only when it is not empty; a null value would
                    // throw here, inside the listener.
                    if (!GetResponceArray.get(view_profile_position).getName().equals("") &&
                            GetResponceArray.get(view_profile_position).getName() != "") {
                        contact_surgen_strname = GetResponceArray.get(view_profile_position).getName();
                    }
                    if (!GetResponceArray.get(view_profile_position).getEmail().equals("") &&
                            GetResponceArray.get(view_profile_position).getEmail() != "") {
                        contact_surgen_email = GetResponceArray.get(view_profile_position).getEmail();
                    }
                    if (!GetResponceArray.get(view_profile_position).getPhone_no().equals("") &&
                            GetResponceArray.get(view_profile_position).getPhone_no() != "") {
                        contact_surgen_strPhone = GetResponceArray.get(view_profile_position).getPhone_no();
                    }

                    // AppointmentPage sends this as the doctor id; it also sticks in the static field.
                    id = GetResponceArray.get(view_profile_position).getSurgeon_id();
                    // AppointmentPage receives four CharSequence extras under the keys "name",
                    // "email", "phone" and "id".
                    Intent i = new Intent(SurgeonViewProfile.this, AppointmentPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("name", contact_surgen_strname);
                    bundle.putCharSequence("email", contact_surgen_email);
                    bundle.putCharSequence("phone", contact_surgen_strPhone);
                    bundle.putCharSequence("id", id);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });

        } catch (Exception e) {
            Log.d("Error", e.toString());
            Log.d("Error", e.toString());
        }
    }

    @SuppressLint("DefaultLocale")
    private class DialogForEMailOkBtn extends Dialog implements View.OnClickListener {
        Context mcontext1;
        Button okButton, cancel;
        TextView dialog_txt;

        public DialogForEMailOkBtn(Context context, String message1) {
            super(context);
            mcontext1 = context;
            // The no-title feature has to be requested before setContentView, because window
            // features cannot change once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_invitation);

            okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

            String phnnumber = GetResponceArray.get(view_profile_position).getPhone_no();
            int len = phnnumber.length();
            // The prompt follows flag_CallMail as it stands at construction: false gives "Email
            // x@y?", true gives "Call 123?".
            if (!flag_CallMail) {
                dialog_txt.setText("Email " + GetResponceArray.get(view_profile_position).getEmail() + "?");
            } else {
                dialog_txt.setText("Call " + GetResponceArray.get(view_profile_position).getPhone_no() + "?");
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the intent or permission request starts, so it is
                    // gone whatever the outcome.
                    dismiss();
                    if (!flag_CallMail) {
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(view_profile_position).getEmail()});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, GetResponceArray.get(view_profile_position).getName() + " A Question");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This is ..");

                        // Pick the last matching activity whose class name looks like a mail client
                        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        ResolveInfo best = null;
                        for (ResolveInfo info : matches) {
                            // Matching is case-insensitive, so class names holding "Mail" or
                            // "MAIL" both count; when none match, best stays null and nothing is
                            // started.
                            if (info.activityInfo.name.toLowerCase().contains("mail"))
                                best = info;
                        }
                        if (best != null) {
                            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                            startActivity(emailIntent);
                        }
                    } else {
                        // On API 23 and above CALL_PHONE is a runtime permission; if it is
                        // missing, the call is not placed here but later in
                        // onRequestPermissionsResult once granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermission();
                            } else {
                                makeCall();
                            }
                        } else {
                            // Below API 23 the permission is granted at install time, so the call
                            // goes straight through.
                            makeCall();
                        }

                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Empty; each button has its own listener, set in the constructor.
         */
        @Override
        public void onClick(View arg0) {

        }
    }

    @SuppressLint("DefaultLocale")
    public class DialogCalling extends Dialog implements View.OnClickListener {
        Context mcontext1;
        Button okButton, cancel;
        TextView dialog_txt;

        public DialogCalling(Context context, String message1) {
            super(context);
            mcontext1 = context;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_invitation);

            okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

            String phnnumber = GetResponceArray.get(view_profile_position).getPhone_no();
            int len = phnnumber.length();
            // Reads flag_CallMail from the activity at construction, so the caller must set it
            // first.
            if (!flag_CallMail) {
                dialog_txt.setText("Email " + GetResponceArray.get(view_profile_position).getEmail() + "?");
            } else {
                dialog_txt.setText("Call " + GetResponceArray.get(view_profile_position).getPhone_no() + "?");
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (!flag_CallMail) {
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(view_profile_position).getEmail()});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, GetResponceArray.get(view_profile_position).getName() + " A Question");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This is ..");

                        List<ResolveInfo> matches = getPackageManager()
                                .queryIntentActivities(emailIntent,
                                        PackageManager.MATCH_DEFAULT_ONLY);
                        ResolveInfo best = null;
                        for (ResolveInfo info : matches) {
                            if (info.activityInfo.name.toLowerCase().contains("mail"))
                                best = info;
                        }
                        if (best != null) {
                            emailIntent.setClassName(best.activityInfo.packageName,
                                    best.activityInfo.name);
                            startActivity(emailIntent);
                        }
                    } else {
                        // An empty phone number skips the call and gives no feedback.
                        if (!GetResponceArray.get(view_profile_position).getPhone_no().equals("")) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent
                                    .setData(Uri
                                            .parse("tel:" + GetResponceArray
                                                    .get(view_profile_position)
                                                    .getPhone_no()));
                            startActivity(callIntent);
                        }
                    }
                }

            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public void onClick(View arg0) {

        }
    }

    /**
     * Reads the phone number at call time rather than when the dialog opened; an empty number does
     * nothing. ACTION_CALL dials at once without showing the dialer.
     */
    private void makeCall() {
        if (!GetResponceArray.get(view_profile_position).getPhone_no().equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + GetResponceArray.get(view_profile_position).getPhone_no()));
            startActivity(callIntent);
        }
    }

    private boolean checkPermission() {
        // Checks the permission for the activity as a whole, so a grant from an earlier visit
        // skips the request.
        int result = ContextCompat.checkSelfPermission(SurgeonViewProfile.this, android.Manifest.permission.CALL_PHONE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // The answer arrives later in onRequestPermissionsResult, tagged with
        // PERMISSION_REQUEST_CODE; the activity must still exist then for the call to follow.
        ActivityCompat.requestPermissions(SurgeonViewProfile.this, new String[]{android.Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Links the request made in requestPermission to its result; other request codes are ignored
     * by the switch below.
     */
    private static final int PERMISSION_REQUEST_CODE = 11;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, such as when the request is cancelled, counts as a denial
                // and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                } else {
                    Toast.makeText(SurgeonViewProfile.this, "Permission Denied, You cannot make call.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Shows the result of adding a contact, based on addContactResult, which is 1 for success and any other
     * value for failure.
     */
    public class DialogForAppointmentOkBtn extends Dialog implements View.OnClickListener {
        Context mcontext;
        Button okButton, cancel;
        TextView dialog_txt;

        public DialogForAppointmentOkBtn(Context context, String message1) {
            super(context);
            mcontext = context;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_appointment);

            // The layout here has only an OK button; cancel is never assigned in this dialog.
            okButton = (Button) findViewById(R.id.dialog_ok_btn);
            dialog_txt = (TextView) findViewById(R.id.dialog_txt);

            // addContactResult is read once, when the dialog is built, so later changes do not update the
            // text.
            if (addContactResult == 1) {
                dialog_txt.setText("Successfully add contact");
            } else {
                dialog_txt.setText("Failed add contact");
            }

            // OK only closes the dialog; it starts nothing else.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Empty; the OK button has its own listener.
         */
        @Override
        public void onClick(View arg0) {

        }
    }
}
