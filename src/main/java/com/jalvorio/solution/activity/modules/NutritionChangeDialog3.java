/*
 * Builds a summary of the user's logged meals, writes it to a CSV file in the app cache and
 * uploads it. Save starts UploadAsyncTask and closes the dialog at once. The task reads trend
 * meals from DatabaseHandler and computes per-day averages of calories, carbohydrate, fat and
 * protein, over all entries and over the current month. It joins these with the name, email and
 * phone from preferences and the values from getValues. fillUserInfoTable writes that bean and
 * exports the table to UserInfo.csv, which nut_shareData then posts, and a toast reports success.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import com.aldalor.database.DatabaseHandler;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_UserInfoBean;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class NutritionChangeDialog3 extends Dialog 
{
	private Context mContext;
	/**
	 * Name of the export in the cache directory. createCsvFormate writes it and the upload reads
	 * it back, so both use this field.
	 */
	private String mFileName = "UserInfo.csv";
	
	
	private Button btnViewCancel;
	private Button btnViewSave;

	public NutritionChangeDialog3(Context context) 
	{
		super(context);
		
		this.setCancelable(true);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.nut_dialog_3);
		
		mContext = context;
		
		btnViewCancel = (Button) findViewById(R.id.change_nutCancelBtn);
		btnViewSave = (Button) findViewById(R.id.change_nutSaveBtn);
		
		btnViewCancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				NutritionChangeDialog3.this.dismiss();
			}
		});
		
		btnViewSave.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// The dialog closes right away, but the task keeps running and uses mContext for
				// its progress dialog, database and toast.
				new UploadAsyncTask().execute();
				NutritionChangeDialog3.this.dismiss();
				
			}
		});
		
	}

	/**
	 * Clears the user-info table before adding the new bean, then exports the table to CSV.
	 */
	private void fillUserInfoTable(DatabaseHandler db,NT_UserInfoBean userBeanObj) throws IOException
	{
		db.deleteUserInfo();
		db.addUserInfo(userBeanObj);
		// here we calling function for creating a csv file.
		createCsvFormate(db);

	}

	/**
	 * Writes the CSV into the cache directory and replaces any earlier file, since FileWriter
	 * truncates it. For each row of UserInfo_TABLE it reads columns 0 to 15 and skips column 0.
	 * Labels records[0..14] are paired with columns 1..15 by position, one label-value row each,
	 * with an empty first cell.
	 */
	private void createCsvFormate(final DatabaseHandler db) throws IOException 
	{
		File exportDir = mContext.getCacheDir();

		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}

		File file = new File(exportDir, mFileName);
		file.createNewFile();
		CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

		SQLiteDatabase dbUserInfo = db.getReadableDatabase();
		Cursor curCSV = dbUserInfo.rawQuery("SELECT * FROM UserInfo_TABLE", null);
		String[] records = new String[] { "User_Name", "User_Phone", "User_Email", "Avg_Daily_Calories", "Avg_Month_Calories", "Calories_Goal", "Avg_Daily_Carbs", "Avg_Month_Carbs", "Carbs_Goal",
				"Avg_Daily_Fat", "Avg_Month_Fat", "Fat_Goal", "Avg_Daily_Protein", "Avg_Month_Protein", "Protein_Goal", };

		while (curCSV.moveToNext()) {

			String arrStr[] = { curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7),
					curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13), curCSV.getString(14), curCSV.getString(15) };

			for (int i = 0; i < 15; i++) {



				String csvRow[] = new String[] { "", "", "" };

				// A blank row opens each table row's block.
				if (i == 0) {

					csvRow = new String[] { "", "", "" };
					csvWrite.writeNext(csvRow);
				}
				csvRow = new String[] { "", records[i], arrStr[i + 1] };
				csvWrite.writeNext(csvRow);

				// blank separator rows between the info groups
				if (i == 2 || i == 5 || i == 8 || i == 11) {
					csvRow = new String[] { "", "", "" };
					csvWrite.writeNext(csvRow);
					csvWrite.writeNext(csvRow);
				}

			}

		}

		csvWrite.close();
		curCSV.close();

	}

	/**
	 * Averages one nutrient per logged day over the whole list. A day is counted whenever an
	 * entry's date differs from the previous entry's, so the list must be grouped by date: dates
	 * A,A,B count 2 days, but A,B,A count 3. A value that fails to parse adds nothing, but its day
	 * still counts. For example, calories 500 and 700 on day A and 800 on day B give 2000/2,
	 * returned as "1000"; the cast drops any fraction. An empty list gives 0/0, which is NaN, and
	 * (int)NaN is 0, so the result is "0".
	 */
	private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String type)
	{
		float totalType = 0;
		String dateStr = "";
		int dayCounter = 0;
		
		for (int i = 0; i < trendArrayList.size(); i++) 
		{
			NT_FoodBean ntFoodObj = trendArrayList.get(i);

			if(!(dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())))
			{
				dateStr = ntFoodObj.getNf_date();
				dayCounter++;
			}

			try 
			{
				// A type that matches none of these adds nothing, so a non-empty list yields "0".
				if(type.equalsIgnoreCase("totalMonthCalo"))
				{
					totalType += Float.parseFloat(ntFoodObj.getNf_calories());
				}
				else if(type.equalsIgnoreCase("totalMonthCarbohydrate"))
				{
					totalType += Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
				}
				else if(type.equalsIgnoreCase("totalMonthFat"))
				{
					totalType += Float.parseFloat(ntFoodObj.getNf_total_fat());
				}
				else if(type.equalsIgnoreCase("totalMonthProtein"))
				{
					totalType += Float.parseFloat(ntFoodObj.getNf_protein());
				}
			} 
			catch (Exception e){}

		}

		return ""+(int)(totalType/dayCounter);
	}


	/**
	 * Works like getLifeTimeAvgInfo but only over the entries isInMonth accepts, with days counted
	 * among those entries alone. If none match, the result is "0" by the same NaN rule.
	 */
	private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList,String type)
	{
		float totalType = 0;

		String dateStr = "";
		int dayCounter = 0;
		
		for (int i = 0; i < trendArrayList.size(); i++) 
		{
			NT_FoodBean ntFoodObj = trendArrayList.get(i);
			
			if(isInMonth(ntFoodObj.getNf_date()))
			{
				
				if(!(dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())))
				{
					dateStr = ntFoodObj.getNf_date();
					dayCounter++;
				}
				
				try 
				{
					if(type.equalsIgnoreCase("totalMonthCalo"))
					{
						totalType += Float.parseFloat(ntFoodObj.getNf_calories());
					}
					else if(type.equalsIgnoreCase("totalMonthCarbohydrate"))
					{
						totalType += Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
					}
					else if(type.equalsIgnoreCase("totalMonthFat"))
					{
						totalType += Float.parseFloat(ntFoodObj.getNf_total_fat());
					}
					else if(type.equalsIgnoreCase("totalMonthProtein"))
					{
						totalType += Float.parseFloat(ntFoodObj.getNf_protein());
					}
				} 
				catch (Exception e){}
				
			}
			
		}

		return ""+(int)(totalType/dayCounter);
	}

	/**
	 * Compares the two characters at index 5 and 6 with the current month. Calendar.MONTH is
	 * zero-based, hence the +1. A yyyy-MM-dd string fits this layout, so month digits 03 give 3.
	 * The year is not checked, so the same month of any year matches. A null, short or non-numeric
	 * string gives false.
	 */
	private boolean isInMonth(String nf_date)
	{
		Calendar c= Calendar.getInstance();
		
		int mm = (c.get(Calendar.MONTH)+1);
		
		try 
		{
			String strMonth= nf_date.substring(5, 7); 
			int month=Integer.parseInt(strMonth);
			
			if(mm == month)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			
		}
		
		return false;
	}
	
	
	private class UploadAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private String mResponceStr = "";
		private ProgressDialog mProgressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			mProgressDialog = ProgressDialog.show(mContext, "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			DatabaseHandler databaseHandler = new DatabaseHandler(mContext);
			// Both averaging methods take their day counts from the order in which this list is
			// returned.
			ArrayList<NT_FoodBean> trendArrayList = databaseHandler.getTrendsMealObjList();
			
			try
			{
				String totalMonthCalo = getLifeTimeAvgInfo(trendArrayList, "totalMonthCalo");
				String totalMonthCarbohydrate = getLifeTimeAvgInfo(trendArrayList, "totalMonthCarbohydrate");
				String totalMonthFat = getLifeTimeAvgInfo(trendArrayList, "totalMonthFat");
				String totalMonthProtein = getLifeTimeAvgInfo(trendArrayList, "totalMonthProtein");

				String avgMonthCalo = getMonthAvgInfo(trendArrayList, "totalMonthCalo");
				String avgMonthCarbohydrate = getMonthAvgInfo(trendArrayList, "totalMonthCarbohydrate");
				String avgMonthFat = getMonthAvgInfo(trendArrayList, "totalMonthFat");
				String avgMonthProtein = getMonthAvgInfo(trendArrayList, "totalMonthProtein");

				String user_name = PreferenceUtils.getUserName(mContext);
				String user_email = PreferenceUtils.getUserEmail(mContext);
				String user_phone = PreferenceUtils.getUserPhone(mContext);

				String TotalCalc=databaseHandler.getValues("Calories");
				String TotalProtein=databaseHandler.getValues("Protein");
				String TotalCarbs=databaseHandler.getValues("Carbs");
				String TotalFat=databaseHandler.getValues("Fat");
				databaseHandler.getValues("Water");

				NT_UserInfoBean userInfoBean =
						new NT_UserInfoBean("", user_name, user_phone, user_email, 
								totalMonthCalo, avgMonthCalo, TotalCalc, 
								totalMonthCarbohydrate, avgMonthCarbohydrate,TotalCarbs,
								totalMonthFat, avgMonthFat,TotalFat,
								totalMonthProtein, avgMonthProtein,TotalProtein);

				NutritionChangeDialog3.this.fillUserInfoTable(databaseHandler,userInfoBean);
			}
			catch (Exception e) 
			{
				// A failure in building or exporting is only logged. The upload below still runs
				// with whatever UserInfo.csv is in the cache, which may be an older file or none.
				Log.e("In Share ", e.getMessage(), e);
			}


			File file = new File(mContext.getCacheDir(), mFileName);
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			mResponceStr = commonPost.nut_shareData(file,mFileName);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			// Shows the success toast only when the reply parses and holds response.file_name. Any
			// parse error is swallowed, and the progress dialog closes in either case.
			Log.d("Response Str", mResponceStr);
			
			try 
			{
				JSONObject jsonObj = new JSONObject(mResponceStr);
				JSONObject jsonObjChild = jsonObj.getJSONObject("response");
				String fileName = jsonObjChild.getString("file_name");
				
				if(fileName.equalsIgnoreCase(fileName))
				{
					Toast.makeText(mContext, "File Shared successfully.", Toast.LENGTH_SHORT).show();
				}
				
			}
			catch (Exception e){}
			
			mProgressDialog.dismiss();
		}
	}
	
}
