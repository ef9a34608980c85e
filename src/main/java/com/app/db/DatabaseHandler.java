package com.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanleno.objModel.FoodListBean;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
		// Database Version
		private static final int DATABASE_VERSION = 1;
		// Database Name
		private static final String DATABASE_NAME = "foodListData";
		// Contacts table name
		private static final String TABLE_CONTACTS = "FoodList";
		// Contacts Table Columns names
		private static final String KEY_ID = "mealId";
		private static final String KEY_NAME = "mealName";
		private static final String KEY_CONTANT = "mealContent";
		private static final String KEY_PIC = "mealPic";
		private static final String KEY_USERID="mealUserId";
		private static final String KEY_DATETIME="mealDateTime";
		private static final String KEY_MONTH="mealMonth";
		private static final String KEY_SORTDATETIME="mealSortDateTime";
		private static final String KEY_SHAREPIC="mealSharePic";
		
		/**
		 * Shared by Get_Contacts and Get_ContactsDes. Each call clears and refills this same
		 * instance, so a list returned earlier changes when either method runs again.
		 */
		private final ArrayList<FoodListBean> contact_list = new ArrayList<FoodListBean>();

		public DatabaseHandler(Context context) {
			// Raising DATABASE_VERSION runs onUpgrade, which drops the table and every saved row.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The column order here sets the cursor indices 0 to 8 that the read methods use for
			// "SELECT *".
			String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
					+ KEY_ID + " INTEGER PRIMARY KEY," 
					+ KEY_NAME + " TEXT,"
					+ KEY_CONTANT + " TEXT,"
					+ KEY_PIC + " TEXT,"
					+ KEY_USERID + " TEXT,"
					+ KEY_MONTH+ " TEXT,"
					+ KEY_DATETIME+ " TEXT,"
					+ KEY_SORTDATETIME+ " TEXT,"
					+ KEY_SHAREPIC+ " TEXT"
					
					+")";
			db.execSQL(CREATE_CONTACTS_TABLE);

		}

		/**
		 * There is no migration: any version change discards all stored meals and recreates an
		 * empty table.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

			// Create tables again
			onCreate(db);
		}

		// Adding new contact
		 /**
		 * Adds connents 
		 * 
		 * @param contact
		 *            the contnet to be inserted in database.
		 */

		public void Add_Contact(FoodListBean contact) {
			// KEY_ID is not put, so the INTEGER PRIMARY KEY column takes a new rowid from SQLite.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			 String mealName = contact.getMealName();	
	    	 String mealContent = contact.getMealContent();
	    	 String mealPic = contact.getMealPic();
	    	 String mealUserId = contact.getMealUserId();
	    	 String mealMonth = contact.getMealMonth();
	    	 String mealDateTime= contact.getMealDateTime();
	    	 String mealSortDateTime= contact.getMealSortDateTime();
	    	 String mealSharePic= contact.getMealSharePic();
	    	 
	    	 values.put(KEY_NAME, mealName); 
	    	 values.put(KEY_CONTANT, mealContent); 
	    	 values.put(KEY_PIC, mealPic); 
	    	 values.put(KEY_USERID, mealUserId);
	    	 values.put(KEY_MONTH, mealMonth);
	    	 values.put(KEY_DATETIME, mealDateTime);
	    	 values.put(KEY_SORTDATETIME, mealSortDateTime);
	    	 values.put(KEY_SHAREPIC, mealSharePic);
			// Inserting Row
	    	 db.insert(TABLE_CONTACTS, null, values);
			// close
			db.close();
		}

		// Getting single contact
		/**
		 * Get content By Passing id of the row
		 * 
		 * @param id
		 *       passing the id of the row whoes content needed.
		 */
		FoodListBean Get_Contact(int id) {
			SQLiteDatabase db = this.getReadableDatabase();

			// The projection order matches the FoodListBean constructor arguments, from id through
			// share pic.
			Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
					KEY_NAME, KEY_CONTANT, KEY_PIC,KEY_USERID,KEY_MONTH,KEY_DATETIME,KEY_SORTDATETIME,KEY_SHAREPIC }, KEY_ID + "=?",
					new String[] { String.valueOf(id) }, null, null, null, null);
			FoodListBean contact=null;
			// Column 0 is the integer key read back as text and parsed to an int id. An id without a
			// row gives null.
			if (cursor != null && cursor.moveToFirst())
				contact = new FoodListBean(Integer.parseInt(cursor.getString(0)),cursor.getString(1), cursor.getString(2),
					cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8));
			
			// return contact
			cursor.close();
			db.close();
			return contact;
		}

		// Getting All Contacts
		 /**
		  * for Getting All Conntets Saved in DataBase. it returns list of data.
		  * 
		  * @return arraylist
		  * 
		  */
		public ArrayList<FoodListBean> Get_Contacts() {
			try {
				// Clearing first means the result holds only this query's rows, never earlier
				// results.
				contact_list.clear();

				// Select All Query
				String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

				// The whole read is inside try, so any failure is logged and whatever was added so
				// far is returned.
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						FoodListBean contact = new FoodListBean();
						contact.setMealId(Integer.parseInt(cursor.getString(0)));
						contact.setMealName(cursor.getString(1));
				    	 contact.setMealContent(cursor.getString(2));
				    	 contact.setMealPic(cursor.getString(3));
				    	 contact.setMealUserId(cursor.getString(4));
				    	 contact.setMealDateTime(cursor.getString(6));
				    	 contact.setMealMonth(cursor.getString(5));
				    	 contact.setMealSortDateTime(cursor.getString(7));
				    	 contact.setMealSharePic(cursor.getString(8));
						// Adding contact to list
						contact_list.add(contact);
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();

			} catch (Exception e) {
				// After an exception the list may be empty or partly filled; callers cannot tell
				// which.
				Log.e("all_contact", "" + e);
			}
			return contact_list;
		}
		
		public ArrayList<FoodListBean> Get_ContactsDes(String mealId,String mealMonth,String mealSortDateTime) {
			try {
				contact_list.clear();

				// Select rows of one id and month, sorted descending by the given column
				String selectQuery = "SELECT * FROM "+TABLE_CONTACTS+" WHERE "+KEY_ID+"=? and "+KEY_MONTH+" =? order by "+mealSortDateTime+" DESC";

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, new String[] { mealId, mealMonth });

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						FoodListBean contact = new FoodListBean();
					    
						contact.setMealId(Integer.parseInt(cursor.getString(0)));
						contact.setMealName(cursor.getString(1));
				    	 contact.setMealContent(cursor.getString(2));
				    	 contact.setMealPic(cursor.getString(3));
				    	 contact.setMealUserId(cursor.getString(4));
				    	 contact.setMealDateTime(cursor.getString(6));
				    	 contact.setMealMonth(cursor.getString(5));
				    	 contact.setMealSortDateTime(cursor.getString(7));
				    	 contact.setMealSharePic(cursor.getString(8));
						// Adding contact to list
						contact_list.add(contact);
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();

			} catch (Exception e) {
				Log.e("all_contact", "" + e);
			}
			return contact_list;
		}

		
		 /**
		 * for updating content by passing object of data
		 * 
		 * @return int
		 * 
		 * @param contact
		 *            keeps all data; the row with its meal id is updated with this data.
		 */
		public int Update_Table(FoodListBean contact) {
			// The database is left open here, unlike the add and delete methods.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			int mealId=contact.getMealId();
			String mealName = contact.getMealName();	
	    	 String mealContent = contact.getMealContent();
	    	 String mealPic = contact.getMealPic();
	    	 String mealUserId = contact.getMealUserId();
	    	 String mealMonth = contact.getMealMonth();
	    	 String mealDateTime= contact.getMealDateTime();
	    	 String mealSortDateTime= contact.getMealSortDateTime();
	    	 String mealSharePic= contact.getMealSharePic();
	    	 
	    	 values.put(KEY_NAME, mealName); 
	    	 values.put(KEY_CONTANT, mealContent); 
	    	 values.put(KEY_PIC, mealPic); 
	    	 values.put(KEY_USERID, mealUserId);
	    	 values.put(KEY_MONTH, mealMonth);
	    	 values.put(KEY_DATETIME, mealDateTime);
	    	 values.put(KEY_SORTDATETIME, mealSortDateTime);
	    	 values.put(KEY_SHAREPIC, mealSharePic);

			// updating row
			return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
					new String[] { String.valueOf(mealId) });

		}

		// Deleting single contact
		 /**
		 * for Deleting single row after comparing with its id in DataBase. 
		 * 
		 * @param id
		 *           id of the row whoes contents are needed to be delete.
		 */
		public void Delete_Item(int id) {
			SQLiteDatabase db = this.getWritableDatabase();
			// A missing id deletes nothing and raises no error.
			db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
					new String[] { String.valueOf(id) });
			db.close();
		}

		// Getting contacts Count
		 /**
		 * for getting the number of rows in the database. 
		 * 
		 * @return count of rows
		 */
		public int Get_Total_Contacts() {
			// Counts by loading every row into a cursor and reading its size.
			String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}

}
