/*
 * Stores goals as key and value text pairs in one table, each row also getting an integer id.
 * DatabaseHandler seeds the rows in onCreate and later reads and overwrites them by key through
 * getValues and setValues. Most methods here close the database handle they were given before
 * returning.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanleno.objModel.NT_GoalBean;

import java.util.ArrayList;

public class Table_Goal {
    private static final String KEY_ID = "id";
    private static final String KEY_key = "Key";
    private static final String KEY_value = "Value";
    // Table Name
    private static final String TABLE_GOAL = "GOAL_TABLE";

    Table_Goal() {
    }

    /**
     * Only for onCreate: CREATE TABLE without IF NOT EXISTS throws if the table is already there.
     */
    Table_Goal(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_GOAL + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_key + " TEXT,"
                + KEY_value + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    // Adding new goal
    public void addGoal(SQLiteDatabase db, NT_GoalBean goalObj) {

        ContentValues values = new ContentValues();
        String key = goalObj.getItem_Key();
        String value = goalObj.getItem_Value();
        values.put(KEY_key, key);
        values.put(KEY_value, value);
        // Inserting Row
        db.insert(TABLE_GOAL, null, values);

    }

    // Getting single goal
    public NT_GoalBean getGoal(SQLiteDatabase db, int id) {
        // A row with this id must exist: on an empty cursor moveToFirst fails, getString throws,
        // and the exception is not caught here.
        Cursor cursor = db.query(TABLE_GOAL, new String[] { KEY_ID, KEY_key,
                        KEY_value }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        NT_GoalBean goalObj = new NT_GoalBean(cursor.getString(0),
                cursor.getString(1), cursor.getString(2));
        cursor.close();
        db.close();
        return goalObj;
    }

    public String getValues(SQLiteDatabase db,String key){

        String value = "";
        String selectQuery="";
    try{
         // If several rows share the key, the value comes from whichever row the query returns
         // first.
         selectQuery = "SELECT  "+KEY_value +" from " + TABLE_GOAL+" where "+KEY_key+" = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] { key });
        // Move to first row
        if (cursor.moveToFirst()) {

                value = cursor.getString(0);
            }

        cursor.close();
        db.close();

    } catch (Exception e) {
        Log.e("all_contact", "" + e);
    }
        return value;
    }

    public void setValues(SQLiteDatabase db,String key,String value){

        String selectQuery ="";
       try{

        // Both values are bound as parameters, so quotes in the key or value text need no
        // escaping.
        selectQuery = "Update "+TABLE_GOAL +" set "+KEY_value+" = ? where "+KEY_key+" = ?";
        db.execSQL(selectQuery, new Object[] { value, key });
        db.close();

    } catch (Exception e) {
        Log.e("all_contact", "" + e);
    }

    }



    // Getting all goals
    public ArrayList<NT_GoalBean> getGoalList(SQLiteDatabase db) {

        ArrayList<NT_GoalBean> goal_list = new ArrayList<NT_GoalBean>();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_GOAL;

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // SELECT * yields columns in table order id, Key, Value, which matches the
                    // argument order passed to the bean constructor here.
                    NT_GoalBean goalObj = new NT_GoalBean(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2));
                    // Adding goal to list
                    goal_list.add(goalObj);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return goal_list;
    }

    // Updating single goal
    public int updateGoalTable(SQLiteDatabase db, NT_GoalBean totalGoalObj) {

        ContentValues values = new ContentValues();

        String item_id = totalGoalObj.getItem_ID();
        String key = totalGoalObj.getItem_Key();
        String value = totalGoalObj.getItem_Value();
        values.put(KEY_key, key);
        values.put(KEY_value, value);

        // Inserting Row
        db.insert(TABLE_GOAL, null, values);

        // The returned count is the number of rows whose id equals the bean's id, 0 when none do.
        int updatedRows = db.update(TABLE_GOAL, values, KEY_ID + " = ?",
                new String[] { item_id });
        db.close();
        return updatedRows;
    }

}
