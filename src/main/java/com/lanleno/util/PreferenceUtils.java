/*
 * Keeps a fixed set of string values on the device in one private SharedPreferences file: license
 * and intro status, clinic name, image URL and clinic name, the user's contact details, ID and
 * weights, a seek bar value and a push registration token. Each setter fetches that file by name,
 * writes its single key through an editor and calls apply(). Each getter fetches the file again
 * and reads the same key, with "" as the default. The class holds no state besides the file name,
 * so calls may come in any order. A getter returns "" until its setter has run, and a stored empty
 * string reads the same as a missing one.
 */
package com.lanleno.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * Name of the preference file every method here opens. It is public and not final, so
     * assigning it changes which file all later calls read and write, and values already saved
     * stay in the old file.
     */
    public static String BARI_SHARED_PREFERENCE = "BARI_SHARED_PREFERENCE";

    /**
     * Key strings under which values are saved; changing any of these values makes the getters
     * stop finding what was written under the old key, so they return "".
     */
    private static final String LICENSE_STATUS = "LicenseStatus";
    /**
     * The stored token is read back only through this exact key, so its value must match what
     * earlier writes used.
     */
    private static final String GCM_TOKEN = "gcm_registration_token";
    private static final String DOCTOR_INTRO_STATUS = "DoctorIntroStatus";
    /**
     * These key values must stay as they are, though the constant names are misspelt, because they
     * are what earlier writes were stored under.
     */
    private static final String BARITRIC_NAME = "BariatricName";
    private static final String BARITRIC_IMAGE_URL = "BariatricImageUrl";
    private static final String BARITRIC_CLINIC_NAME = "BariatricClinicName";
    private static final String USER_EMAIL = "User_Email";
    private static final String USER_PHONE = "User_Phone";
    private static final String USER_NAME = "User_Name";
    private static final String USER_ID = "User_ID";
    private static final String USER_START_WEIGHT = "User_Start_Weight";
    private static final String USER_TARGET_WEIGHT = "User_Target_Weight";
    private static final String SEEKBAR_VALUE = "SeekBar_Value";

    /**
     * MODE_PRIVATE limits the file to this app. apply() updates the in-memory copy at once and
     * writes to disk in the background, so a getter called right after sees the new value, but no
     * result reports whether the disk write worked. Passing null removes the key, after which the
     * getter returns "".
     */
    public static void setLicenseStatus(Context context, String Status) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(LICENSE_STATUS, Status).apply();
    }

    /**
     * Returns "" when no status has been saved or it was removed, so callers test for "" rather
     * than null.
     */
    public static String getLicenseStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(LICENSE_STATUS, "");
    }

    public static void setDoctorIntroStatus(Context context, String Status) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(DOCTOR_INTRO_STATUS, Status).apply();
    }

    public static String getDoctorIntroStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DOCTOR_INTRO_STATUS, "");
    }

    /**
     * Same pattern as the status pair: the name is stored under the key noted above, and
     * getBariatricName returns "" until this runs.
     */
    public static void setBariatricName(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(BARITRIC_NAME, value).apply();
    }

    public static String getBariatricName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(BARITRIC_NAME, "");
    }


    public static void setBariatricImageURL(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(BARITRIC_IMAGE_URL, value).apply();
    }

    public static String getBariatricImageURL(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(BARITRIC_IMAGE_URL, "");
    }

    public static void setBaritricClinicName(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(BARITRIC_CLINIC_NAME, value).apply();
    }

    public static String getBaritricClinicName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(BARITRIC_CLINIC_NAME, "");
    }

    public static void setUserEmail(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_EMAIL, value).apply();
    }

    public static String getUserEmail(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_EMAIL, "");
    }

    public static void setUserPhone(Context context, String val) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_PHONE, val).apply();
    }

    public static String getUserPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_PHONE, "");
    }

    public static void setUserName(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_NAME, value).apply();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_NAME, "");
    }

    public static void setUserID(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_ID, value).apply();
    }

    public static String getUserID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_ID, "");
    }

    /**
     * Weights are kept as text, exactly as passed. Nothing here checks that they are numbers, so
     * any parsing and its failures belong to the caller, and an unset weight comes back as "".
     */
    public static void setUserStartWeight(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_START_WEIGHT, value).apply();
    }

    public static String getUserStartWeight(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_START_WEIGHT, "");
    }

    public static void setUserTargetWeight(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(USER_TARGET_WEIGHT, value).apply();
    }

    public static String getUserTargetWeight(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(USER_TARGET_WEIGHT, "");
    }

    /**
     * The seek bar position is stored as a string, so a caller restoring it must convert it and
     * handle "" before any value is saved.
     */
    public static void setSeekBarValue(Context context, String seekBarCurrentValue) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(SEEKBAR_VALUE, seekBarCurrentValue).apply();
    }

    public static String getSeekBarValue(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(SEEKBAR_VALUE, "");
    }

    /**
     * Overwrites any earlier token; only the latest one is kept.
     */
    public static void setGcmToken(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(GCM_TOKEN, value).apply();
    }

    public static String getGcmToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(GCM_TOKEN, "");
    }


}
