/*
 * Stores water records in WATER_TABLE and maps each row to and from NT_WaterBean. Each row has an
 * integer primary key id, twelve text columns w0 to w11 and a text date. The constructor that
 * takes a database creates the table. The add, update and delete methods write a bean's values,
 * getWater returns the first row for a date, and getTotalWaterList reads every row. Each data
 * method closes the passed-in SQLiteDatabase once its work completes normally, so callers need a
 * freshly opened handle for every call. Reads map cursor columns by position: id, then w0 to w11,
 * then date.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanleno.objModel.NT_WaterBean;

import java.util.ArrayList;

public class Table_Water {
//	WATER fields
	private static final String TABLE_WATER = "WATER_TABLE";
	private static final String KEY_date = "date";
	private static final String KEY_w0 = "w0";
	private static final String KEY_w1 = "w1";
	private static final String KEY_w2 = "w2";
	private static final String KEY_w3 = "w3";
	private static final String KEY_w4 = "w4";
	private static final String KEY_w5 = "w5";
	private static final String KEY_w6 = "w6";
	private static final String KEY_w7 = "w7";
	private static final String KEY_w8 = "w8";
	private static final String KEY_w9 = "w9";
	private static final String KEY_w10 = "w10";
	private static final String KEY_w11 = "w11";
	private static final String KEY_ID = "id";

	/**
	 * Builds an instance without touching the database, so the table must already exist before any
	 * data method runs.
	 */
	Table_Water() {
	}

	Table_Water(SQLiteDatabase db) {
		// There is no IF NOT EXISTS, so execSQL throws if the table is already present; this
		// constructor must run only once per database.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_WATER + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_w0 + " TEXT,"
				+ KEY_w1 + " TEXT," + KEY_w2 + " TEXT," + KEY_w3 + " TEXT,"
				+ KEY_w4 + " TEXT," + KEY_w5 + " TEXT," + KEY_w6 + " TEXT,"
				+ KEY_w7 + " TEXT," + KEY_w8 + " TEXT," + KEY_w9 + " TEXT,"
				+ KEY_w10 + " TEXT," + KEY_w11 + " TEXT,"
				+ KEY_date  + " TEXT)";

		db.execSQL(CREATE_TABLE);
	}
	// Insert water
	public void addWater(SQLiteDatabase db ,NT_WaterBean waterObj) {

		
		// id is not put, so SQLite assigns the INTEGER PRIMARY KEY value for the new row.
		ContentValues values = new ContentValues();

		String w0 = waterObj.getKEY_w0();
		String w1 = waterObj.getKEY_w1();
		String w2 = waterObj.getKEY_w2();
		String w3 = waterObj.getKEY_w3();
		String w4 = waterObj.getKEY_w4();
		String w5 = waterObj.getKEY_w5();
		String w6 = waterObj.getKEY_w6();
		String w7 = waterObj.getKEY_w7();
		String w8 = waterObj.getKEY_w8();
		String w9 = waterObj.getKEY_w9();
		String w10 = waterObj.getKEY_w10();
		String w11 = waterObj.getKEY_w11();
		String date = waterObj.getKEY_date();

		values.put(KEY_w0, w0);
		values.put(KEY_w1, w1);
		values.put(KEY_w2, w2);
		values.put(KEY_w3, w3);
		values.put(KEY_w4, w4);
		values.put(KEY_w5, w5);
		values.put(KEY_w6, w6);
		values.put(KEY_w7, w7);
		values.put(KEY_w8, w8);
		values.put(KEY_w9, w9);
		values.put(KEY_w10, w10);
		values.put(KEY_w11, w11);
		values.put(KEY_date, date);

		// Inserting Row
		db.insert(TABLE_WATER, null, values);
		// Closing here leaves the caller's handle unusable for further calls.
		db.close();

	}

	public NT_WaterBean getWater(SQLiteDatabase db, String strDate) {
		
		// Columns are listed in this order so that cursor indices 0 to 13 line up with the bean
		// constructor's arguments. If several rows share the date, only the first is used, and
		// with no ordering that row is not fixed.
		Cursor cursor = 
		db.query(TABLE_WATER, new String[] { KEY_ID, //0
				KEY_w0, // 1
				KEY_w1,// 2
				KEY_w2, // 3
				KEY_w3, //4
				KEY_w4, //5
				KEY_w5, //6
				KEY_w6, //7
				KEY_w7, //8
				KEY_w8,
				KEY_w9,
				KEY_w10,
				KEY_w11,
				KEY_date}, KEY_date + "=?",
				new String[] { strDate }, null, null, null, null);
		NT_WaterBean waterObj = null;
		// When no row matches the date, the method returns null.
		if (cursor != null&&cursor.getCount()>0 ) {
			cursor.moveToFirst();

			waterObj = new NT_WaterBean(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getString(6), cursor.getString(7),
					cursor.getString(8), cursor.getString(9),
					cursor.getString(10), cursor.getString(11),
					cursor.getString(12), cursor.getString(13));

		}
		cursor.close();
		db.close();

		return waterObj;
	}

	// Getting All water
	public ArrayList<NT_WaterBean> getTotalWaterList(SQLiteDatabase db) {
		ArrayList<NT_WaterBean> water_list = new ArrayList<NT_WaterBean>();
		// Any exception is logged and the list is returned with whatever rows were read before it,
		// possibly empty; the database is then left open.
		try {

			// SELECT * returns columns in table-creation order (id, w0 to w11, date), which the
			// positional getString calls below depend on.
			String selectQuery = "SELECT  * FROM " + TABLE_WATER;

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					NT_WaterBean waterObj = new NT_WaterBean(
							cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getString(4), cursor.getString(5),
							cursor.getString(6), cursor.getString(7),
							cursor.getString(8), cursor.getString(9),
							cursor.getString(10), cursor.getString(11),
							cursor.getString(12), cursor.getString(13));

					water_list.add(waterObj);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}

		return water_list;

	}

	// Updating single water
	public void updateWaterTable(SQLiteDatabase db,NT_WaterBean waterObj) {
		
		ContentValues values = new ContentValues();

		// The bean's item id picks the row to change; the date column is overwritten too, and no
		// row changes if the id matches none.
		String item_id= waterObj.getKEY_itemID();
		String w0 = waterObj.getKEY_w0();
		String w1 = waterObj.getKEY_w1();
		String w2 = waterObj.getKEY_w2();
		String w3 = waterObj.getKEY_w3();
		String w4 = waterObj.getKEY_w4();
		String w5 = waterObj.getKEY_w5();
		String w6 = waterObj.getKEY_w6();
		String w7 = waterObj.getKEY_w7();
		String w8 = waterObj.getKEY_w8();
		String w9 = waterObj.getKEY_w9();
		String w10 = waterObj.getKEY_w10();
		String w11 = waterObj.getKEY_w11();
		String date = waterObj.getKEY_date();

		values.put(KEY_w0, w0);
		values.put(KEY_w1, w1);
		values.put(KEY_w2, w2);
		values.put(KEY_w3, w3);
		values.put(KEY_w4, w4);
		values.put(KEY_w5, w5);
		values.put(KEY_w6, w6);
		values.put(KEY_w7, w7);
		values.put(KEY_w8, w8);
		values.put(KEY_w9, w9);
		values.put(KEY_w10, w10);
		values.put(KEY_w11, w11);
		values.put(KEY_date, date);
		
		db.update(TABLE_WATER, values, KEY_ID + " = ?",
                new String[]{item_id});
		db.close();

	}

	// Deleting single water

	public void deleteWaterInfo( SQLiteDatabase db,NT_WaterBean ntWaterObj) {

		try {
			// The id is passed as a bind argument; a failure is only logged, and the database is
			// not closed in that case.
			String selectQuery = "Delete FROM " + TABLE_WATER + " where "
					+ KEY_ID + " = ?";
			db.execSQL(selectQuery, new Object[] { ntWaterObj.getKEY_itemID() });
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}

	}

}
