/*
 * Defines a user info table with name, phone and email, plus daily average, monthly average and
 * goal columns for calories, carbs, fat and protein, all stored as text. addUserInfo copies each
 * field of a NT_UserInfoBean into one new row, and deleteUserInfo empties the whole table. Both
 * close the handle they receive.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanleno.objModel.NT_UserInfoBean;

public class Table_UserInfo {

    /**
     * Integer primary key aliasing SQLite's rowid; addUserInfo never sets it, so SQLite assigns
     * it.
     */
    private static final String KEY_ID = "id";
    // Table Name
    private static final String TABLE_UserInfo = "UserInfo_TABLE";
    // Table Columns names

    private static final String KEY_Avg_Daily_Calories = "Avg_Daily_Calories";
    private static final String KEY_Avg_Month_Calories = "Avg_Month_Calories";
    private static final String KEY_Calories_Goal = "Calories_Goal";

    private static final String KEY_Avg_Daily_Carbs = "Avg_Daily_Carbs";
    private static final String KEY_Avg_Month_Carbs = "Avg_Month_Carbs";
    private static final String KEY_Carbs_Goal = "Carbs_Goal";

    private static final String KEY_Avg_Daily_Fat = "Avg_Daily_Fat";
    private static final String KEY_Avg_Month_Fat = "Avg_Month_Fat";
    private static final String KEY_Fat_Goal = "Fat_Goal";

    private static final String KEY_Avg_Daily_Protein = "Avg_Daily_Protein";
    private static final String KEY_Avg_Month_Protein = "Avg_Month_Protein";
    private static final String KEY_Protein_Goal = "Protein_Goal";

    private static final String KEY_User_Name = "User_Name";
    private static final String KEY_User_Phone = "User_Phone";
    private static final String KEY_User_Email = "User_Email";


    Table_UserInfo() {
    }

    /**
     * Run only from onCreate, since CREATE TABLE throws when the table already exists; the column
     * order here is the order SELECT * would return.
     */
    Table_UserInfo(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_UserInfo + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_User_Name + " TEXT,"
                + KEY_User_Phone + " TEXT,"
                + KEY_User_Email + " TEXT,"

                + KEY_Avg_Daily_Calories + " TEXT,"
                + KEY_Avg_Month_Calories + " TEXT,"
                + KEY_Calories_Goal + " TEXT,"

                + KEY_Avg_Daily_Carbs + " TEXT,"
                + KEY_Avg_Month_Carbs + " TEXT,"
                + KEY_Carbs_Goal + " TEXT,"

                + KEY_Avg_Daily_Fat + " TEXT,"
                + KEY_Avg_Month_Fat + " TEXT,"
                + KEY_Fat_Goal + " TEXT,"

                + KEY_Avg_Daily_Protein + " TEXT,"
                + KEY_Avg_Month_Protein + " TEXT,"
                + KEY_Protein_Goal + " TEXT"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Inserts a new row on every call, with no check for an earlier one, so calling it twice
     * leaves two user rows; deleteUserInfo is the only method here that removes them.
     */
    public void addUserInfo(SQLiteDatabase db, NT_UserInfoBean userInfoObj) {

        // Each of the fifteen columns other than id is filled from the bean getter of the matching
        // name; a null getter result is stored as SQL NULL by ContentValues.
        ContentValues values = new ContentValues();
        //User_Name,User_Phone,User_Email,
        String user_name = userInfoObj.getKEY_User_Name();
        String user_phone = userInfoObj.getKEY_User_Phone();
        String user_email = userInfoObj.getKEY_User_Email();

        //Calories
        String Avg_Daily_Calories = userInfoObj.getKEY_Avg_Daily_Calories();
        String Avg_Month_Calories = userInfoObj.getKEY_Avg_Month_Calories();
        String Calories_Goal = userInfoObj.getKEY_Calories_Goal();

        //Carbs
        String Avg_Daily_Carbs = userInfoObj.getKEY_Avg_Daily_Carbs();
        String Avg_Month_Carbs = userInfoObj.getKEY_Avg_Month_Carbs();
        String Carbs_Goal = userInfoObj.getKEY_Carbs_Goal();

        //Fat
        String Avg_Daily_Fat = userInfoObj.getKEY_Avg_Daily_Fat();
        String Avg_Month_Fat = userInfoObj.getKEY_Avg_Month_Fat();
        String Fat_Goal = userInfoObj.getKEY_Fat_Goal();

        //Protein
        String Avg_Daily_Protein = userInfoObj.getKEY_Avg_Daily_Protein();
        String Avg_Month_Protein = userInfoObj.getKEY_Avg_Month_Protein();
        String Protein_Goal = userInfoObj.getKEY_Protein_Goal();

        // Each put must use the column constant that matches the getter above, since ContentValues
        // pairs are matched to columns only by name.
        values.put(KEY_User_Name, user_name);
        values.put(KEY_User_Phone, user_phone);
        values.put(KEY_User_Email, user_email);

        values.put(KEY_Avg_Daily_Calories, Avg_Daily_Calories);
        values.put(KEY_Avg_Month_Calories, Avg_Month_Calories);
        values.put(KEY_Calories_Goal, Calories_Goal);

        values.put(KEY_Avg_Daily_Carbs, Avg_Daily_Carbs);
        values.put(KEY_Avg_Month_Carbs, Avg_Month_Carbs);
        values.put(KEY_Carbs_Goal, Carbs_Goal);

        values.put(KEY_Avg_Daily_Fat, Avg_Daily_Fat);
        values.put(KEY_Avg_Month_Fat, Avg_Month_Fat);
        values.put(KEY_Fat_Goal, Fat_Goal);

        values.put(KEY_Avg_Daily_Protein, Avg_Daily_Protein);
        values.put(KEY_Avg_Month_Protein, Avg_Month_Protein);
        values.put(KEY_Protein_Goal, Protein_Goal);

        // Inserting Row
        db.insert(TABLE_UserInfo, null, values);
        // Closes the handle after the insert; SQLiteOpenHelper reopens it on the next get call.
        db.close();

    }


    /**
     * Removes every row in one statement; any error is logged rather than thrown to the caller.
     */
    public void deleteUserInfo(SQLiteDatabase db) {

        try {
            String selectQuery = "Delete FROM " + TABLE_UserInfo;
            db.execSQL(selectQuery);
            db.close();

        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }


    }

}
