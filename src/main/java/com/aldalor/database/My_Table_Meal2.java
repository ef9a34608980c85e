package com.aldalor.database;

import android.database.sqlite.SQLiteDatabase;

import com.lanleno.objModel.NT_FoodBean;

import java.util.ArrayList;

/**
 * The foods the user created: the same columns as the food log, in a table of their own.
 */
public class My_Table_Meal2 extends Table_Meal2 {
	private static final String TABLE_MY_MEAL = "MY_MEAL_TABLE2";

	/**
	 * The no-argument form only names the table for queries; the other also creates it in the
	 * given database.
	 */
	My_Table_Meal2() {
		super(TABLE_MY_MEAL);
	}

	My_Table_Meal2(SQLiteDatabase db) {
		super(TABLE_MY_MEAL);
		createTable(db);
	}

	// All the user's foods, oldest first
	public ArrayList<NT_FoodBean> getMyFoodList(SQLiteDatabase db) {
		return getList(db, null, null, "id");
	}
}
