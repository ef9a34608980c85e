package com.aldalor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanleno.objModel.NT_FoodBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The food log: one row per logged food, holding every NT_FoodBean field as text, with the day
 * (nf_date, yyyy-MM-dd), the meal (nf_type) and the number of servings (nf_totalItem). Unlike the
 * other tables it leaves the database open, so a query on another thread is not cut off.
 */
public class Table_Meal2 {
	private static final String TABLE_MEAL = "MEAL_TABLE2";
	private static final String KEY_ID = "id";
	private static final String KEY_date = "nf_date";
	private static final String KEY_type = "nf_type";
	private static final String KEY_totalItem = "nf_totalItem";
	/**
	 * Column names in the order of the NT_FoodBean constructor; CREATE TABLE uses the same order,
	 * so SELECT * maps onto the constructor by position.
	 */
	private static final String[] COLUMNS = NT_FoodBean.FIELDS;

	private final String mTable;

	Table_Meal2() {
		this(TABLE_MEAL);
	}

	Table_Meal2(SQLiteDatabase db) {
		this(TABLE_MEAL);
		createTable(db);
	}

	Table_Meal2(String table) {
		mTable = table;
	}

	void createTable(SQLiteDatabase db) {
		// Column 0 is always the row id, so the loop adds COLUMNS[1] onward as TEXT, keeping
		// positions equal to COLUMNS.
		String CREATE_TABLE = "CREATE TABLE " + mTable + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT";
		for (int i = 1; i < COLUMNS.length; i++) {
			CREATE_TABLE += "," + COLUMNS[i] + " TEXT";
		}
		db.execSQL(CREATE_TABLE + ")");
	}

	// Insert a food; the bean's id is not stored, the row gets a new one
	public void addFood(SQLiteDatabase db, NT_FoodBean foodObj, Context context) {
		String[] fields = foodObj.values();
		ContentValues values = new ContentValues();
		// Starts at 1 so the id column is left out and AUTOINCREMENT assigns a new one.
		for (int i = 1; i < fields.length; i++) {
			values.put(COLUMNS[i], fields[i]);
		}
		db.insert(mTable, null, values);
	}

	/**
	 * The day's total of one nutrient column: each row's value times its servings, as the diary
	 * counts it; 0 when nothing is logged.
	 */
	public int getSummaryMealObj(SQLiteDatabase db, String strDate, String columnName) {
		// columnName goes into the SQL as text, not as a bound argument, so it must be one of the
		// table's column names. The TEXT values are multiplied as numbers: "2.5" with 2 servings
		// counts 5.
		Cursor cursor = db.rawQuery("SELECT SUM(" + columnName + " * " + KEY_totalItem + ") FROM "
				+ mTable + " WHERE " + KEY_date + " = ?", new String[] { strDate });
		int total = 0;
		if (cursor.moveToFirst()) {
			// The cast truncates: a total of 249.8 gives 249.
			total = (int) cursor.getDouble(0);
		}
		cursor.close();
		return total;
	}

	// Foods of one meal on one day, in the order they were logged, each with its row id
	public ArrayList<NT_FoodBean> getMealObjList(SQLiteDatabase db, String strDate, String type) {
		return getList(db, KEY_date + " = ? AND " + KEY_type + " = ?", new String[] { strDate, type },
				KEY_ID);
	}

	// Every logged food, grouped by day, its nutrients times its servings as the diary counts them
	public ArrayList<NT_FoodBean> getTrendsMealObjList(SQLiteDatabase db) {
		// Cloned so the shared column list used by every other query stays unchanged.
		String[] columns = COLUMNS.clone();
		for (int i = 5; i <= 15; i++) { // nf_calories .. nf_protein
			// Each product keeps its column's position, so the bean constructor still maps by
			// position: calories "120" with 2 servings reads back as 240.
			columns[i] += " * " + KEY_totalItem;
		}
		return getList(db, columns, null, null, KEY_date + ", " + KEY_ID);
	}

	/**
	 * Day dayIndex + 1 of the month monthOffset months from now, summed as getSummaryMealObj does;
	 * a day the month does not have (e.g. 30 February) gives 0.
	 */
	public int getGraphMealObj(SQLiteDatabase db, int monthOffset, int dayIndex, String columnName) {
		Calendar calObj = Calendar.getInstance();
		// Day 1 is set before adding months so a long month does not roll over: 31 January plus
		// one month would otherwise land in March.
		calObj.set(Calendar.DAY_OF_MONTH, 1);
		calObj.add(Calendar.MONTH, monthOffset);
		// The day number is not checked against the month's length; a day it lacks matches no row.
		String strDate = String.format(Locale.US, "%04d-%02d-%02d", calObj.get(Calendar.YEAR),
				calObj.get(Calendar.MONTH) + 1, dayIndex + 1);
		return getSummaryMealObj(db, strDate, columnName);
	}

	// Average per logged day of one column (servings counted), over all days
	public String getAverageInfoFields(SQLiteDatabase db, String fieldName) {
		// "%" alone matches every stored date.
		return getAverage(db, fieldName, "%");
	}

	// Average per logged day of one column (servings counted), over the days of this month
	public String getAverageMonthInfoFields(SQLiteDatabase db, String fieldName) {
		Calendar calObj = Calendar.getInstance();
		// "%%" formats to a literal "%", giving yyyy-MM-% to match every day of this month.
		return getAverage(db, fieldName, String.format(Locale.US, "%04d-%02d-%%",
				calObj.get(Calendar.YEAR), calObj.get(Calendar.MONTH) + 1));
	}

	private String getAverage(SQLiteDatabase db, String fieldName, String datePattern) {
		// The total divided by the number of distinct days logged: 3000 over 2 days gives 1500.
		// With no matching rows, COUNT is 0 and SQLite's division by zero yields NULL.
		Cursor cursor = db.rawQuery("SELECT SUM(" + fieldName + " * " + KEY_totalItem
				+ ") / COUNT(DISTINCT " + KEY_date + ") FROM " + mTable + " WHERE " + KEY_date
				+ " LIKE ?", new String[] { datePattern });
		int average = 0;
		if (cursor.moveToFirst()) {
			average = (int) cursor.getDouble(0);
		}
		cursor.close();
		return "" + average;
	}

	// Deletes the logged row the bean was read from
	public void deleteFoodInfo(SQLiteDatabase db, NT_FoodBean ntFoodObj) {
		// Deletes by row id, so other rows of the same food stay.
		db.delete(mTable, KEY_ID + " = ?", new String[] { ntFoodObj.getId() });
	}

	// The latest row of a food by its item id, or null
	public NT_FoodBean getMealObjID(SQLiteDatabase db, String itemId) {
		// Newest first, so get(0) is the most recently logged row of that item.
		ArrayList<NT_FoodBean> list = getList(db, "item_id = ?", new String[] { itemId },
				KEY_ID + " DESC");
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Package-private so My_Table_Meal2 can query its own table with the full column list.
	 */
	ArrayList<NT_FoodBean> getList(SQLiteDatabase db, String selection, String[] args, String orderBy) {
		return getList(db, COLUMNS, selection, args, orderBy);
	}

	private ArrayList<NT_FoodBean> getList(SQLiteDatabase db, String[] columns, String selection, String[] args,
			String orderBy) {
		ArrayList<NT_FoodBean> foodList = new ArrayList<NT_FoodBean>();
		Cursor c = db.query(mTable, columns, selection, args, null, null, orderBy);
		while (c.moveToNext()) {
			// Reads positions 0 to 25 by index, so the column list must have 26 entries in the
			// constructor's order.
			foodList.add(new NT_FoodBean(c.getString(0), c.getString(1), c.getString(2),
					c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7),
					c.getString(8), c.getString(9), c.getString(10), c.getString(11),
					c.getString(12), c.getString(13), c.getString(14), c.getString(15),
					c.getString(16), c.getString(17), c.getString(18), c.getString(19),
					c.getString(20), c.getString(21), c.getString(22), c.getString(23),
					c.getString(24), c.getString(25)));
		}
		c.close();
		return foodList;
	}
}
