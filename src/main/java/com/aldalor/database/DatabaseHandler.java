/*
 * Opens and creates the nutrition tracker's SQLite database and routes every read and write to one
 * of six per-table helper objects. The constructor builds the helpers without touching the
 * database. When Android first creates the database file, onCreate replaces them with versions
 * that run each table's CREATE TABLE, then seeds five default goal rows. Each public method then
 * fetches a database handle from SQLiteOpenHelper and delegates to a helper. Several helpers close
 * that handle afterwards, which works because the next get call reopens it. writeToSD copies the
 * raw database file into the app's private files folder.
 */
package com.aldalor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_GoalBean;
import com.lanleno.objModel.NT_SearchBean;
import com.lanleno.objModel.NT_UserInfoBean;
import com.lanleno.objModel.NT_WaterBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade, which is empty and
     * leaves existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "NUTRITION_TRACKER_DB";
    // TABLE
    private Table_Meal2 mMealTable2;
    private My_Table_Meal2 mMytableMeal2;
    private Table_Goal mTable_Goal;
    private Table_Water mWaterTable;
    private Table_UserInfo mUserInfoTable;
    private Table_Search mTable_Search;
    //initialising Context
    private Context mContext;

    public DatabaseHandler(Context context) {
        // A null cursor factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        mContext = context;
        // The no-argument helper constructors run no SQL; these instances serve on every launch
        // after the first, when onCreate is not called because the tables already exist.
        this.mMealTable2 = new Table_Meal2();
        this.mMytableMeal2 = new My_Table_Meal2();
        this.mTable_Goal = new Table_Goal();
        this.mWaterTable = new Table_Water();
        this.mUserInfoTable = new Table_UserInfo();
        this.mTable_Search = new Table_Search();
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Android calls onCreate only when the database file does not yet exist; each constructor
        // taking db runs CREATE TABLE, so calling them on an existing database would throw.
        this.mMealTable2 = new Table_Meal2(db);
        this.mMytableMeal2 = new My_Table_Meal2(db);
        this.mTable_Goal = new Table_Goal(db);
        this.mWaterTable = new Table_Water(db);
        this.mUserInfoTable = new Table_UserInfo(db);
        this.mTable_Search = new Table_Search(db);

        //Adding initial data to DB
        try {

            //For Calories
            // The goal rows use the keys "Calories", "Protein", "Carbs", "Fat" and "Water";
            // getValues and setValues look rows up by these exact strings.
            this.mTable_Goal.addGoal(db, new NT_GoalBean("", "Calories", "1000"));

            //For Protein
            this.mTable_Goal.addGoal(db, new NT_GoalBean("", "Protein", "100"));

            //For Carbs
            this.mTable_Goal.addGoal(db, new NT_GoalBean("", "Carbs", "50"));

            //For Fat
            this.mTable_Goal.addGoal(db, new NT_GoalBean("", "Fat", "30"));

            //For Water
            this.mTable_Goal.addGoal(db, new NT_GoalBean("", "Water", "64"));

        } catch (Exception e) {
            // A failed seed insert is only logged; the tables created above remain, and getValues
            // then returns an empty string for any goal key that was not inserted.
            Log.e("", e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // For Food
    public void addFood2(NT_FoodBean foodObj, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        mMealTable2.addFood(db, foodObj, context);
    }

    //For AddMyMeal
    public void addMyFood2(NT_FoodBean foodObj, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mMytableMeal2.addFood(db, foodObj, context);
    }

    //For MyfoodList
    public ArrayList<NT_FoodBean> getMyFood2List() {
        SQLiteDatabase db = this.getWritableDatabase();
        return this.mMytableMeal2.getMyFoodList(db);
    }

    // For Goal
    public void addGoal(NT_GoalBean totalGoalObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mTable_Goal.addGoal(db, totalGoalObj);
    }

    // For Water
    public void addWater(NT_WaterBean waterObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mWaterTable.addWater(db, waterObj);
    }

    public void addUserInfo(NT_UserInfoBean userInfoBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mUserInfoTable.addUserInfo(db, userInfoBean);
    }

    public void deleteUserInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mUserInfoTable.deleteUserInfo(db);
    }


    // For Search
    public void addSearchedFood(NT_SearchBean searchObj) {
        // Passes the helper itself instead of a handle because Table_Search opens the writable
        // database on its own and closes it when done.
        mTable_Search.addSearchedFood(this, searchObj);
    }

    /**
     * Returns 0 when the meal table throws, so a failed query looks the same as a zero total.
     */
    public int getSummaryMealObj(String strDate, String columnName) {

        int calories = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            calories = this.mMealTable2.getSummaryMealObj(db, strDate, columnName);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
        return calories;
    }

    /**
     * Returns null, not an empty list, when the query throws, so callers must check for null.
     */
    public ArrayList<NT_FoodBean> getMealObjList(String date, String type) {
        ArrayList<NT_FoodBean> foodObjList = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            foodObjList = this.mMealTable2.getMealObjList(db, date, type);
        } catch (Exception e) {
            Log.e("", e.toString());
        }
        return foodObjList;
    }

    public NT_WaterBean getWaterObj(String strDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mWaterTable.getWater(db, strDate);
    }

    /**
     * Returns the stored text for a goal key, e.g. "64" for "Water" right after onCreate; an
     * unknown key or a failed query gives an empty string.
     */
    public String getValues(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mTable_Goal.getValues(db, key);
    }

    /**
     * Overwrites the value of every goal row whose key matches; an unknown key changes no rows and
     * raises no error.
     */
    public void setValues(String key, String value) {
        SQLiteDatabase db = this.getReadableDatabase();
        this.mTable_Goal.setValues(db, key, value);

    }

    public String getAverageInfoFields(String fieldName) {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mMealTable2.getAverageInfoFields(db, fieldName);
    }

    public ArrayList<NT_FoodBean> getTrendsMealObjList() {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mMealTable2.getTrendsMealObjList(db);
    }

    public String getAverageMonthInfoFields(String fieldName) {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mMealTable2.getAverageMonthInfoFields(db, fieldName);
    }

    /**
     * Removes every search row with this item id, so the item leaves both the recent and the
     * frequent lists.
     */
    public void deleteRecentFrequent(String itemId) {
        SQLiteDatabase db = this.getReadableDatabase();
        this.mTable_Search.deleteSearchFood(db, itemId);
    }

    public ArrayList<String> getRecent() {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mTable_Search.getRecent(db);
    }

    /**
     * Item ids whose stored repeat count is at least three, as filtered by Table_Search.
     */
    public ArrayList<String> getFrequent() {
        SQLiteDatabase db = this.getReadableDatabase();
        return this.mTable_Search.getFrequent(db);
    }

    /**
     * Any exception from the meal table is logged and turned into 0, which callers cannot tell
     * apart from a real zero.
     */
    public int getGraphMealObj(int monthCounter, int counter, String calories) {
        int caloriesValue = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            caloriesValue = this.mMealTable2.getGraphMealObj(db, monthCounter, counter, calories);
        } catch (Exception e) {
            Log.e("", e.toString());
        }
        return caloriesValue;
    }

    /**
     * Failures while updating are logged at debug level and not passed to the caller.
     */
    public void updateWaterTable(NT_WaterBean waterObj) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            this.mWaterTable.updateWaterTable(db, waterObj);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

    }

    /**
     * Copies the database file to "BACK_UP_DB.db" in the app's private files folder; does nothing
     * when that folder is not writable or the database file is missing.
     */
    public void writeToSD() throws IOException {

        // getDatabasePath resolves the absolute file path Android uses for this database name.
        String DB_PATH = mContext.getDatabasePath(DATABASE_NAME).toString();
        File sd = mContext.getFilesDir();

        // Without write access to the files folder the method returns without copying or throwing.
        if (sd.canWrite()) {
            String backupDBName = "BACK_UP_DB.db";
            File currentDB = new File(DB_PATH);
            File backupDB = new File(sd, backupDBName);

            // Any earlier backup is removed first, so after the copy the file holds only the
            // current database.
            if (backupDB.exists()) {
                backupDB.delete();
            }
            if (currentDB.exists()) {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // Copies src.size() bytes into the destination starting at position 0, which is
                // the whole database file as it is on disk at this moment.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        }
    }

    public void deleteFoodInfo2(NT_FoodBean ntFoodObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mMealTable2.deleteFoodInfo(db, ntFoodObj);
    }

    public void deleteWaterInfo(NT_WaterBean ntWaterObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.mWaterTable.deleteWaterInfo(db, ntWaterObj);
    }

    /**
     * Returns null when the lookup throws.
     */
    public NT_FoodBean getMealObjID(String foodObjId) {
        NT_FoodBean foodObj = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            foodObj = this.mMealTable2.getMealObjID(db, foodObjId);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

        return foodObj;
    }

    /**
     * Same as getMealObjID but looks in the table held by mMytableMeal2.
     */
    public NT_FoodBean getMyMealObjID(String foodObjId) {
        NT_FoodBean foodObj = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            foodObj = this.mMytableMeal2.getMealObjID(db, foodObjId);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

        return foodObj;
    }

}
