/*
 * Shows one dietitian's profile (name, title, business, about text and photo) and lets the user
 * switch the text panel between the about text and the address, confirm and then call or email
 * them, send a question through a mail app, or save them as a phone contact. The record comes
 * either from a string-array intent extra or from the cache, after which the YourAsyncTaskDitician
 * task fetches it again, caches the raw response and redraws through handle. Every action reads
 * only the first element of GetResponceArray. The callChosen and addContactResult flags must be
 * set before the dialog that reads them is built, and a call on Android 6.0 or later goes through
 * the CALL_PHONE runtime permission check before makeCall.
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
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanleno.objModel.Ditician_Bean;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for a single dietitian record; its inner dialogs and task read and write the activity's
 * fields directly, so they only work as inner classes of a live instance.
 */
@SuppressLint("DefaultLocale")
public class AskForDitician extends BaseActivity {

	TextView diticien_clinicname,ditician_aboutocTitle,ditician_main_aboutDocTitle,ditician_titleName;
	ImageLoader imageloader;
	LinearLayout DiticianllContent,Diticianlldesign,askfor_llchild_scroll,ask_diati_for_hidable_ll3;
	/**
	 * Raw server response, written on the background thread in doInBackground and read in
	 * onPostExecute, where it is handed to the cache as the unparsed string.
	 */
	String GetResponceForParse=null;
	/**
	 * Records currently shown; every reader uses get(0) only, and most handlers check for null and
	 * empty before doing so. It is replaced as a whole by the fetch task, and some error paths
	 * append an empty bean after element 0.
	 */
	ArrayList<Ditician_Bean> GetResponceArray=null;
	Button diticien_layout_addressBtn,diticien_layout_mailBtn,diticien_layout_userBtn;
	TextView diticien_layout_textViewmain,diticien_diticienaddress,diticien_diticienphone,diticien_diticienemail;
	TextView diticien_layout_designation;
	Button diticien_layout_LY_btnAskMe,diticien_layout_callBtn,diticien_layoutLY_btnAddToContact;
	LinearLayout diticien_doctor_layout_LY_middlemail,diticien_doctor_layout_LY_middleIn;
	DialogForEMailOkBtnAskDietician dialogForEMailOkBtnAskDietician;
	LinearLayout diticien_layout_callImageView,diticien_layout_userImageView,diticien_layout_addressImageView,diticien_layout_mailImageView,diticien_layout_user_allImageBase;
	DialogForAppointmentOkBtn addToContactOkBtn;
	/**
	 * True for the call action and false for the email action; read by the
	 * DialogForEMailOkBtnAskDietician constructor for its text and again by its OK handler to
	 * choose the intent.
	 */
	boolean callChosen=false;
	AlertDialog.Builder alertbox1;
	ImageView ditician_1mageView;
	/**
	 * 1 after a contact batch is about to run, 0 otherwise; the DialogForAppointmentOkBtn
	 * constructor reads it for its message and resets it to 0 after a success.
	 */
	int addContactResult=0;
	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
	 * so both must use this same constant.
	 */
	private static final int PERMISSION_REQUEST_CODE = 11;
	/**
	 * Holds a DialogForCall, the dialog that takes its phone number as a constructor argument.
	 */
	private DialogForCall mdialog;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DiticianllContent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		Diticianlldesign=new LinearLayout(this);
		// The screen layout is inflated with no parent and then appended to baseLinearLayout; the
		// LinearLayout created on the line above is replaced at once.
		Diticianlldesign=(LinearLayout)getLayoutInflater().inflate(R.layout.askfor_ditician, null);
		DiticianllContent.addView(Diticianlldesign);	
			
		
		
		// Found through the activity, so this lookup only succeeds after the askfor_ditician
		// layout has been added above; the detail row is then inflated into it.
		askfor_llchild_scroll=(LinearLayout)findViewById(R.id.askfor_llchild_scroll);
		LayoutInflater inflater1 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v =inflater1.inflate(R.layout.ask_dietitian_infalte_row,null);
		askfor_llchild_scroll.addView(v);

		diticien_layout_user_allImageBase=(LinearLayout)DiticianllContent.findViewById(R.id.diticien_layout_user_allImageBase);
		ditician_1mageView=(ImageView)DiticianllContent.findViewById(R.id.ditician_1mageView);
		diticien_layout_textViewmain=(TextView)DiticianllContent.findViewById(R.id.diticien_layout_textViewmain);
		diticien_layout_designation=(TextView)DiticianllContent.findViewById(R.id.diticien_layout_designation);
		diticien_clinicname=(TextView)DiticianllContent.findViewById(R.id.diticien_clinicname);
		
		// The about or address text panel and the hidable panel live in the inflated row v, so
		// they are looked up in v rather than in DiticianllContent.
		ditician_main_aboutDocTitle=(TextView)v.findViewById(R.id.ditician_main_aboutDocTitle);
		
		diticien_layout_callImageView=(LinearLayout)DiticianllContent.findViewById(R.id.diticien_layout_callImageView);
		diticien_layout_userImageView=(LinearLayout)DiticianllContent.findViewById(R.id.diticien_layout_userImageView);
		diticien_layout_LY_btnAskMe=(Button)DiticianllContent.findViewById(R.id.diticien_layout_LY_btnAskMe);
		diticien_layoutLY_btnAddToContact=(Button)DiticianllContent.findViewById(R.id.diticien_layoutLY_btnAddToContact);
		diticien_layout_addressImageView=(LinearLayout)DiticianllContent.findViewById(R.id.diticien_layout_addressImageView);
		diticien_layout_mailImageView=(LinearLayout)DiticianllContent.findViewById(R.id.diticien_layout_mailImageView);
		
		 ask_diati_for_hidable_ll3=(LinearLayout)v.findViewById(R.id.ask_diati_for_hidable_ll3);
				
		diticien_layout_callBtn=(Button)DiticianllContent.findViewById(R.id.diticien_layout_callIBtn);
		diticien_layout_userBtn=(Button)DiticianllContent.findViewById(R.id.diticien_layout_userBtn);
		diticien_layout_addressBtn=(Button)DiticianllContent.findViewById(R.id.diticien_layout_addressBtn);
		diticien_layout_mailBtn=(Button)DiticianllContent.findViewById(R.id.diticien_layout_mailBtn);
		
		// Focus in touch mode plus a scrolling movement method let long about or address text
		// scroll inside its own TextView.
		ditician_main_aboutDocTitle.setFocusableInTouchMode(true);
		ditician_main_aboutDocTitle.setMovementMethod (new ScrollingMovementMethod());
		
		// A person tapped in a dietitian or counsellor list comes in the "Ditician_Info" extra, in
		// the order those lists give, and is shown without loading the list.
		String[] diticiaInfo=getIntent().getStringArrayExtra("Ditician_Info");
		if(diticiaInfo!=null)
		{
			// The extra must hold at least 11 strings in the order read below; a shorter array
			// throws ArrayIndexOutOfBoundsException here.
			Ditician_Bean tapped=new Ditician_Bean();
			tapped.setImage(diticiaInfo[0]);
			tapped.setFirst_name(diticiaInfo[1]);
			tapped.setLast_name(diticiaInfo[2]);
			tapped.setTitle(diticiaInfo[3]);
			tapped.setBusiness(diticiaInfo[4]);
			tapped.setPhone_no(diticiaInfo[5]);
			tapped.setAddress(diticiaInfo[6]);
			tapped.setEmail(diticiaInfo[7]);
			tapped.setAbout(diticiaInfo[8]);
			tapped.setCity(diticiaInfo[9]);
			tapped.setPin(diticiaInfo[10]);
			// A one-element list, so every handler's get(0) reads the tapped person and no network
			// fetch is started on this path.
			GetResponceArray=new ArrayList<Ditician_Bean>();
			GetResponceArray.add(tapped);
			handle(GetResponceArray);
		}
		else
		{
		// Cached records, when present, are drawn at once; the network refresh below can replace
		// them when it finishes.
		GetResponceArray=CacheUtils.getAskForDietitianData(this); // get value from cache
		if(GetResponceArray!=null && GetResponceArray.size()>=0)
			handle(GetResponceArray);
		if(AppUtility.isConnectivityAvailable(this))
		{
			new YourAsyncTaskDitician().execute();
		}
		else
		{
			// The offline warning appears only when there is nothing cached to show; with cached
			// records the screen stays quiet.
			if(GetResponceArray==null || GetResponceArray.size()==0)
				AppUtility.showDoalogPopUp(this, "The application requires working internet connection.");
		}
		}
	
		
		// touching the panel hides it
		ask_diati_for_hidable_ll3.setOnTouchListener(new OnTouchListener()
        {
        	@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) 
			{
        		ask_diati_for_hidable_ll3.setVisibility(View.GONE);
        		// Returning true consumes the touch, so nothing under the panel receives it.
        		return true;
				
			}
        });
				
		
		// Fills the panel with address, city and pin joined by the system line separator and
		// passed through Html.fromHtml, then switches the header image to its location state.
		diticien_layout_addressBtn.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				if(GetResponceArray!=null && GetResponceArray.size()>0)
					ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAddress() + System.getProperty("line.separator") +GetResponceArray.get(0).getCity()  +System.getProperty("line.separator") +GetResponceArray.get(0).getPin()));
				// Runs even when there is no record, so the image changes while the text stays as
				// it was.
				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				
			}
		});
		
		
		// Puts the about text back in the panel; unlike the address handler, the header image only
		// changes when a record exists.
		diticien_layout_userBtn.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
				
			}
		});
		
		// Same behaviour as the address button, for the image area beside it.
		diticien_layout_addressImageView.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				if(GetResponceArray!=null && GetResponceArray.size()>0)
					ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAddress() + System.getProperty("line.separator") +GetResponceArray.get(0).getCity()  +System.getProperty("line.separator") +GetResponceArray.get(0).getPin()));
				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
				
			}
		});
		
		// Same behaviour as the about button, for the image area beside it.
		diticien_layout_userImageView.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
					diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				}
				
			}
		});
		
		
		// Opens the confirmation dialog in call mode; unlike the mail handlers it needs no
		// connectivity.
		diticien_layout_callBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// callChosen must be set before the dialog is built, since its constructor reads it to
				// choose between "Call" and "Email" text and the OK action.
				callChosen=true;
				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					dialogForEMailOkBtnAskDietician=new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		
		
		// Same call path as the call button, for the image area.
		diticien_layout_callImageView.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				callChosen=true;
				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					dialogForEMailOkBtnAskDietician=new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogForEMailOkBtnAskDietician.show();
				}
			}
		});
		
		
		
		// Opens the confirmation dialog in email mode, with callChosen cleared first, but only
		// when a connection is available.
		diticien_layout_mailBtn.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				callChosen=false;
				if(AppUtility.isConnectivityAvailable(AskForDitician.this))
				{
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						dialogForEMailOkBtnAskDietician=new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialogForEMailOkBtnAskDietician.show();
					}
				}	else
					AppUtility.showDoalogPopUp(AskForDitician.this, "The application requires working internet connection.");
				
			}
		});
		
		
		// Same email path as the mail button, for the image area.
		diticien_layout_mailImageView.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				
				callChosen=false;
				if(AppUtility.isConnectivityAvailable(AskForDitician.this))
				{
					if(GetResponceArray!=null && GetResponceArray.size()>0)
					{
						dialogForEMailOkBtnAskDietician=new DialogForEMailOkBtnAskDietician(AskForDitician.this,getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialogForEMailOkBtnAskDietician.show();
					}
				}	else
					AppUtility.showDoalogPopUp(AskForDitician.this, "The application requires working internet connection.");
				
			}
		});
		
		
		// Sends a question straight to a mail app with no confirmation dialog, using the first
		// record's address and a subject of "Ask " plus the first name plus " A Question".
		diticien_layout_LY_btnAskMe.setOnClickListener(new OnClickListener() 
		{  
			 @Override  
			 public void onClick(View arg0) 
			 {  
				
				 if(AppUtility.isConnectivityAvailable(AskForDitician.this))
				 {	 
					 if(GetResponceArray!=null && GetResponceArray.size()>0)
					 {
						 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						 emailIntent.setType("text/plain");
						 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { GetResponceArray.get(0).getEmail()});
						 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Ask "+GetResponceArray.get(0).getFirst_name()+" A Question");
						 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question Here");

						 final PackageManager pm = getPackageManager();

						 // Lists every activity that can take a plain-text ACTION_SEND with the
						 // default category.
						 final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

						 // pick a handler whose activity name looks like a mail client
						 ResolveInfo best = null;

						 // The last handler whose activity class name contains "mail" after
						 // lowercasing wins, because the loop keeps overwriting best.
						 for(final ResolveInfo info : matches)

						 if(info.activityInfo.name.toLowerCase().contains("mail"))

						 best = info;

						 // When no handler name matches, no activity is started and no chooser is
						 // shown, so the tap does nothing visible.
						 if(best != null)

						 {   
							 emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);  
							 startActivity(emailIntent);
						 }
					 }
					 
				  }
				 	else
					 AppUtility.showDoalogPopUp(AskForDitician.this, "The application requires working internet connection.");
				 // Logged on every tap, including offline taps and taps that start no mail app.
				 FlurryAgent.logEvent("Ask A Question From Dietitian Information");

		   } 
		   
		}); 
		
		// Writes the first record to the device contacts as one batch, then shows the result
		// dialog, whose OK button also closes this activity.
		diticien_layoutLY_btnAddToContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(GetResponceArray!=null && GetResponceArray.size()>0)
				{
					try
                    {
                            // An empty first name counts as a failed add; addContactResult is set to 0
                            // before the dialog is built because its constructor picks the message
                            // from it.
                            if(GetResponceArray.get(0).getFirst_name().equals("") || GetResponceArray.get(0).getFirst_name().equals(""))
                            {
                                    addContactResult=0;
                                    addToContactOkBtn=new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1));
                                    addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    addToContactOkBtn.show();
                                    // Appends an empty record after the first one; get(0) still
                                    // returns the same record afterwards.
                                    GetResponceArray.add(new Ditician_Bean());
                            }
                            else
                            {
                                   
                                // split the address at its commas; a part without its comma takes the rest of the text
                                String streetAddress=GetResponceArray.get(0).getAddress();
                                // A part whose comma is missing takes the rest of its text, and the
                                // parts after it are empty. Example: "12 Main St, Springfield, 62704"
                                // gives street "12 Main St", restStart 11, addressRest " Springfield,
                                // 62704", city " Springfield", thirdStart 11+12+1 = 24 and
                                // thirdPart " 62704".
                                String street=null;
                                try
                                {
                                  // With no comma, indexOf returns -1, substring throws, and the
                                  // whole address becomes the street.
                                  street = streetAddress.substring(0, streetAddress.indexOf(","));
                                } 
                                catch(Exception e)
                                {
                                  street = streetAddress;
                                }
                                  int restStart=0;
                                  try
                                  {
                                      // If no first comma was found restStart points past the end, so
                                      // addressRest becomes empty.
                                      restStart=street.length()+1;
                                  }catch(Exception e)
                                  {
                                  }
                                  String addressRest=null;
                                 
                                  try
                                  {
                                      addressRest=streetAddress.substring(restStart,streetAddress.length());
                                  }catch(Exception e)
                                  {
                                      addressRest="";
                                  }
                                  
                                 String city=null;
                                 
                                  try
                                  {
                                      // The same rule applied to the text after the first comma:
                                      // without a second comma the city is all of addressRest.
                                      city=addressRest.substring(0,addressRest.indexOf(","));
                                  }catch(Exception e)
                                  {
                                      city=addressRest;
                                  }
                                  
                                  int thirdStart=0;
                                  try
                                  {
                                      // Offset into the full address, not into addressRest: the
                                      // first part, its comma, the second part and its comma.
                                      thirdStart=restStart+city.length()+1;
                                  }catch(Exception e)
                                  {
                                  }
                                  // With one comma, as in "A, B": street "A", restStart 2,
                                  // addressRest " B", city " B", thirdStart 2+2+1 = 5, and
                                  // substring(5, 4) throws, so thirdPart is "".
                                  String thirdPart=null;
                                 
                                  try
                                  {
                                      // If the second comma is missing, thirdStart points past the end
                                      // and the city is empty.
                                      thirdPart=streetAddress.substring(thirdStart,streetAddress.length());
                                  }catch(Exception e)
                                  {
                                      thirdPart="";
                                  }

                                  
                            // Operation 0 inserts the raw contact with no account; each later row
                            // uses a back reference to index 0 to get that new raw contact id, so
                            // this insert must stay first.
                            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                            ops.add(ContentProviderOperation.newInsert(
                            ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build());
                            
                             // Only the first name goes into DISPLAY_NAME; the last name is not
                             // written to the contact.
                             if(GetResponceArray.get(0).getFirst_name()!=null)
                             {
                            ops.add(ContentProviderOperation.newInsert(
                            ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, GetResponceArray.get(0).getFirst_name())
                            .build());
                            Log.d("test", "2222222222");
                            }
                             
                             // A phone row is added only for a non-null number, and it is typed as
                             // a work number.
                             if(GetResponceArray.get(0).getPhone_no()!=null)
                             {
                           
                            ops.add(ContentProviderOperation.
                            newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, GetResponceArray.get(0).getPhone_no())
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            .build());
                             }
                            
                            
                             // An email row is added only for a non-null address, and it is typed
                             // as a work email.
                             if(GetResponceArray.get(0).getEmail()!=null)
                             {
                                    ops.add(ContentProviderOperation.
                                    newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                    .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, GetResponceArray.get(0).getEmail())
                                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                    ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                                    .build());
                             }
                             
                             
                             // The organization row needs both title and business to be non-empty;
                             // a null in either throws here and ends in the outer catch. TYPE is
                             // set twice, and the builder keeps the later value, TYPE_WORK.
                             if(!GetResponceArray.get(0).getTitle().equals("") && !GetResponceArray.get(0).getBusiness().equals(""))
                             {
                            ops.add(ContentProviderOperation.
                            newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, GetResponceArray.get(0).getBusiness())
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, "data4") 
                            .withValue(ContactsContract.Data.DATA4,GetResponceArray.get(0).getTitle() )
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .build());
                             }
                             
                            // Always added. STREET gets street + " , " + city, so the example
                            // address gives "12 Main St ,  Springfield", and the CITY column gets
                            // thirdPart (" 62704").
                            ops.add(ContentProviderOperation.
                            newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET,street + " " + ", "+city)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) 
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, thirdPart)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
                            .build());

                           

                            // Makes the new contact a member of the group whose row id is the
                            // fixed value 6.
                            ops.add(ContentProviderOperation.newInsert(
                            ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,6)
                            .build());
                           
                            Log.d("test", "333333");
                            try 
                            {
                                    // Set before applyBatch so the dialog built right after a
                                    // successful batch says the contact was added. If applyBatch
                                    // throws, the flag stays 1 and the catch below shows a toast
                                    // instead of a dialog.
                                    addContactResult=1;  
                                    getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                                    addToContactOkBtn=new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1));
                                    addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    addToContactOkBtn.show();
                            Log.d("test", "4444");
                            } 
                            catch (Exception e) 
                            {
                                // A failed batch shows only a short toast and a log line; the
                                // activity stays open because no result dialog is built.
                                Log.d("test", "5555");
                            // Display warning
                            Context ctx = getApplicationContext();
                             CharSequence txt = "contactCreationFailure";
                            int duration = Toast.LENGTH_SHORT;
                             Toast toast = Toast.makeText(ctx, txt, duration);
                             toast.show();
                            //Display error in your LogCat
                             Log.e("test","Exceptoin encoutered while inserting contact: "+ e);
                    
                    }
                }
           }
            catch(Exception e)
            {
                // Reached when reading the record throws, for example when a null first name,
                // title or business is dereferenced. The flag is set to 0 first so the dialog
                // shows the failure text.
                addContactResult=0;
                addToContactOkBtn=new DialogForAppointmentOkBtn(AskForDitician.this,getString(R.string.appointment_dialog_text1));
                addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                addToContactOkBtn.show();
                GetResponceArray.add(new Ditician_Bean());
            }
			}
			}
		});
	
	}
	
	
		/**
		 * Redraws the header and text panel from the field GetResponceArray; the argument is not
		 * read. Only element 0 is shown, and a null or empty list leaves the views as they are.
		 */
		private void handle(ArrayList<Ditician_Bean> getResponceArray2) {
		
			try
			{

				if(GetResponceArray!=null &&GetResponceArray.size()!=0)
				{
					
				
					String phone_nanbr=GetResponceArray.get(0).getPhone_no();
				
				diticien_layout_textViewmain.setText(GetResponceArray.get(0).getFirst_name()+" "+GetResponceArray.get(0).getLast_name());
				diticien_layout_designation.setText(GetResponceArray.get(0).getTitle());
				diticien_clinicname.setText(GetResponceArray.get(0).getBusiness());
				
				// Whatever the panel showed before, the about text replaces it, so a refresh
				// undoes an address view the user chose.
				ditician_main_aboutDocTitle.setText(Html.fromHtml(GetResponceArray.get(0).getAbout()));
				
				
				try
				{
					// The record's image value is appended to a fixed thumbnail URL base and
					// loaded into the avatar; loader errors are only printed, so the rest of the
					// header is already filled.
					ImageLoader.getInstance().displayImage("http://www.dietitian-portal.example/apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage(), ditician_1mageView);
	    	    }
	    	    catch(Exception e)
	    	    {
	    	    	e.printStackTrace();
	    	    }
			}
			}catch(Exception e)
			{
				// Any failure while filling views appends an empty record instead of being
				// reported.
				GetResponceArray.add(new Ditician_Bean());
			}
	}

		/**
		 * Fetches the dietitian record on the background thread, then fills the field, caches and
		 * shows it on the UI thread.
		 */
		class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void> 
	{
		/**
		 * Shown only for a first load with nothing on screen, so a refresh over cached data runs
		 * without a spinner.
		 */
		private ProgressDialog _ProgressDialog; 
		// The refreshed records. They replace the shown ones on the UI thread, and only when there are some.
		private ArrayList<Ditician_Bean> mDiticianArray=new ArrayList<Ditician_Bean>();
		@Override
		protected void onPreExecute() 
		{
			if((GetResponceArray==null || GetResponceArray.size()==0))
			{
				
				_ProgressDialog = ProgressDialog.show(AskForDitician.this, "", "Loading", true);
			}
		}
		@Override
		protected Void doInBackground(Void... unused) 
		{
			try
			{
				PostMethodInterface commonPost=new CommonPostMethodBarriapp();
				// The fixed argument "45" is passed as-is to the ditician request; the raw reply
				// is stored in the shared field for onPostExecute.
				GetResponceForParse=commonPost.ditician("45");

				ParseInterface parseinnterface=new AldaLorParser();
				mDiticianArray=new ArrayList<Ditician_Bean>();
				// The parser's list replaces the fresh empty list created on the line before.
				mDiticianArray=parseinnterface.getDiticianModelParse(GetResponceForParse);
			}
			catch(Exception e)
			{
				if(mDiticianArray==null)
					mDiticianArray=new ArrayList<Ditician_Bean>();
				// After an exception the list holds one empty record, so onPostExecute sees a size
				// of 1.
				mDiticianArray.add(new Ditician_Bean());
			}
			return null;
		}
		
		protected void onPostExecute(Void result)
	    {
			// The progress dialog exists only when onPreExecute created it, hence the null check.
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
				_ProgressDialog.dismiss();
			// save to cache; a failed request or parse gives no record and keeps the earlier records
			// and cache
			if(mDiticianArray.size()!=0)
			{
				// The shown list is swapped as a whole, and the cache receives
				// GetResponceForParse, the unparsed response, rather than the parsed list.
				GetResponceArray=mDiticianArray;
				CacheUtils.setAskForDietitianData(AskForDitician.this, GetResponceForParse);
			}
			// Runs whether or not new data came back, so the views are redrawn from whichever list
			// is current.
			handle(GetResponceArray);
	    }
	}
	
	
	
	/**
	 * Result dialog for adding a contact; the text depends on addContactResult when it is built, not
	 * when it is shown.
	 */
	public class DialogForAppointmentOkBtn extends Dialog implements android.view.View.OnClickListener 
	{
		TextView dialog_txt;
		Button okButton,cancel;
		Context mcontext;

		/**
		 * The message1 argument is not read; the text comes only from addContactResult.
		 */
		public DialogForAppointmentOkBtn(Context context,String message1) 
		{
			super(context);
			this.mcontext=context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			// Not cancelable, so the OK button is the only way to close it.
			setCancelable(false);
			okButton = (Button)findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView)findViewById(R.id.dialog_txt);
			if(addContactResult==1)
			{
				dialog_txt.setText("Contact has been added");
				// Reset so a later dialog built without a new successful batch shows the failure
				// text.
				addContactResult=0;
			}
			else
				dialog_txt.setText("Failed add contact");
			
			okButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					DialogForAppointmentOkBtn.this.dismiss();
					// Closing the result dialog also finishes the activity, after a success and
					// after a failure alike.
					finish();
				}
			});
		}
		
		@Override
		public void onClick(View v)
		{
			
		}
	}
	
	
	/**
	 * Yes/no confirmation before calling or emailing the first record; its mode and text come from
	 * callChosen at the moment it is built.
	 */
	@SuppressLint("DefaultLocale")
	public class DialogForEMailOkBtnAskDietician extends Dialog implements android.view.View.OnClickListener 
	{
		TextView dialog_txt;
		Button okButton,cancel;
		Context mcontext1;

		@SuppressLint("DefaultLocale")
		public DialogForEMailOkBtnAskDietician(Context context,String message1) 
		{
			super(context);
			this.mcontext1=context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			setCancelable(false);
			okButton = (Button)findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button)findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView)findViewById(R.id.invitation_dialog_txt);
			// Needs a non-empty GetResponceArray; every caller checks this before building the
			// dialog.
			if(!callChosen)
				dialog_txt.setText("Email "+GetResponceArray.get(0).getEmail()+"?");
			else
				dialog_txt.setText("Call "+ GetResponceArray.get(0).getPhone_no()+"?");
			
			okButton.setOnClickListener(new View.OnClickListener() 
			{
				@SuppressLint("DefaultLocale")
				@Override
				public void onClick(View v)
				{
					DialogForEMailOkBtnAskDietician.this.dismiss();
					// callChosen is read again when OK is pressed, not kept from construction
					// time.
					if(!callChosen)
					{
						 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						 emailIntent.setType("text/plain");
						 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { GetResponceArray.get(0).getEmail()});
						 // Unlike the ask button, the subject here has no "Ask " prefix: first
						 // name plus " A Question".
						 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,GetResponceArray.get(0).getFirst_name()+" A Question");
						 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question Here");

						 final PackageManager pm = getPackageManager();

						 final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

						 // pick a handler whose activity name looks like a mail client
						 ResolveInfo best = null;

						 for(final ResolveInfo info1 : matches)

						 if(info1.activityInfo.name.toLowerCase().contains("mail"))

						 best = info1;

						 if(best != null)

						 {   
							 emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);  
							 startActivity(emailIntent);
							 
						 }
					}
					else
					{
						// On Android 6.0 or later CALL_PHONE is a runtime permission; when it is
						// missing the call waits for onRequestPermissionsResult.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
					    {
					        if (!checkPermission()) 
					        {
					            requestPermission();
					        } 
					        else 
					        {
					            makeCall();
					        }
					    }
					    else 
					    {
					    	makeCall();
					    }
					}
				}
			});
			
			cancel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					DialogForEMailOkBtnAskDietician.this.dismiss();
				}
			});

		}
		
		@Override
		public void onClick(View v)
		{
			
		}
	}
	
	
	
	/**
	 * Calls the first record's number with ACTION_CALL; an empty number does nothing, and the
	 * caller must already hold CALL_PHONE where that permission is checked at run time.
	 */
	private void makeCall() 
	{
		if(!GetResponceArray.get(0).getPhone_no().equals(""))
		{
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + GetResponceArray.get(0).getPhone_no()));
			startActivity(callIntent);
			
		}
	}
	
	/**
	 * True only when CALL_PHONE is already granted to this app.
	 */
	private boolean checkPermission() 
	{
	    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
	    if (result == PackageManager.PERMISSION_GRANTED) {
	            return true;
	    } else {
	            return false;
	    }
	}
	
	/**
	 * Asks for CALL_PHONE; the answer arrives in onRequestPermissionsResult with
	 * PERMISSION_REQUEST_CODE.
	 */
	private void requestPermission() 
	{
		ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CALL_PHONE},PERMISSION_REQUEST_CODE);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
	    switch (requestCode) 
	    {
	    case PERMISSION_REQUEST_CODE:
	        // Only the first result is checked, because a single permission was requested; a
	        // denial or an empty result shows a long toast and places no call.
	        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
	        {
	        	makeCall();
	        } else 
	        {
	            Toast.makeText(AskForDitician.this, "Permission Denied, You cannot make call.", Toast.LENGTH_LONG).show();
	        }
	        break;
	    default:
	        break;
	}
	}
	
	
	
	/**
	 * Call confirmation that takes its number as a constructor argument instead of reading
	 * GetResponceArray.
	 */
	private class DialogForCall extends Dialog
	{

		private Button okButton;
		private Button cancel;
		private TextView dialog_txt;
		String phnnumber="";

		public DialogForCall(Context context, String message1) 
		{
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// The message argument is the phone number itself; it is kept for the OK handler and
			// shown as "Call <number>?".
			phnnumber=message1;
			dialog_txt.setText("Call "+phnnumber+"?");

			okButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{

					DialogForCall.this.dismiss();
					// Starts ACTION_CALL at once with the stored number; this dialog does no
					// permission check of its own.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phnnumber));
					startActivity(callIntent);
				}
				
			});
			cancel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					DialogForCall.this.dismiss();
				}
			});

		}
	}
	

}
