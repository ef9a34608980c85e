/*
 * A screen that lets the user mark which of twelve glasses of water they drank on a chosen day,
 * shows the total in ounces, saves the marks locally and uploads the glass count. onCreateView
 * inflates the layout, and initializeGUI finds the views, registers the listeners, opens the
 * DatabaseHandler and loads the starting day through getImageModel. mImgStatusArray holds one flag
 * per glass: doFull flips a flag and repaints that glass, while doFull0 only repaints from the
 * flag. The tick button turns the flags into "1"/"0" strings in an NT_WaterBean, updates the day's
 * row or adds one, and, when a connection is available, starts DetailsUplaoadAsyncTask to post the
 * count.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_WaterBean;
import com.lanleno.util.AppUtility;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

public class WaterModule extends Fragment
{
	/**
	 * Glass views in display order: imgViewW1 matches mImgStatusArray[0] and imgViewW12 matches
	 * mImgStatusArray[11].
	 */
	private ImageView 	imgViewW1, imgViewW2, imgViewW3, imgViewW4, imgViewW5, imgViewW6, imgViewW7, imgViewW8,
						imgViewW9, imgViewW10, imgViewW11, imgViewW12;

	/**
	 * Decoded once in initializeGUI and shared by all twelve glass views, so they must be set
	 * before any repaint.
	 */
	private Bitmap 		bitmapEmptyGlass, bitmapFullGlass;
	/**
	 * True means the glass is full. getImageModel replaces it with a fresh all-false array for
	 * each day it loads, so toggles that were not saved with the tick are dropped when the date
	 * changes.
	 */
	private boolean[] 	mImgStatusArray;
	private Button 		btnViewLeftSlide, btnViewLeftSlide1, btnViewLeft, btnViewRight, btnViewTick, btnViewTotalWater;
	
	private TextView 	txtViewHeader;
    /**
     * Second part of the AldaLorUtils.getCurrentDate result, used as the database key and sent
     * with the upload.
     */
    private String 		mCurrentDate = "";
    /**
     * Day offset passed to AldaLorUtils.getCurrentDate. The arrow buttons only let it move to
     * values from -7 to 1.
     */
    private int 		currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
	
	/**
	 * Created near the end of initializeGUI, before the first getImageModel call that reads from
	 * it.
	 */
	private DatabaseHandler mDataHandler;
	
	/**
	 * Constructor
	 */
	public WaterModule(){
    }
	
	/**
	 * OnCreateView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // attachToRoot is false because the fragment returns the view and does not add it to the
        // container itself.
        View rootView = inflater.inflate(R.layout.nut_water_intake, container, false);
        initializeGUI(rootView);
        
        return rootView;
    }
	
	/*
	 * Initialize view 
	 */
	@SuppressWarnings("deprecation")
	private void initializeGUI(View rootView)
	{
		// Logged each time the view is built, not just once per fragment.
		FlurryAgent.logEvent("Add Water Information");
		
		bitmapEmptyGlass = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.nut_waterempty);
		bitmapFullGlass = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.nut_waterfull);
		
		// Placeholder that getImageModel replaces once the starting day is known.
		mImgStatusArray = new boolean[12];

		imgViewW1 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img1);
		imgViewW2 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img2);
		imgViewW3 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img3);
		imgViewW4 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img4);
		imgViewW5 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img5);
		imgViewW6 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img6);
		imgViewW7 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img7);
		imgViewW8 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img8);
		imgViewW9 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img9);
		imgViewW10 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img10);
		imgViewW11 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img11);
		imgViewW12 = (ImageView) rootView.findViewById(R.id.nut_trak_water_img12);
		btnViewLeftSlide = (Button) rootView.findViewById(R.id.nut_trak_water_menuBtn);
		btnViewLeftSlide1 = (Button) rootView.findViewById(R.id.nut_trak_water_menuBtn1);
		btnViewLeft = (Button) rootView.findViewById(R.id.nut_water_leftBtn1);
		btnViewRight = (Button) rootView.findViewById(R.id.nut_water_rightBtn1);
		btnViewTick = (Button) rootView.findViewById(R.id.nut_trak_waterTick);
		btnViewTotalWater = (Button) rootView.findViewById(R.id.nut_total_oz);
		txtViewHeader = (TextView)rootView.findViewById(R.id.nut_trak_water_headerTxt);
		
		// Step back one day, then check the -7..1 window and undo the step if it falls outside.
		// Example: at -7, a press gives -8, which fails the check, so the counter returns to -7
		// and nothing reloads.
		btnViewLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//Back
				--currentDateCounter;
                if (currentDateCounter > -8 && currentDateCounter < 2)
                {
                    // Part 0 becomes the header text and part 1 becomes the date key, and then
                    // that day's glasses are reloaded.
                    String[] dateParts = AldaLorUtils.getCurrentDate(currentDateCounter);
                    updateHeader(dateParts[0]);
                    mCurrentDate = dateParts[1];
                    getImageModel();
                }else
                 {
                    ++currentDateCounter;
                }
			}
		});  
		
		 // Mirror of the back button: at 1, a press gives 2, which is rejected and undone.
		 btnViewRight.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v)
		    {
		    	//Forward
		    	++currentDateCounter;
	            if (currentDateCounter > -8 && currentDateCounter < 2)
	            {
		    		String[] dateParts = AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mCurrentDate = dateParts[1];
					getImageModel();
	    		}else
	    		{
	    			--currentDateCounter;
				}
		    }
		});
		
		// Each glass passes its 1-based number to doFull.
		imgViewW1.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
				doFull(1);
		    }
		});  

		imgViewW2.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(2);
		    }
		});  
		
		imgViewW3.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(3);
		    }

		});  
		
		imgViewW4.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(4);
		    }
		});
		  
		imgViewW5.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(5);
		    }
		});  
		
		imgViewW6.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(6);
		    }
		});  
		
		imgViewW7.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(7);
		    }
		});  
		
		imgViewW8.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(8);
		    }
		});  
		
		imgViewW9.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(9);
		    }
		});  
		
		imgViewW10.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(10);
		    }
		});  
		
		imgViewW11.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(11);
		    }
		});  
		
		imgViewW12.setOnClickListener(new View.OnClickListener()
		{  
		    @Override
			public void onClick(View v) {
		    	doFull(12);
		    }
		});  

		

		// Both menu buttons call toggle on the static NutritionTrackerHome instance, which must
		// already be set when they are clicked.
		btnViewLeftSlide.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewLeftSlide1.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		// Saves the current flags for mCurrentDate and then tries to upload the count.
		btnViewTick.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) 
			{
				// Looked up before building the new bean to decide between updating an existing
				// row and adding a new one.
				NT_WaterBean waterObj =  mDataHandler.getWaterObj(mCurrentDate);
				
				// KEY_wN is "1" when glass N+1 is full and "0" otherwise. numOfMugs counts the
				// "1"s.
				String KEY_w0 = "0", KEY_w1 = "0", KEY_w2 = "0", KEY_w3 = "0", KEY_w4 = "0", KEY_w5 = "0";
				String KEY_w6 = "0", KEY_w7 = "0", KEY_w8 = "0", KEY_w9 = "0", KEY_w10 = "0", KEY_w11 = "0";
				int numOfMugs=0;
				
				if(mImgStatusArray[0])
				{
					KEY_w0 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[1])
				{
					KEY_w1 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[2])		
				{
					KEY_w2 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[3])
				{
					KEY_w3 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[4])
				{
					KEY_w4 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[5])
				{
					KEY_w5 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[6])
				{
					KEY_w6 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[7])		
				{
					KEY_w7 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[8])
				{
					KEY_w8 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[9])
				{
					KEY_w9 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[10])
				{
					KEY_w10 = "1";
					++numOfMugs;
				}
				if(mImgStatusArray[11])
				{
					KEY_w11 = "1";
					++numOfMugs;
				}
				
				Log.d("numOfMugs",""+numOfMugs);
				
				// Eight ounces per glass: five full glasses give "Total 40 OZ".
				int totalOz =  numOfMugs * 8;
				String totalText = "Total "+totalOz+" OZ";
				btnViewTotalWater.setText(totalText);
				
				// Reusing the existing item id lets updateWaterTable target that row. With no row
				// the id is empty and addWater inserts a new one.
				if(waterObj != null)
				{
					NT_WaterBean waterObj1 = new NT_WaterBean(waterObj.getKEY_itemID(), KEY_w0,KEY_w1,KEY_w2,KEY_w3,KEY_w4, 
							   KEY_w5,KEY_w6,KEY_w7,KEY_w8,KEY_w9, 
							   KEY_w10,KEY_w11, mCurrentDate);
					mDataHandler.updateWaterTable(waterObj1);
				}
				else
				{
					NT_WaterBean waterObj1 = new NT_WaterBean("", KEY_w0,KEY_w1,KEY_w2,KEY_w3,KEY_w4, 
							   KEY_w5,KEY_w6,KEY_w7,KEY_w8,KEY_w9, 
							   KEY_w10,KEY_w11, mCurrentDate);
					mDataHandler.addWater(waterObj1);
				}
				
				// The local save above happens either way. Only the upload and the success toast
				// depend on connectivity, and without a connection a dialog is shown instead.
				if(AppUtility.isConnectivityAvailable(getActivity()))
				{
					// Only the glass count and date are sent, not the per-glass flags.
					DetailsUplaoadAsyncTask detailsUplaoadAsyncTask = new DetailsUplaoadAsyncTask(""+numOfMugs, mCurrentDate);
					detailsUplaoadAsyncTask.execute();
					
					Toast.makeText(getActivity(), "Water has been logged successfully.", Toast.LENGTH_SHORT).show();
				}else
				{
					AppUtility.showDoalogPopUp(getActivity(), "The application requires working internet connection.");
				}
			}
		});
		
		// Must be created before the getImageModel call below, which reads the day's row through
		// it.
		mDataHandler = new DatabaseHandler(getActivity());
		// The screen first shows the day it was opened for (NT_Constants.S_F_F_currentDateCounter).
		String[] dateParts = AldaLorUtils.getCurrentDate( currentDateCounter );
		updateHeader(dateParts[0]);
		mCurrentDate = dateParts[1];
		getImageModel();
	}
	
	/**
	 * Rebuilds the flags from the stored row for mCurrentDate, repaints all twelve glasses and
	 * sets the total. With no row, every glass shows empty and the total is "Total 0 OZ". Any
	 * exception is only logged, which can leave some glasses unpainted and the total text
	 * unchanged.
	 */
	private void getImageModel()
	{
		int totalGlasses = 0;
		
		try
		{
			// Fresh array so flags from the previously shown day do not carry over.
			mImgStatusArray = new boolean[12];
			NT_WaterBean waterObj =  mDataHandler.getWaterObj(mCurrentDate);
			
			if(waterObj != null)
			{
				String KEY_w0 = waterObj.getKEY_w0(), KEY_w1 = waterObj.getKEY_w1(), KEY_w2 = waterObj.getKEY_w2(),
					 KEY_w3 = waterObj.getKEY_w3(), KEY_w4 = waterObj.getKEY_w4(), KEY_w5 = waterObj.getKEY_w5();
				String KEY_w6 = waterObj.getKEY_w6(), KEY_w7 = waterObj.getKEY_w7(), KEY_w8 = waterObj.getKEY_w8(),
					 KEY_w9 = waterObj.getKEY_w9(), KEY_w10 = waterObj.getKEY_w10(), KEY_w11  = waterObj.getKEY_w11();
			
				// Only the string "1" (case ignored) marks a glass as full. Any other value leaves
				// it empty.
				if(KEY_w0.equalsIgnoreCase("1"))
					mImgStatusArray[0] = true;
				if(KEY_w1.equalsIgnoreCase("1"))
					mImgStatusArray[1] = true;
				if(KEY_w2.equalsIgnoreCase("1"))
					mImgStatusArray[2] = true;
				if(KEY_w3.equalsIgnoreCase("1"))
					mImgStatusArray[3] = true;
				if(KEY_w4.equalsIgnoreCase("1"))		
					mImgStatusArray[4] = true;
				if(KEY_w5.equalsIgnoreCase("1"))
					mImgStatusArray[5] = true;
				if(KEY_w6.equalsIgnoreCase("1"))
					mImgStatusArray[6] = true;
				if(KEY_w7.equalsIgnoreCase("1"))
					mImgStatusArray[7] = true;
				if(KEY_w8.equalsIgnoreCase("1"))
					mImgStatusArray[8] = true;
				if(KEY_w9.equalsIgnoreCase("1"))
					mImgStatusArray[9] = true;
				if(KEY_w10.equalsIgnoreCase("1"))		
					mImgStatusArray[10] = true;
				if(KEY_w11.equalsIgnoreCase("1"))
					mImgStatusArray[11] = true;
				
				// Repaints each glass from its flag and counts the full ones in the same pass.
				for(int i = 0; i < mImgStatusArray.length; i++)
				{
					// doFull0 takes 1-based glass numbers
					doFull0(i + 1);
					
					if(mImgStatusArray[i])
					{
						++totalGlasses;
					}
				}
			}
			else
			{
				// No stored row: every flag is false, so each glass is painted empty and
				// totalGlasses stays 0.
				for(int i = 0; i < mImgStatusArray.length; i++)
				{
					doFull0(i + 1);
				}
			}
			
			// Converts glasses to ounces, e.g. 3 full glasses become 24.
			totalGlasses *= 8;
			String totalText = "Total "+ totalGlasses +" OZ";
			btnViewTotalWater.setText(totalText);
		}catch(Exception e)
		{
			Log.e("", e.toString());
		}
	}
	
	/**
	 * Expects glass number i from 1 to 12, and any other value throws at the array access below.
	 * Flips flag i-1, repaints only that glass, then recounts all flags for the total. Example:
	 * glass 3 is the only full one; tapping it clears flag 2, shows the empty bitmap and sets
	 * "Total 0 OZ".
	 */
	protected void doFull(int i) 
	{
		int totalGlasses = 0;
		
		mImgStatusArray[i-1] = !mImgStatusArray[i-1];
		if(i==1) {
			if(mImgStatusArray[i-1])
    			imgViewW1.setImageBitmap(bitmapFullGlass);
    		else imgViewW1.setImageBitmap(bitmapEmptyGlass);
		}else if(i==2){
			if(mImgStatusArray[i-1])
				imgViewW2.setImageBitmap(bitmapFullGlass);
			else
				imgViewW2.setImageBitmap(bitmapEmptyGlass);		
		}
		else if(i==3){
			if(mImgStatusArray[i-1])
				imgViewW3.setImageBitmap(bitmapFullGlass);
			else
				imgViewW3.setImageBitmap(bitmapEmptyGlass);		
		}  else if(i==4){
			if(mImgStatusArray[i-1])
				imgViewW4.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW4.setImageBitmap(bitmapEmptyGlass);		
		}  else if(i==5){
			if(mImgStatusArray[i-1])
				imgViewW5.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW5.setImageBitmap(bitmapEmptyGlass);		
		}  else if(i==6){
			if(mImgStatusArray[i-1])
				imgViewW6.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW6.setImageBitmap(bitmapEmptyGlass);		
		}	else if(i==7){
			if(mImgStatusArray[i-1])
				imgViewW7.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW7.setImageBitmap(bitmapEmptyGlass);		
		} else if(i==8){
			if(mImgStatusArray[i-1])
				imgViewW8.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW8.setImageBitmap(bitmapEmptyGlass);		
		}  else if(i==9){
			if(mImgStatusArray[i-1])
				imgViewW9.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW9.setImageBitmap(bitmapEmptyGlass);		
		} else if(i==10){
			if(mImgStatusArray[i-1])
				imgViewW10.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW10.setImageBitmap(bitmapEmptyGlass);		
		} else if(i==11){
			if(mImgStatusArray[i-1])
				imgViewW11.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW11.setImageBitmap(bitmapEmptyGlass);		
		} else if(i==12){
			if(mImgStatusArray[i-1])
				imgViewW12.setImageBitmap(bitmapFullGlass);
	    		else
	    		imgViewW12.setImageBitmap(bitmapEmptyGlass);		
		}
		
		// Recounted from the whole array instead of adjusted by one, so the total always matches
		// the flags.
		for(int j = 0; j < mImgStatusArray.length; j++)
		{
			if(mImgStatusArray[j])
			{
				++totalGlasses;
			}
		}
		
		totalGlasses *= 8;
		String totalText = "Total "+ totalGlasses +" OZ";
		btnViewTotalWater.setText(totalText);
	}
	
	/**
	 * Repaints glass i from its current flag without changing it. For i outside 1 to 12 no branch
	 * matches and nothing happens.
	 */
	protected void doFull0(int i) 
	{
		if(i==1) 
		{
			if(mImgStatusArray[i-1])
    			imgViewW1.setImageBitmap(bitmapFullGlass);
    		else
    			imgViewW1.setImageBitmap(bitmapEmptyGlass);
		}
		else if(i==2)
		{
			if(mImgStatusArray[i-1])
				imgViewW2.setImageBitmap(bitmapFullGlass);
			else
				imgViewW2.setImageBitmap(bitmapEmptyGlass);		
		}
		else if(i==3)
		{
			if(mImgStatusArray[i-1])
				imgViewW3.setImageBitmap(bitmapFullGlass);
			else
				imgViewW3.setImageBitmap(bitmapEmptyGlass);		
		}  
		else if(i==4)
		{
			if(mImgStatusArray[i-1])
				imgViewW4.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW4.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==5)
		{
			if(mImgStatusArray[i-1])
				imgViewW5.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW5.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==6)
		{
			if(mImgStatusArray[i-1])
				imgViewW6.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW6.setImageBitmap(bitmapEmptyGlass);		
		}	
		else if(i==7)
		{
			if(mImgStatusArray[i-1])
				imgViewW7.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW7.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==8)
		{
			if(mImgStatusArray[i-1])
				imgViewW8.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW8.setImageBitmap(bitmapEmptyGlass);		
		}  
		else if(i==9)
		{
			if(mImgStatusArray[i-1])
				imgViewW9.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW9.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==10)
		{
			if(mImgStatusArray[i-1])
				imgViewW10.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW10.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==11)
		{
			if(mImgStatusArray[i-1])
				imgViewW11.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW11.setImageBitmap(bitmapEmptyGlass);		
		} 
		else if(i==12)
		{
			if(mImgStatusArray[i-1])
				imgViewW12.setImageBitmap(bitmapFullGlass);
	    	else
	    		imgViewW12.setImageBitmap(bitmapEmptyGlass);		
		}
	}
	
	/*
     * 	update header 
     */
	private void updateHeader(String header)
	{
		txtViewHeader.setText(header);
	}
	
	
	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground posts the count off
	 * the UI thread, and onPostExecute dismisses the dialog.
	 */
	public class DetailsUplaoadAsyncTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Created in onPreExecute and dismissed in onPostExecute.
		 */
		private ProgressDialog 	mProgressDialog;
		private String 			mResponceStr = "", numOfMugs;
		/**
		 * Date captured when the task is built, so later date navigation does not change what is
		 * uploaded.
		 */
		private String mCurrentDate;
		
		public DetailsUplaoadAsyncTask(String numOfMugs, String mCurrentDate)
		{
			this.numOfMugs = numOfMugs;
			this.mCurrentDate = mCurrentDate;
		}
		
		@Override
		protected void onPreExecute()
		{
			// Indeterminate dialog with an empty title, tied to the fragment's current activity.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// The response is kept in a field so onPostExecute can read it on the UI thread.
			mResponceStr = commonPost.nut_WaterUpload(numOfMugs, mCurrentDate);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			// The response is only logged. The dialog is dismissed whatever it contains.
			Log.d("Response Str", mResponceStr);
			mProgressDialog.dismiss();
		}
	}
}
