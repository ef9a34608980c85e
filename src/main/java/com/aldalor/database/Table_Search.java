/*
 * Keeps a history of searched food items, one row per item id with a text repeat count.
 * addSearchedFood inserts an unseen item or, for a known one, writes back a count one higher.
 * isAlreadyInserted computes that new count and leaves it in the nf_repeatCount field, so it must
 * run right before the update that reads it. getRecent lists every stored item id, and getFrequent
 * lists only those counted three or more times.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanleno.objModel.NT_SearchBean;

import java.util.ArrayList;

public class Table_Search {
    private static final String KEY_ID = "id";
    private static final String KEY_item_id = "item_id";
    private static final String KEY_item_name = "item_name";
    private static final String KEY_nf_date = "nf_date";
    private static final String KEY_repeatCount = "nf_repeatCount";

    private static final String TABLE_FOOD = "SEARCH_TABLE";
    /**
     * Scratch value shared between isAlreadyInserted and addSearchedFood; it holds the next count
     * for the item last checked.
     */
    private String nf_repeatCount;

    Table_Search() {
    }

    Table_Search(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being reused.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_FOOD + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_item_id + " TEXT,"
                + KEY_item_name + " TEXT," + KEY_nf_date + " DATE," + KEY_repeatCount + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);

    }

    // Adding new search entry, or bumping the repeat count of an existing one
    public void addSearchedFood(DatabaseHandler dbHandler, NT_SearchBean searchObj) {
        ContentValues values = new ContentValues();

        String item_id = searchObj.getItem_id();
        String item_name = searchObj.getItem_name();
        String nf_date = searchObj.getNf_date();
        String repeatCount = searchObj.getRepeatCount();

        values.put(KEY_item_id, item_id);
        values.put(KEY_item_name, item_name);
        values.put(KEY_nf_date, nf_date);
        values.put(KEY_repeatCount, repeatCount);

        SQLiteDatabase db = dbHandler.getWritableDatabase();
        // Example: a row stored with count "2" makes the check set nf_repeatCount to "3", and the
        // update below writes "3", which puts the item in getFrequent; the count from searchObj is
        // used only for a first insert.
        if (this.isAlreadyInserted(item_id, db)) {

            try {

                db = dbHandler.getWritableDatabase();

                String selectQuery = "UPDATE SEARCH_TABLE SET nf_repeatCount = ? where  item_id = ?";

                db.execSQL(selectQuery, new Object[] { this.nf_repeatCount, item_id });

            } catch (Exception e) {
                Log.e("all_contact", "" + e);
            }

        } else {
            // Inserting Row
            db.insert(TABLE_FOOD, null, values);
        }
        // Closes the writable handle in both branches; the next get call on the helper reopens it.
        db.close();
    }

    private boolean isAlreadyInserted(String item_id, SQLiteDatabase db) {
        boolean isAlreadyExist = false;
        try {
            String selectQuery = "SELECT distinct nf_repeatCount FROM " + TABLE_FOOD + " WHERE " + KEY_item_id + " = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[] { item_id });

            if (cursor.moveToFirst()) {
                isAlreadyExist = true;
                // The raw text is saved before parsing, so if it is not a number the parse throws,
                // the item still counts as present, and the update rewrites the unchanged text.
                this.nf_repeatCount = cursor.getString(0);
                int repeatCount = Integer.parseInt(this.nf_repeatCount);
                this.nf_repeatCount = String.valueOf(repeatCount + 1);
            }
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }

        return isAlreadyExist;
    }

    public ArrayList<String> getRecent(SQLiteDatabase db) {
        ArrayList<String> itemIdList = new ArrayList<String>();
        try {
            // Select All Query
            String selectQuery = "SELECT distinct " + KEY_item_id + " FROM " + TABLE_FOOD;
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    itemIdList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return itemIdList;
    }

    public ArrayList<String> getFrequent(SQLiteDatabase db) {
        ArrayList<String> itemIdList = new ArrayList<String>();
        try {
            // Select All Query
            String selectQuery = "SELECT distinct " + KEY_item_id + " FROM " + TABLE_FOOD + " where CAST(" + KEY_repeatCount + " AS INTEGER) >= 3";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    itemIdList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return itemIdList;
    }


    public void deleteSearchFood(SQLiteDatabase db, String itemId) {

        try {
            // Deletes all rows for the item id, so a later addSearchedFood inserts it afresh with
            // the caller's count.
            String selectQuery = "Delete FROM " + TABLE_FOOD + " where " + KEY_item_id + " = ?";
            db.execSQL(selectQuery, new Object[] { itemId });
            db.close();

        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }


    }

}
