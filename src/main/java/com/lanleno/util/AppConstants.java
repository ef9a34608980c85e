package com.lanleno.util;

/**
 * App-wide settings and values shared between screens.
 */
public class AppConstants {
    /** The signed-in user's id; DashboardActivity copies it from PreferenceUtils. "" until then. */
    public static String USER_ID = "";

    /** The clinic's name; DashboardActivity copies it from PreferenceUtils. */
    public static String Clininc_Name = "";

    /** The screen width in pixels, filled by AppUtility.getDisplayDimensions. */
    public static int DISPLAY_WIDTH = 0;

    /**
     * Where the clinic server listens: every request goes to BASE_URL + the request's method name.
     * It points at this machine, where the stand-in clinic server runs.
     */
    public static String BASE_URL = "https://localhost:18443/clinic/";

    /** AES key of the request/response cipher (16 ASCII characters, so AES-128). */
    public static final String KEY = "LanLenoClinicKey";

    /** AES/CBC initialisation vector of the request/response cipher (16 ASCII characters). */
    public static final String IV = "LanLenoClinic_IV";
}
