/*
 * Shows one doctor's contact record and lets the user email, call, ask a question, or save the
 * record to the device contacts. onCreate first renders any cached list through handle, then
 * starts YourAsyncTaskContact_John when online; that task fetches and parses in the background,
 * caches the raw response, and calls handle again on the UI thread. Every handler reads only
 * element 0 of the shared GetResponceArray. The email and call buttons share one confirm dialog
 * and choose between its variants through the callChosen flag. The add-to-contact result reaches
 * DialogForAppointmentOkBtn through addContactResult, and on API 23 and later calling waits for
 * the CALL_PHONE grant in onRequestPermissionsResult.
 */
package com.lanleno.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.customViews.LockableScrollView;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.objModel.Contact_John_Bean;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ContactDoctorActivity extends BaseActivity{
	ScrollView  ScrollView_main;
	LinearLayout llContent,lldesign,contact_surgeon_image_ll, for_hidable_ll;
	LinearLayout llchild_scroll,contact_doctor_llchild_scroll;
	DialogForAppointmentOkBtn addToContactOkBtn;
	TextView contact_doctor_name, contact_doctor_designation, contact_doctor_clinicname, contact_doctor_phone,
	contact_doctor_email, contact_doctor_address, contact_doctor_aboutocTitle,contact_doctor_layout_textViewmain,contact_doctor_aboutDocTitle;
	SharedPreferences myPrefs;
	AlertDialog.Builder alertbox1;
	Context context;
	LinearLayout contact_doctor_layout_LY_middleIn,contact_doctor_layout_LY_middlemail,contact_doctor_layout_callImageView,
		contact_doctor_layout_mailImageView,contact_doctor_layout_addressImageView,contact_doctor_layout_userImageView,
		contact_doctor_layout_user_allImageBase;
	ScrollView scroll,scroll_hidable_ll_second; 
	
	Button contact_doctor_layout_LY_btnAskMe, contact_doctor_layout_LY_btnAddToContact,contact_doctor_layout_callBtn, contact_doctor_layout_mailBtn,
		contact_doctor_layout_userBtn,contact_doctor_layout_addressBtn; 
	ImageView contact_doctor_layout_1mageView;
	/**
	 * Add-to-contact outcome read by DialogForAppointmentOkBtn, both when it is built and when OK
	 * is pressed: 1 shows success and lets OK finish the activity, 0 shows failure.
	 */
	int addContactResult =0;
	LayoutInflater inflator;
	/**
	 * Chooses the variant of DialogForEMailOkBtn: true for call, false for email. It is a field,
	 * not a dialog argument, so the most recent button press decides both the dialog text and its
	 * OK action.
	 */
	boolean callChosen = false;
	/**
	 * Raw server response written by the background task. onPostExecute hands this string, not the
	 * parsed list, to CacheUtils, so the cache holds what the parser accepts.
	 */
	String GetResponceForParse = "";
	/**
	 * Shared record list: null until the cache or the network fills it. The background task
	 * replaces the whole list, and the guards below check null and size before touching element 0.
	 */
	ArrayList<Contact_John_Bean> GetResponceArray = null;
	DialogForEMailOkBtn dialogForEMailOkBtn;
	Integer height = 0,width = 0;
	String strcontact_doctor_phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must already have set a content view that contains baseLinearLayout, or
		// llContent is null and the addView below throws.
		super.onCreate(savedInstanceState);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new LinearLayout(this);
		lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.contact_doctor_layout, null);
		llContent.addView(lldesign);

		contact_doctor_llchild_scroll = (LinearLayout) findViewById(R.id.contact_doctor_llchild_scroll);
        // A second layout is placed inside contact_doctor_llchild_scroll. for_hidable_ll and the
        // about text view are looked up in this inflated view rather than in the activity.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate, null);
        contact_doctor_llchild_scroll.addView(view);
		
		contact_doctor_name = (TextView) findViewById(R.id.contact_doctor_layout_doctorname);
		contact_doctor_designation = (TextView) findViewById(R.id.contact_doctor_layout_doctordesignation);
		ScrollView_main = (ScrollView) findViewById(R.id.ScrollView_main);
		contact_surgeon_image_ll =(LinearLayout)llContent.findViewById(R.id.contact_surgeon_image_ll);
		for_hidable_ll =(LinearLayout)view.findViewById(R.id.for_hidable_ll3);
		contact_doctor_clinicname = (TextView) findViewById(R.id.contact_doctor_layout_doctorclinicname);
		contact_doctor_layout_user_allImageBase = (LinearLayout) findViewById(R.id.contact_doctor_layout_user_allImageBase);
		contact_doctor_aboutocTitle = (TextView) view.findViewById(R.id.contact_doctor_aboutocTitle11);
		///////////////////Layout Ids////////////////////////////////
		contact_doctor_layout_callImageView = (LinearLayout) findViewById(R.id.contact_doctor_layout_callImageView);
		contact_doctor_layout_mailImageView= (LinearLayout) findViewById(R.id.contact_doctor_layout_mailImageView);
		contact_doctor_layout_addressImageView= (LinearLayout) findViewById(R.id.contact_doctor_layout_addressImageView);
		contact_doctor_layout_1mageView= (ImageView) findViewById(R.id.contact_doctor_layout_1mageView);
		contact_doctor_layout_userImageView= (LinearLayout) findViewById(R.id.contact_doctor_layout_userImageView);
		contact_doctor_layout_LY_btnAskMe = (Button) findViewById(R.id.contact_doctor_layout_LY_btnAskMe);
		contact_doctor_layout_LY_btnAddToContact = (Button) findViewById(R.id.contact_doctor_layout_LY_btnAddToContact);
		contact_doctor_layout_mailBtn = (Button) findViewById(R.id.contact_doctor_layout_mailBtn);
		contact_doctor_layout_callBtn = (Button) findViewById(R.id.contact_doctor_layout_callBtn);
		contact_doctor_layout_userBtn = (Button) findViewById(R.id.contact_doctor_layout_userBtn);
		contact_doctor_layout_addressBtn = (Button) findViewById(R.id.contact_doctor_layout_addressBtn);
		// Selecting the text view is what lets a marquee ellipsize setting in its layout scroll
		// long text.
		contact_doctor_aboutocTitle.setSelected(true);

		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		alertbox1 = new	 AlertDialog.Builder(this);
		context = getApplicationContext();
		 // Cached data is rendered before any network call, so the screen is filled offline. The
		 // "no internet" popup appears only when the device is offline and the cache gave nothing.
		 GetResponceArray = CacheUtils.getContactDoctorData(ContactDoctorActivity.this);
		 if (GetResponceArray != null&& GetResponceArray.size() >=0)
	    	{
	    		handle(GetResponceArray);
	    	}
		 if(AppUtility.isConnectivityAvailable(ContactDoctorActivity.this))
		 {
				new YourAsyncTaskContact_John().execute();	 
		 }
			else
			{
			if (GetResponceArray == null|| GetResponceArray.size() == 0)
			{
		 	AppUtility.showDoalogPopUp(ContactDoctorActivity.this,
		 			"The application requires working internet connection.");
			}
			}
		// Touching the overlay locks the main scroll and hides the overlay, and returning true
		// consumes the touch. The cast requires ScrollView_main to be a LockableScrollView in the
		// layout.
		for_hidable_ll.setOnTouchListener(new View.OnTouchListener() {

			                public boolean onTouch(View v, MotionEvent event) {
			                    LockableScrollView scrollView2 = (LockableScrollView) findViewById(R.id.ScrollView_main);
			                    scrollView2.setScrollingEnabled(false);
			                    for_hidable_ll.setVisibility(View.GONE);
			                    return true;
			                }
			            });
		// Undoes the listener above: any touch on the main scroll unlocks it and shows the overlay
		// again. Returning false leaves the touch to the scroll view, so scrolling still works.
		ScrollView_main.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    LockableScrollView scrollView2 = (LockableScrollView) findViewById(R.id.ScrollView_main);
                    scrollView2.setScrollingEnabled(true);
                    for_hidable_ll.setVisibility(View.VISIBLE);
                    return false;
                }
            });
		contact_doctor_layout_callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			// callChosen = true selects the call variant. DialogForEMailOkBtn reads this flag when it
			// is built and again when OK is pressed, so it must be set before the dialog is
			// created.
			callChosen	 = true;
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						
					dialogForEMailOkBtn= new DialogForEMailOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtn.setCancelable(false);
					dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogForEMailOkBtn.show();

					}

			}
		});
		// Same call path as the call button. Like it, and unlike the mail buttons, it does not
		// check connectivity first.
		contact_doctor_layout_callImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			callChosen	= true;
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						
					dialogForEMailOkBtn= new DialogForEMailOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtn.setCancelable(false);
					dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogForEMailOkBtn.show();

					}

			}
		});
		// Puts street, city and pin on separate lines in the about panel. The panel background
		// switches to the location image even when there is no record, so the tab indicator
		// changes either way.
		contact_doctor_layout_addressBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					contact_doctor_aboutocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAddress() +
							""+ System.getProperty("line.separator")+GetResponceArray.get(0).getCity() +
							""+ System.getProperty("line.separator")+GetResponceArray.get(0).getPin()));
							
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable
						.ask_our_dietitian_location_down);

			}
		});
		contact_doctor_layout_addressImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					contact_doctor_aboutocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAddress() +
							""+ System.getProperty("line.separator")+GetResponceArray.get(0).getCity() +
							""+ System.getProperty("line.separator")+GetResponceArray.get(0).getPin()));
						
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable
						.ask_our_dietitian_location_down);

			}
		});
		// Restores the about text from element 0 and switches the panel background to the about
		// image.
		contact_doctor_layout_userBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
				
				contact_doctor_aboutocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));				
						
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable
						.ask_our_dietitian_about_down);

			}
		});
		contact_doctor_layout_userImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
				
				contact_doctor_aboutocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));				
						
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable
						.ask_our_dietitian_about_down);

			}
		});
		contact_doctor_layout_mailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			// callChosen = false selects the email variant of the shared confirm dialog.
			callChosen	 = false;
				if (AppUtility.isConnectivityAvailable(ContactDoctorActivity.this)) 
				{
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						dialogForEMailOkBtn= new DialogForEMailOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtn.setCancelable(false);
						dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialogForEMailOkBtn.show();
		
					}
				} 
				else 
				{
					
					AppUtility.showDoalogPopUp(ContactDoctorActivity.this,			
					 "The application requires working internet connection.");
				}
			}
		});
		
		contact_doctor_layout_mailImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			callChosen	 = false;
				if (AppUtility.isConnectivityAvailable(ContactDoctorActivity.this)) 
				{
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						dialogForEMailOkBtn= new DialogForEMailOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtn.setCancelable(false);
						dialogForEMailOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialogForEMailOkBtn.show();
		
					}
				} 
				else 
				{
					
					AppUtility.showDoalogPopUp(ContactDoctorActivity.this,			
					 "The application requires working internet connection.");
				}
			}
		});
		// Sends a question by email to the record's address. The click is logged to analytics on
		// every press, whether online or not, and with or without data.
		contact_doctor_layout_LY_btnAskMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (AppUtility.isConnectivityAvailable(ContactDoctorActivity.this)) 
				{
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
					
					final String[] TO = { GetResponceArray.get(0).getEmail() };
					
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask " + GetResponceArray.get(0).getName() + " A Question");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter Your Question Here");

					PackageManager pm = getPackageManager();
					List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
					ResolveInfo best = null;

					// Keeps the last resolved activity whose class name contains "mail",
					// case-insensitively, and targets it explicitly. When none matches, no
					// activity starts and the user sees nothing.
					for (ResolveInfo info : matches)
						if (info.activityInfo.name.toLowerCase().contains("mail"))
							best = info;
					if (best != null) 
						{
						emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
						startActivity(emailIntent);
						}
					}
				} 
				else 
				{
					AppUtility.showDoalogPopUp(ContactDoctorActivity.this,
					 "The application requires working internet connection.");
				}

				FlurryAgent.logEvent("Ask A Question Information");
			}
		});
		
		contact_doctor_layout_LY_btnAddToContact.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {

				
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
					
				try {
					// An empty name skips contact creation and shows the failure dialog, because
					// addContactResult is 0. A null name throws here and reaches the outer catch, which
					// has the same result.
					if (!GetResponceArray.get(0).getName().equals("")&&!GetResponceArray.get(0).getName().equals("")) {
					// The address is split on its first two commas. For "12 Main St, Springfield,
					// IL 62701": street = "12 Main St", restStart = 11, addressRest = " Springfield, IL
					// 62701", city = " Springfield", thirdStart = 12 + 11 + 1 = 24, thirdPart = " IL
					// 62701".
					String address = GetResponceArray.get(0).getAddress();
					String	street = null;
							// Each step has its own try. When the address has fewer commas, a piece
							// without its comma takes the rest of the text, and the pieces after it
							// are empty, instead of aborting the insert.
							try {
							// With no comma, indexOf returns -1 and substring(0, -1) throws, so
							// street becomes the whole address. For "Springfield": restStart = 12,
							// substring(12, 11) throws so addressRest = "", city = "", thirdStart
							// = 0 + 12 + 1 = 13, and thirdPart = "".
							street = address.substring(0, address.indexOf(","));
							} 
							catch (Exception e) {
								street = address;
							}
							int restStart = 0;
							try {
								restStart = street.length() +1;	
							} 
							catch (Exception e)
							{
							new String();
							}
							String addressRest = null;
							try
							{
								addressRest = address.substring(restStart, address.length());	
							} 
							catch (Exception e) 
							{
								addressRest = "";
							}
							String city = null;
							try 
							{
								city = addressRest.substring(0, addressRest.indexOf(","));
							} 
							catch (Exception e)
							{
								city = addressRest;
							}
							int thirdStart = 0;
							try
							{
								thirdStart = city.length()+restStart +1;	
							} 
							catch (Exception e)
							{
							new String();
							}
							String thirdPart = null;

							try
							{
								thirdPart = address.substring(thirdStart,address.length());
							}
							catch (Exception e)
							{
								thirdPart = "";
							}
							
							// The first operation inserts the raw contact with a null account.
							// Each later row uses withValueBackReference(..., 0) to take the raw
							// contact id from result index 0, so this insert must stay first in
							// the list.
							ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

							  ops.add(ContentProviderOperation.newInsert(
										  RawContacts.CONTENT_URI)
										  .withValue(RawContacts.ACCOUNT_TYPE,null)

										  .withValue(RawContacts.ACCOUNT_NAME,null)
										  .build());

							// The name, phone and email rows are added only for non-null values.
							// The postal and group rows that follow are always added.
							if (GetResponceArray.get(0).getName() != null) 
							{
								ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(

										RawContacts.Entity.RAW_CONTACT_ID, 0).withValue(
										Data.MIMETYPE,StructuredName.CONTENT_ITEM_TYPE).withValue(
										StructuredName.DISPLAY_NAME,GetResponceArray.get(0).getName()).build());
								  Log.d("test", "2222222222");

							}

							if (GetResponceArray.get(0).getPhone_no() != null)
							{
								ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(
										RawContacts.Entity.RAW_CONTACT_ID, 0).withValue(
										Data.MIMETYPE,Phone.CONTENT_ITEM_TYPE).withValue(
										Phone.NUMBER,GetResponceArray.get(0).getPhone_no()).withValue(
										Phone.TYPE,Phone.TYPE_WORK).build());
							}
							// Phone.TYPE and Email.TYPE name the same data2 column, so this stores
							// the work type on the email row.
							if (GetResponceArray.get(0).getEmail() != null) 
							{
								ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(

										RawContacts.Entity.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE,
										Email.CONTENT_ITEM_TYPE).withValue(
										Email.DATA,GetResponceArray.get(0).getEmail()).withValue(
										Phone.TYPE,
										Email.TYPE_WORK).build());

							}
							// The organization row is added only when both title and business are
							// non-empty. Business is stored as COMPANY and title as TITLE.
							if(!GetResponceArray.get(0).getTitle().equals("") && !GetResponceArray.get(0).getBusiness().equals(""))
							{
							// Organization.TYPE and Phone.TYPE are the same data2 column. The
							// later TYPE_WORK value replaces the TITLE value put first, so the
							// row's type ends up as work.
							ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(
											RawContacts.Entity.RAW_CONTACT_ID,0).withValue(
										Data.MIMETYPE,Organization.CONTENT_ITEM_TYPE).withValue(
										Organization.COMPANY,GetResponceArray.get(0).getBusiness()).withValue(
										Organization.TYPE, Organization.TITLE).withValue(
										Organization.TITLE,GetResponceArray.get(0).getTitle()).withValue(
										Phone.TYPE,Organization.TYPE_WORK).build());

							}
								// Street and city are joined into STREET, and the remainder after
								// the second comma goes into CITY. For "12 Main St, Springfield,
								// IL 62701" that gives STREET "12 Main St ,  Springfield" and CITY
								// " IL 62701".
								ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(
										RawContacts.Entity.RAW_CONTACT_ID, 0).withValue(
										Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE).withValue(
										StructuredPostal.STREET,street+" , "+city).withValue(
										Phone.TYPE,StructuredPostal.TYPE_HOME).withValue(
									StructuredPostal.CITY, thirdPart).
								 withValue(Phone.TYPE,StructuredPostal.TYPE_HOME).build());

							 // Adds the new raw contact to the contacts group whose row id is 6.
							 ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
										      withValueBackReference( ContactsContract.Data.RAW_CONTACT_ID, 0).
										      withValue(ContactsContract.Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE).
										      withValue(GroupMembership.GROUP_ROW_ID, 6).build());
							
						
							Log.d("test", "333333");
							try {
								 // addContactResult is set to 1 before the batch runs because the dialog
								 // reads it in its constructor. The catch block below shows a
								 // toast and no dialog, so a failed batch leaves this 1 in place
								 // until the next path resets it.
								 addContactResult = 1;	
								// The success dialog is built only after applyBatch returns, so
								// the success text appears only when the batch did not throw.
								getContentResolver().applyBatch( ContactsContract.AUTHORITY,ops);
								addToContactOkBtn = new DialogForAppointmentOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
								addToContactOkBtn.setCancelable(false);
								addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								addToContactOkBtn.show();
								Log.d("test", "4444");
								
							} catch (Exception e) {
								   // A toast is a view containing a quick little message for the user.
								   
									Log.d("test", "5555");
								   Context context = getApplicationContext();
								   CharSequence text = "contactCreationFailure";
								   int duration = Toast.LENGTH_SHORT;

								   Toast toast = Toast.makeText( context, text, duration);
								   toast.show();
								   Log.e("test", "Exceptoin encoutered while inserting contact: "+ e);
								  }
							
				} else
				{
					// An empty name gives the failure dialog. A blank bean is appended at the end
					// of the list, so element 0, the record the handlers read, is unchanged.
					addContactResult = 0;
					addToContactOkBtn = new DialogForAppointmentOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
					addToContactOkBtn.setCancelable(false);
					addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					addToContactOkBtn.show();
					GetResponceArray.add(new Contact_John_Bean());
				}
				} catch (Exception e)
				{
					// Any exception while building the operations, such as a null name, title or
					// business, ends here with the same failure dialog and appended blank bean.
					addContactResult = 0;
					addToContactOkBtn = new DialogForAppointmentOkBtn(ContactDoctorActivity.this, getString(R.string.appointment_dialog_text1));
					addToContactOkBtn.setCancelable(false);
					addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					addToContactOkBtn.show();
					GetResponceArray.add(new Contact_John_Bean());
				}
					}
			}
			});
		
	}
	/**
	 * Builds an ACTION_SEND email and always shows it through a chooser titled with title, instead
	 * of picking an app itself as the handlers above do.
	 */
	public static void sendEmail(Context ctx, String[] recipientList,
            String title, String subject, String body) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		        emailIntent.setType("plain/text");
		        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
		                recipientList);
		        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		                subject);
		        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		       ctx.startActivity(Intent.createChooser(emailIntent, title));
		    }
	 /**
	  * Fills the header, about text and photo from element 0. It reads the GetResponceArray field,
	  * not its argument, and both callers pass that field.
	  */
	 private void handle(ArrayList<Contact_John_Bean> getResponceArray2) 
	 	{
		 try {
			if (GetResponceArray != null && GetResponceArray.size() != 0)
				{

					// Calling length() on the phone number makes a null number throw. A record
					// without a phone then skips all display and takes the catch, which appends a
					// blank bean.
					String phnnumber = GetResponceArray.get(0)
							.getPhone_no();
					phnnumber.length();
					// The displayed name joins first and last name with one space, while the email
					// subject and contact entry use getName.
					contact_doctor_name.setText(GetResponceArray.get(0).getFirst_name() + " "
							+ GetResponceArray.get(0).getLast_name());
					contact_doctor_designation
							.setText(GetResponceArray.get(0).getTitle());
					contact_doctor_clinicname.setText(GetResponceArray
							.get(0).getBusiness());
					
		/////////////////////////////////////////display image //////////////////////////////////////////////								
					 Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.noimage_available);
					// A local placeholder, cut to rounded corners, is shown at once. The remote
					// thumbnail requested below replaces it when the loader finishes.
					contact_doctor_layout_1mageView.setImageBitmap(getRoundedCornerBitmap(bmp));
					contact_doctor_aboutocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
					
					try {
						// The view's tag holds the same thumbnail address that is passed to the
						// loader, built from a fixed base path plus the record's image file name.
						contact_doctor_layout_1mageView.setTag("http://www.clinic-app.example/apps/uploads/profile/small_thumb/"+ GetResponceArray.get(0).getImage());
							
					} catch (Exception e1) {
							e1.printStackTrace();
						}
						
					try {
						ImageLoader.getInstance().displayImage("http://www.clinic-app.example/apps/uploads/profile/small_thumb/"+ GetResponceArray.get(0).getImage(), contact_doctor_layout_1mageView);
					} catch (Exception e) {
						e.printStackTrace();
					}
		////////////////////////////////////////display image end/////////////////////////////////////////////////////////////						

				} else {
					
					// An empty list gets one blank bean, so afterwards it is non-empty and the
					// size guards in the click handlers pass.
					GetResponceArray.add(new Contact_John_Bean());
					
				}
			} catch (Exception e) {
				
				// Any failure while displaying appends a blank bean at the end, leaving element 0
				// as it was.
				GetResponceArray.add(new Contact_John_Bean());
				
			}
		
	}
	 
		/**
		 * Confirm dialog shared by email and call. Its text and its OK action both depend on
		 * callChosen and on element 0.
		 */
		@SuppressLint("DefaultLocale")
		public class DialogForEMailOkBtn extends Dialog implements View.OnClickListener {
			Context mcontext1;
			Button okButton,cancel;
			TextView dialog_txt;

			public DialogForEMailOkBtn(Context context, String message1) {
				super(context);
				mcontext1 = context;

				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.dialog_invitation);
				okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
				cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
				dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
				// A null phone number throws from the constructor, so neither the email nor the
				// call dialog can be shown for that record.
				String phnnumber = GetResponceArray.get(0)
						.getPhone_no();
				phnnumber.length();
				if(callChosen==false){
				
				dialog_txt.setText("Email " + GetResponceArray.get(0).getEmail() + "?");

				} else
				{
					dialog_txt.setText("Call " + GetResponceArray.get(0).getPhone_no() + "?");
				
			}
				// OK dismisses first, then starts the chosen action.
				okButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						DialogForEMailOkBtn.this.dismiss();
						// callChosen is read again at click time. It still matches the text because
						// every button sets it before building the dialog.
						if(callChosen==false)
						{

							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(0).getEmail()});
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject: " + GetResponceArray.get(0).getName()  + " A Question");
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question ");

							// Same app choice as the Ask Me button: the last activity whose class
							// name contains "mail" is targeted, and nothing starts when none
							// matches.
							PackageManager pm = getPackageManager();
							List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
							ResolveInfo best = null;

							for (ResolveInfo info : matches)
								if (info.activityInfo.name.toLowerCase().contains("mail"))
									best = info;
							if (best != null) 
								{
								emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
								startActivity(emailIntent);
								}
						
						}
						else
						{

							// From API 23, CALL_PHONE must be granted at runtime. When it is
							// missing, the call is not made here; makeCall runs later from
							// onRequestPermissionsResult if the user grants it.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (checkPermission()) {
									makeCall();
								} else {
									requestPermission();
								}
							} else {
								makeCall();
							}
							}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogForEMailOkBtn.this.dismiss();
					}
				});
			}

			@Override
			public void onClick(View arg0) {
			
			}

		}
		
		/**
		 * This dialog shows the add-to-contact result. Its text is fixed at construction from
		 * addContactResult.
		 */
		public class DialogForAppointmentOkBtn extends Dialog implements View.OnClickListener {
			Context mcontext;
			Button okButton,cancel;
			TextView dialog_txt;
			/**
			 * message1 is not used; the text comes only from addContactResult.
			 */
			public DialogForAppointmentOkBtn(Context context, String message1) {
				super(context);
				mcontext = context;
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.dialog_appointment);
				okButton = (Button) findViewById(R.id.dialog_ok_btn);
				dialog_txt = (TextView) findViewById(R.id.dialog_txt);
				if(addContactResult==1)
				{
				
				
				dialog_txt.setText("Contact has been added");
				}
				else
				{
					dialog_txt.setText("Failed add contact");
					
				}
				// After a success, OK resets addContactResult to 0, dismisses and finishes the
				// activity. After a failure it only dismisses, so the user stays on this screen.
				okButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if(addContactResult==1)
						{
							addContactResult=0;
							DialogForAppointmentOkBtn.this.dismiss();
							finish();
						}
					
						DialogForAppointmentOkBtn.this.dismiss();
						
					}
				});
				
			}

			@Override
			public void onClick(View arg0)
			{
			}					

		}
		
		
		/**
		 * Fetches and parses the record off the UI thread, then caches it and re-renders on the UI
		 * thread.
		 */
		class YourAsyncTaskContact_John extends AsyncTask<Void, Void, Void>
		{
			private ProgressDialog _ProgressDialog;
			
			 protected void onPreExecute() {
				 // The progress dialog appears only when nothing is rendered yet. With cached data
				 // the refresh runs silently, and the null check in onPostExecute covers that
				 // case.
				 if (GetResponceArray == null || GetResponceArray.size() == 0) {
					_ProgressDialog = ProgressDialog.show(ContactDoctorActivity.this, "", "Loading", true);
				 }
			 }
			@Override
			protected Void doInBackground(Void... params)
			{
				// The network call and parse run on the background thread. Any exception leaves a
				// list whose element 0 may be a blank bean, and onPostExecute skips caching for a
				// blank bean.
				try {
					PostMethodInterface commonPost = new CommonPostMethodBarriapp();
					GetResponceForParse = commonPost.contact_john("45");
					ParseInterface commonMethodPars = new AldaLorParser();
					// This empty list is replaced straight away by the parser's result. It matters
					// only if the parser throws, because the catch then appends the blank bean to
					// it.
					GetResponceArray = new ArrayList<Contact_John_Bean>();
					GetResponceArray = commonMethodPars.getContactJohnModelParse(GetResponceForParse);

				} catch (Exception e) {
					if(GetResponceArray==null)
						GetResponceArray=new ArrayList<Contact_John_Bean>();
					GetResponceArray.add(new Contact_John_Bean());
				}
				return null;
			}
			
			@Override
            protected void onPostExecute(Void param)
            {
			    // Dismisses the progress dialog only if onPreExecute created it and it is still
			    // showing.
			    if (_ProgressDialog!=null && _ProgressDialog.isShowing())  _ProgressDialog.dismiss();
				
				// This runs on the UI thread. The raw response string is cached, not the parsed
				// list, so the next launch parses it again through CacheUtils. A failed response
				// parses to a blank entry of length 0 and keeps the earlier cache.
				if(GetResponceArray.get(0).getLength()!=0)
					CacheUtils.setContactDoctorData(ContactDoctorActivity.this, GetResponceForParse);
				// Renders the new data over whatever the cache showed before.
				handle(GetResponceArray);
				
				
			}
			
		}
		/**
		 * Reports whether CALL_PHONE is already granted.
		 */
		private boolean checkPermission()
		{
		    int result = ContextCompat.checkSelfPermission(ContactDoctorActivity.this, Manifest.permission.CALL_PHONE);
			return result == PackageManager.PERMISSION_GRANTED;
		}

		private void requestPermission()
		{
		   // Asks for CALL_PHONE. The answer arrives in onRequestPermissionsResult under
		   // PERMISSION_REQUEST_CODE.
		   ActivityCompat.requestPermissions(ContactDoctorActivity.this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
		}
		
		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
		{
		    switch (requestCode)
		    {
		        case PERMISSION_REQUEST_CODE:
		            // Only one permission is requested, so grantResults[0] is its answer. An empty
		            // array, as when the request is interrupted, counts as denied.
		            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//GRANTED
		            {
		               makeCall();
		            } else//DENIED
		            {
		                Toast.makeText(ContactDoctorActivity.this, "Permission Denied, You cannot make call.", Toast.LENGTH_LONG).show();
		            }
		            break;
		    }
		}
		
		/**
		 * ACTION_CALL dials straight away without a confirmation step, which is why it needs
		 * CALL_PHONE. An empty phone number skips the call silently.
		 */
		private void makeCall()
		{
			if(!GetResponceArray.get(0).getPhone_no().equals(""))
			{
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+GetResponceArray.get(0).getPhone_no()));
				startActivity(callIntent);
			}
		}
		
		/**
		 * Request code that links requestPermission to the matching case in
		 * onRequestPermissionsResult.
		 */
		private static final int PERMISSION_REQUEST_CODE = 11;
		/**
		 * Returns a copy of the bitmap with corners rounded to a 20 px radius. An opaque rounded
		 * rectangle is drawn on a transparent canvas of the same size. SRC_IN then draws the
		 * bitmap only where that mask is opaque, so the mask's gray never shows. A 100×100 input
		 * gives a 100×100 output with transparent corners.
		 */
		public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
			   Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
			     .getHeight(), Bitmap.Config.ARGB_8888);
			   Canvas canvas = new Canvas(output);

			   final int color = 0xff424242;
			   final Paint paint = new Paint();
			   final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
			     .getHeight());
			   final RectF rectF = new RectF(rect);
			   final float roundPx = 20;

			   paint.setAntiAlias(true);
			   canvas.drawARGB(0, 0, 0, 0);
			   paint.setColor(color);
			   canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			   paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			   canvas.drawBitmap(bitmap, rect, rect, paint);

			   return output;
			  }
}
