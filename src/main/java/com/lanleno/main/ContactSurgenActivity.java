/*
 * Shows a list of surgeons one at a time in a Gallery that cannot be touched, with left and right
 * arrow buttons to step through it and the name, title and clinic of the selected surgeon shown
 * below. The list is kept in the static GetResponceArray: it is first loaded from CacheUtils,
 * then, when a connection is available, YourAsyncTaskSurgeons fetches and parses a fresh list and
 * swaps it in with a new ImagePagerAdapter1. The fields pos and cnt are shared by the selection
 * listener, the adapter's getView and the arrow buttons, and cnt is copied into
 * view_profile_position before SurgeonViewProfile is opened. addContact writes one surgeon to the
 * device contacts in a single ContentProviderOperation batch and reports the result through
 * DialogForAppointmentOkBtn, whose text depends on addContactResult.
 * DialogForContactSurgeonEMailOkBtn emails or calls the first surgeon, depending on callChosen.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lanleno.objModel.Surgeons_Bean;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning for toLowerCase without a Locale, which the email dialog uses to
 * match mail activities.
 */
@SuppressLint("DefaultLocale")
public class ContactSurgenActivity extends BaseActivity {
	String contact_surgen_strname;

	TextView contact_surgen_layout_doctorname,contact_surgen_layout_doctordesignation,contact_surgen_layout_doctoremail,
		contact_surgen_layout_doctorclinicname,contact_surgen_layout_doctordaddress,contact_surgen_layout_doctorphone;
	String contact_surgen_strPhone,contact_surgen_email;
	LinearLayout contact_surgen_layout_nextLL,contact_surgen_layout_btnPreviousLL,contact_surgen_layout_mailImageView,contact_surgen_layout_callImageView;
	RelativeLayout test, lldesign;
	TextView contact_surgen_layout_LY_btnAddToContact,contact_surgen_layout_LY_btnappointment,our_surgeon_designation,our_surgeon_clinicname;
	ScrollView contact_surgen_layout_scrollView;
	Gallery pager1;
	private ImagePagerAdapter1 mImagePagerAdapter;
	LayoutInflater inflator;
	LinearLayout llContent;
	ImageView gall_over_lapll;
	/**
	 * Static, so it outlives this instance. The count of surgeons is taken from getLength() of the
	 * first element, not from size(), by the adapter and both arrow buttons, so any code that
	 * reads it needs at least one element.
	 */
	public static ArrayList<Surgeons_Bean> GetResponceArray = null;
	AlertDialog.Builder alertbox1;

	String GetResponceForParse="";

	int posValue;
	int addContactResult=0;
	boolean flag=false;
	DialogForAppointmentOkBtn addToContactSurgeonOkBtn;
	DialogForContactSurgeonEMailOkBtn contactSurgeonEMailOkBtn;
	public static int view_profile_position=0;
	Button our_surgons_viewprofile_btn,btn_right,btn_left;
	 TextView our_surgeon_textViewmain;
	
	/**
	 * pos is the index of the selected gallery item, written by the selection listener and
	 * getView. cnt is the index the profile button passes on.
	 */
	int pos=0,cnt=0;
	DisplayImageOptions options;
	boolean Flag=false;
	boolean Flag3=false;
	boolean Flag4=false;
	boolean Flag5=false;
	boolean Flag1=false;
	public static String id = "0";
	TextView contact_doctor_aboutDocName,contact_doctor_aboutocTitle;
	
	/**
	 * Read when DialogForContactSurgeonEMailOkBtn is built and when its OK button is pressed.
	 * false means email, true means phone call.
	 */
	boolean callChosen=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        
        // This method never calls setContentView, so baseLinearLayout can only be found if
        // super.onCreate has already set a content view that contains it.
        llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);    
       
         
        
        lldesign = new RelativeLayout(this);
        // The RelativeLayout created on the line above is replaced at once. The inflated screen is
        // added to llContent by hand because it was inflated with no parent.
        lldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.contact_surgen_layout, null);
        llContent.addView(lldesign);
        
        // The views are looked up through llContent, since the inflated layout now lives inside
        // it.
        gall_over_lapll = (ImageView) llContent.findViewById(R.id.gall_over_lapll);
        
        btn_left = (Button) llContent.findViewById(R.id.our_surgeon_left_btn);
        btn_right = (Button) llContent.findViewById(R.id.our_surgeon_right_btn);
        our_surgons_viewprofile_btn=(Button) llContent.findViewById(R.id.our_surgons_viewprofile_btn);
       	our_surgeon_textViewmain=(TextView) llContent.findViewById(R.id.our_surgeon_textViewmain);
       	our_surgeon_designation=(TextView) llContent.findViewById(R.id.our_surgeon_designation);
       	our_surgeon_clinicname=(TextView) llContent.findViewById(R.id.our_surgeon_clinicname);
        
        pager1 = (Gallery) llContent.findViewById(R.id.pager);
		pager1.setHorizontalScrollBarEnabled(false);
		pager1.setVerticalScrollBarEnabled(false);
		// Disabling the gallery, dropping clicks and removing touch handling leaves setSelection
		// from the arrow buttons as the only way to change the shown surgeon.
		pager1.setEnabled(false);
		pager1.setClickable(false);
		pager1.setOnTouchListener(null);
		// Registering even an empty listener makes the image clickable, so taps on it stop there
		// instead of reaching the views beneath.
		gall_over_lapll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		pager1.requestDisallowInterceptTouchEvent(true);
		// The selected surgeon, which the arrows move, is the one named below the gallery and the
		// index the buttons use.
		pager1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				our_surgeon_textViewmain.setText(GetResponceArray.get(position).getName());
				our_surgeon_designation.setText(GetResponceArray.get(position).getTitle());
				our_surgeon_clinicname.setText(GetResponceArray.get(position).getBusiness());
				pos=position;
				cnt=position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

        // The cache is shown first. The adapter is attached only to a non-empty list, because
        // getCount reads element 0.
        GetResponceArray = CacheUtils.getContactSurgenData(getApplicationContext());
        if (GetResponceArray != null && GetResponceArray.size() > 0) {

            mImagePagerAdapter = new ImagePagerAdapter1();
            pager1.setAdapter(mImagePagerAdapter);
        }
        // When online, the fetch runs even if the cache already had data. When offline and nothing
        // is cached, the profile and arrow buttons are hidden, since there is nothing to step
        // through.
        if (AppUtility.isConnectivityAvailable(this)) {
            new YourAsyncTaskSurgeons().execute();
        } else {
            if(GetResponceArray==null||GetResponceArray.size()==0){
                AppUtility.showDoalogPopUp(this, "The application requires working internet connection.");
    			our_surgons_viewprofile_btn.setVisibility(View.INVISIBLE);
    			btn_right.setVisibility(View.INVISIBLE);
    			btn_left.setVisibility(View.INVISIBLE);
            }

        }
       
        alertbox1 = new AlertDialog.Builder(this);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

       
	btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Example: with getLength() 3 and pos 1, the gallery moves to 2 and cnt becomes 2.
				// Since 3 - 1 == 2, the right button is hidden at the last surgeon.
				if((pos+1)<GetResponceArray.get(0).getLength()){
					pager1.setSelection(pos+1);
					btn_left.setVisibility(View.VISIBLE);
					cnt=pos+1;
					if((GetResponceArray.get(0).getLength()-1)==(pos+1)){
						btn_right.setVisibility(View.GONE);
					}
					if(Flag5==true){
						pager1.setSelection(pos+1);
						
						cnt=pos+2;
						
						Flag5=false;
					}
				}
				else{
					// Already at the last index: the selection stays where it is, and only the
					// left button stays visible.
					pager1.setSelection(pos);
					cnt=pos;
					btn_right.setVisibility(View.GONE);
					btn_left.setVisibility(View.VISIBLE);
					
				}
				
				
			}
		});
		btn_left.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				// Example: with pos 2, selection moves to 1, cnt becomes 1 and the right button
				// reappears.
				if(pos>0){
					pager1.setSelection(pos-1);
					btn_right.setVisibility(View.VISIBLE);
					cnt=pos-1;
					// Flag5 is true when this move ends above index 0 (pos 2 to 1) and false when
					// it ends at 0 (pos 1 to 0). The right button reads it and clears it.
					Flag5=pos==1?false:true;
				}
				else{
					// At index 0 the selection stays and the left button is hidden.
					pager1.setSelection(pos);
					cnt=pos;
					Flag5=false;
					btn_right.setVisibility(View.VISIBLE);
					btn_left.setVisibility(View.GONE);
				}
			}
		});
		
		our_surgons_viewprofile_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The profile screen reads the static view_profile_position to find which surgeon
				// to show. It is set from cnt, the index last chosen by the arrows or selected in the
				// gallery.
				view_profile_position=cnt;
				Intent i = new Intent(ContactSurgenActivity.this, SurgeonViewProfile.class);
				startActivity(i);
				FlurryAgent.logEvent("Our Team Profile Information");
			}
			
		});
       
        
    }
    
    /**
     * The parameter pos shadows the field pos. GetResponceArray must be non-null and hold index
     * pos; otherwise the exception is caught by the outer handler, which shows the failure dialog.
     */
    public void addContact(int pos) {
		try
		{
  	    if (GetResponceArray.get(pos).getName().equals("") || GetResponceArray.get(pos).getName().equals("")) {

  	    	
  	    	// addContactResult is reset to 0 so the dialog built next shows the failure text.
  	    	addContactResult=0;
			addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(ContactSurgenActivity.this, getString(R.string.appointment_dialog_text1));
			addToContactSurgeonOkBtn.setCancelable(false);
			addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			addToContactSurgeonOkBtn.show();
			GetResponceArray.add(new Surgeons_Bean());
		} else {
			// Address is expected as "street,city,rest"
			String address,Address_one = null,Address_two = null,Address_three = null;
			address=GetResponceArray.get(pos).getAddress();
			try
			{
			// Example: "12 Main St,Springfield,IL 62701" gives Address_one "12 Main St",
			// Address_two "Springfield" and Address_three "IL 62701". With fewer than two commas,
			// indexOf returns -1 and substring throws. The inner catch then leaves the unset parts
			// null and the insert still runs.
			Address_one=address.substring(0, address.indexOf(","));
			String addressRest=address.substring(Address_one.length()+1, address.length());
			Address_two=addressRest.substring(0,addressRest.indexOf(","));
			Address_three=address.substring(Address_one.length()+1+Address_two.length()+1, address.length());
			}catch(Exception e){e.printStackTrace();}
      // The raw contact insert must stay at index 0. Each data row uses
      // withValueBackReference(..., 0) to take its RAW_CONTACT_ID from the result of that first
      // operation.
      ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

      // A null account type and name create a local contact that is tied to no sync account.
      ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
          .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME,null).build());

      // Display name row, taken from the surgeon's name.
      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(
          ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
          .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
          .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, GetResponceArray.get(pos).getName()).build());
      Log.d("test", "2222222222");
      
      // Phone and email rows are stored with the work type.
      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
          .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
           .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, GetResponceArray.get(pos).getPhone_no())
           .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0)
          .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
           .withValue(ContactsContract.CommonDataKinds.Email.DATA, GetResponceArray.get(pos).getEmail())
           .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
      
      
      // Organization row: the company comes from getBusiness and the job title from getTitle.
      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, GetResponceArray.get(pos).getBusiness())
              .withValue(ContactsContract.CommonDataKinds.Organization.TYPE,ContactsContract.CommonDataKinds.Organization.TITLE)
              .withValue(ContactsContract.CommonDataKinds.Organization.TITLE,GetResponceArray.get(pos).getTitle())
              .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK).build());
      
      // Postal row: the first two address parts are joined as the street, and the third part
      // becomes the city.
      ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0)
              .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET,Address_one+" , "+Address_two)
              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY,Address_three)
              .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
          .build());      
      
      // Also puts the new raw contact in the contact group whose row id is 4.
      ops.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
              .withValueBackReference(android.provider.ContactsContract.Data.RAW_CONTACT_ID, 0)
              .withValue(android.provider.ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
              .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, 4)
              .build());
      Log.d("test", "333333");
      try {
    	  // addContactResult is set to 1 before the dialog is built because DialogForAppointmentOkBtn reads
    	  // it in its constructor to choose between the success and failure text.
    	  addContactResult=1;
    	  ContentResolver cr = getContentResolver();
    	  // applyBatch runs all the operations together. If it throws, the catch below shows a
    	  // toast and no dialog.
    	  cr.applyBatch(ContactsContract.AUTHORITY, ops);
    	  addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(ContactSurgenActivity.this,getString(R.string.appointment_dialog_text1));
  		  addToContactSurgeonOkBtn.setCancelable(false);
  		  addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  		  addToContactSurgeonOkBtn.show();
  		  Log.d("test", "4444");
      } catch (Exception e) {
    	  Log.d("test", "5555");
          Toast.makeText(getApplicationContext(), "contactCreationFailure",
              Toast.LENGTH_SHORT).show();
          Log.e("test", "Exceptoin encoutered while inserting contact: " + e);
      }
		}
		}
		catch(Exception e){addContactResult=0;
			addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(ContactSurgenActivity.this, getString(R.string.appointment_dialog_text1));
			addToContactSurgeonOkBtn.setCancelable(false);
			addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			addToContactSurgeonOkBtn.show();
			GetResponceArray.add(new Surgeons_Bean());
		}
  } 
 
    /**
     * Adapter for the gallery. Each item is a surgeon photo. Besides building views, it keeps the
     * text below the gallery, pos, cnt and the arrow buttons in step with the selected item.
     */
    private class ImagePagerAdapter1 extends BaseAdapter {

        private LayoutInflater inflater;

        ImagePagerAdapter1() {
            
            inflater = getLayoutInflater();
        }

          @Override
          public int getCount() {
              // The count comes from the first surgeon's getLength(), so the list must have at
              // least one element whenever this adapter is attached.
              return GetResponceArray.get(0).getLength();
              }

          @Override
          public Object getItem(int position) {
        	  // Items are identified only by index. The data itself is read from GetResponceArray.
        	  return position;
          }

          @Override
          public long getItemId(int position) {
        	  return position;
          }

          @Override
          public View getView(final int position, View convertView, ViewGroup parent) {
              // A new view is inflated on every call, and convertView is not reused.
              View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
              ImageView imageView = (ImageView) imageLayout.findViewById(R.id.contact_surgen_layout_Surgen1mageView);
              // Photos are not interactive, which matches the disabled gallery.
              imageView.setEnabled(false);
              imageView.setClickable(false);
              if(position<GetResponceArray.get(0).getLength()){
            	  // getView also writes the shared name, title and clinic TextViews and sets pos
            	  // and cnt, for the selected item only, so these fields show it and the buttons use
            	  // its index.
            	  if(position==pager1.getSelectedItemPosition()){
            	  our_surgeon_textViewmain.setText(GetResponceArray.get(position).getName());
                  our_surgeon_designation.setText(GetResponceArray.get(position).getTitle());
                  our_surgeon_clinicname.setText(GetResponceArray.get(position).getBusiness());
              
            	  pos=position;
            	  Flag4=true;
            	  Flag3=false;
            	  }
                 
                  try{
                 	 // The tag and the loaded image both use the profile base address followed by
                 	 // the surgeon's image name.
                 	 imageView.setTag("http://www.surgeon-media.example/uploads/profile/"+GetResponceArray.get(position).getImage());
                  }catch(Exception e){e.printStackTrace();}

                  try{

                	  cnt=pos;
                	  // cnt is set from pos on every getView call, so after a layout pass it
                	  // follows the last selected index getView saw.
                	  ImageLoader.getInstance().displayImage("http://www.surgeon-media.example/uploads/profile/"+GetResponceArray.get(position).getImage(), imageView);
                  }catch(Exception e){e.printStackTrace();}
                  
                  
                  
                   // Hides the left arrow at the first surgeon, and the right arrow when there is
                   // only one surgeon.
                   if(pos==0){
                    	btn_left.setVisibility(View.GONE);
                    }
                  if(GetResponceArray.get(0).getLength()==1){
                	  btn_right.setVisibility(View.GONE);
                  }
                  
              }

            return imageLayout;
        }
    }
    
    /**
     * Fetches and parses the surgeon list. In onPostExecute on the main thread, a list with surgeons
     * becomes the static list, its raw response is cached and the UI is rebuilt.
     */
    class YourAsyncTaskSurgeons extends AsyncTask<Void, Void, Void> {
    	/**
    	 * Created only when nothing was cached, so it may be null. onPostExecute checks for null
    	 * before dismissing it.
    	 */
    	private ProgressDialog _ProgressDialog;
    	// The refreshed list. It replaces the shown one on the UI thread, and only when it has rows.
    	private ArrayList<Surgeons_Bean> mSurgeonsArray = new ArrayList<Surgeons_Bean>();

        protected void onPreExecute() {
            // Things to be done before execution of long running operation.
            // For
            // example showing ProgessDialog

           if(GetResponceArray==null||GetResponceArray.size()==0){
        	   // A blocking spinner is shown only when there is no cached list to display
        	   // meanwhile.
        	   _ProgressDialog = ProgressDialog.show(ContactSurgenActivity.this, "", "Loading", true);
               
        }
        
        }

        protected Void doInBackground(Void... params) {
        	try {
        		PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// The raw response is kept in the outer field so onPostExecute can write it to the
				// cache.
				GetResponceForParse = commonPost.surgeons("45");
				
				 ParseInterface commonMethodPars = new AldaLorParser();
				 
				 mSurgeonsArray = new ArrayList<Surgeons_Bean>();
			     // The list is replaced by whatever the parser returns.
			     mSurgeonsArray = commonMethodPars.getSurgeonsModelParse(GetResponceForParse);  
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {
				mSurgeonsArray.add(new Surgeons_Bean());
			}

             return null;
        }

        protected void onPostExecute(Void result) {
              // The raw response is cached only when it gave surgeons. A failed or empty fetch
              // therefore keeps the earlier cache.
              if (mSurgeonsArray.size() != 0)
            	  CacheUtils.setContactSurgenData(ContactSurgenActivity.this, GetResponceForParse);
              try{
    	  		// A non-empty list replaces the shown one, with a new adapter. Otherwise
    	  		// notifyDataSetChanged is called on the existing adapter, which is null when there
    	  		// was no cache, and the resulting exception is caught below.
    	  		if (mSurgeonsArray != null
    					&& mSurgeonsArray.size() != 0) {

    				// The static list and the adapter are swapped on the UI thread, so no view
    				// sees a half-built list.
    				GetResponceArray = mSurgeonsArray;
    				mImagePagerAdapter = new ImagePagerAdapter1();
    				pager1.setAdapter(mImagePagerAdapter);
    				
    			} else {

    				mImagePagerAdapter.notifyDataSetChanged();
    			}
    	  		}catch(Exception e){e.printStackTrace();}
              
              // Dismissed after the UI update, whichever branch ran.
              if (_ProgressDialog!=null && _ProgressDialog.isShowing()) {
  				_ProgressDialog.dismiss();
  			}
        }
  }

	/**
	 * Confirmation dialog for addContact. Callers make it non-cancelable, so only its OK button,
	 * which dismisses it, closes it.
	 */
	public class DialogForAppointmentOkBtn extends Dialog implements android.view.View.OnClickListener {
		
		public DialogForAppointmentOkBtn(Context context,String message1) {
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The layout's OK button and text view are looked up after setContentView, because
			// findViewById needs the layout in place.
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			// The message depends on the outer addContactResult at construction time. The caller must set
			// addContactResult before creating this dialog.
			if(addContactResult == 1){
				dialog_txt.setText("Successfully add contact");
			}else{
				dialog_txt.setText("Failed add contact");
			}
			okButton.setOnClickListener(new android.view.View.OnClickListener() {

				public void onClick(View v) {

					DialogForAppointmentOkBtn.this.dismiss();
				}
			});

		}

		@Override
		public void onClick(View v) {

		}

		Context mcontext;
		Button okButton;
		TextView dialog_txt;
		Button cancel;
	}
	/**
	 * This dialog confirms sending an email or placing a call to the first surgeon, depending on
	 * the outer callChosen. The themeTranslucent argument is not used.
	 */
	public class DialogForContactSurgeonEMailOkBtn extends Dialog implements android.view.View.OnClickListener {
		
		public DialogForContactSurgeonEMailOkBtn(Context context,int themeTranslucent) 
		{
			super(context);
			mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// The phone number is read and split even when email is chosen. It must have at least
			// six characters, or substring throws while the dialog is built.
			String phnnumber=GetResponceArray.get(0).getPhone_no();
			int length=phnnumber.length();
			if(!callChosen){
			dialog_txt.setText("Are You Sure For Sending Email");
			}
			else{
				// Example: "5551234567" is shown as "Call555-123-4567?".
				dialog_txt.setText("Call"+phnnumber.substring(0, 3)+"-"+phnnumber.substring(3, 6)+"-"+phnnumber.substring(6, length)+"?");
			}

			okButton.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) 
				{
					 // The dialog is dismissed before the intent starts, in both branches.
					 DialogForContactSurgeonEMailOkBtn.this.dismiss();
					if (!callChosen) 
					{		
								Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								emailIntent.setType("text/plain");
								emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{GetResponceArray.get(0).getEmail()});
								emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask Sam A Question");
								emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"This is ..");
								// Lists the activities that can handle the plain-text send. Among
								// them, the last one whose lowercased class name contains "mail"
								// is chosen. If none matches, nothing is started.
								List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
								ResolveInfo best = null;
								for (ResolveInfo info : matches)
									if (info.activityInfo.name.toLowerCase().contains("mail"))
						      		best = info;
								if (best != null) {
									// Setting the class name sends the intent straight to that
									// activity, so no chooser is shown.
									emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
									startActivity(emailIntent);
								}

					} else {
						// The call is placed only for a non-empty number. ACTION_CALL dials at
						// once rather than opening the dialer, so it needs the CALL_PHONE
						// permission.
						if(!GetResponceArray.get(0).getPhone_no().equals("")){
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+ GetResponceArray.get(0).getPhone_no()));
							startActivity(callIntent);
							}
					}
				

				}
			});

			// Cancel only closes the dialog and starts nothing.
			cancel.setOnClickListener(new android.view.View.OnClickListener() {

				public void onClick(View v) {

					DialogForContactSurgeonEMailOkBtn.this.dismiss();
				
				}

			});

		}

		
		@Override
		public void onClick(View v) {

		}

		Context mcontext1;
		Button okButton;
		TextView dialog_txt;
		Button cancel;
	}

}
