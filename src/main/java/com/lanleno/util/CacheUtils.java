package com.lanleno.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanleno.objModel.Contact_John_Bean;
import com.lanleno.objModel.Ditician_Bean;
import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.objModel.Surgeons_Bean;
import com.lanleno.webService.AldaLorParser;

import java.util.ArrayList;

/**
 * Keeps the last raw reply of each screen's request in a private SharedPreferences file, so the
 * screen can be drawn from it before (or without) a fresh request. Each setter stores the text as
 * given, "" included (null removes it); each list getter returns what the matching AldaLorParser
 * method makes of the stored text.
 * <p>
 * When nothing (or "") is stored: the getters of the dietitian and the contact doctor return null,
 * because their screens draw any non-null list; the other list getters return an empty list; the
 * about-us text is null and the chart and weight-loss-surgery texts are "".
 */
public class CacheUtils {
    /**
     * The name of the preference file. Renaming it, or any key below, leaves the data stored under
     * the old name unread.
     */
    public static final String CACHE_PREFERENCE = "BARI_CACHE_PREFERENCE";

    private static final String DASHBOARD = "DashboardData";
    private static final String ASK_FOR_DIETITIAN = "AskForDietitianData";
    private static final String BEFORE_AFTER = "BeforeAfterData";
    private static final String RECIPES = "RecipeData";
    private static final String CONTACT_DOCTOR = "ContactDoctorData";
    private static final String MY_JOURNEY = "MyJourneyData";
    private static final String CONTACT_SURGEON = "ContactSurgeonData";
    private static final String ABOUT_US = "AboutUsData";
    private static final String CHART = "ChartData";
    private static final String WEIGHT_LOSS_SURGERY = "WeightLossSurgeryData";

    /**
     * apply() writes to disk in the background, but the in-memory copy changes at once, so a get
     * straight after sees the new text. null removes the key; "" is kept, but get reads it back as
     * null.
     */
    private static void put(Context context, String key, String raw) {
        SharedPreferences sp = context.getSharedPreferences(CACHE_PREFERENCE, Context.MODE_PRIVATE);
        if (raw == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, raw).apply();
        }
    }

    /** The stored text, or null when nothing (or "") is stored. */
    private static String get(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(CACHE_PREFERENCE, Context.MODE_PRIVATE);
        String raw = sp.getString(key, null);
        // Folds "" into null, so every getter treats an empty stored reply as nothing stored.
        return raw == null || raw.length() == 0 ? null : raw;
    }

    /**
     * Turns a null parse result into an empty list, so the getters that use it never return null.
     */
    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    // ---------------------------------------------------------------- Dashboard menu

    public static void setDashbordData(Context context, String raw) {
        put(context, DASHBOARD, raw);
    }

    /** The menu rows (getMainMenuModelParse); an empty list when nothing is stored. */
    public static ArrayList<String[]> getDashbordData(Context context) {
        String raw = get(context, DASHBOARD);
        if (raw == null) {
            return new ArrayList<String[]>();
        }
        try {
            // A stored text the parser cannot read is handled like nothing stored: it is logged,
            // and an empty list is returned.
            return orEmpty(new AldaLorParser().getMainMenuModelParse(raw));
        } catch (Exception e) {
            Log.e("CacheUtils", "getDashbordData: " + e);
            return new ArrayList<String[]>();
        }
    }

    // ---------------------------------------------------------------- Dietitian

    public static void setAskForDietitianData(Context context, String raw) {
        put(context, ASK_FOR_DIETITIAN, raw);
    }

    /** The dietitians (getDiticianModelParse); null when nothing is stored. */
    public static ArrayList<Ditician_Bean> getAskForDietitianData(Context context) {
        String raw = get(context, ASK_FOR_DIETITIAN);
        if (raw == null) {
            return null;
        }
        try {
            // No orEmpty here: a null parse result reaches the caller, matching the null returned
            // when nothing is stored.
            return new AldaLorParser().getDiticianModelParse(raw);
        } catch (Exception e) {
            Log.e("CacheUtils", "getAskForDietitianData: " + e);
            // A parse failure also gives null, so the screen stays undrawn rather than drawn
            // empty.
            return null;
        }
    }

    // ---------------------------------------------------------------- Before and after

    public static void setBeforeData(Context context, String raw) {
        put(context, BEFORE_AFTER, raw);
    }

    /** The patients (getBeforeAfterRes); an empty list when nothing is stored. */
    public static ArrayList<String[]> getBeforeData(Context context) {
        String raw = get(context, BEFORE_AFTER);
        if (raw == null) {
            return new ArrayList<String[]>();
        }
        try {
            return orEmpty(new AldaLorParser().getBeforeAfterRes(raw));
        } catch (Exception e) {
            Log.e("CacheUtils", "getBeforeData: " + e);
            return new ArrayList<String[]>();
        }
    }

    // ---------------------------------------------------------------- Recipes

    public static void setRecipeData(Context context, String raw) {
        put(context, RECIPES, raw);
    }

    /** The recipes (getReceipsModelParse); an empty list when nothing is stored. */
    public static ArrayList<String[]> getRecipeData(Context context) {
        String raw = get(context, RECIPES);
        if (raw == null) {
            return new ArrayList<String[]>();
        }
        try {
            return orEmpty(new AldaLorParser().getReceipsModelParse(raw));
        } catch (Exception e) {
            Log.e("CacheUtils", "getRecipeData: " + e);
            return new ArrayList<String[]>();
        }
    }

    // ---------------------------------------------------------------- Contact doctor

    public static void setContactDoctorData(Context context, String raw) {
        put(context, CONTACT_DOCTOR, raw);
    }

    /** The clinic contact (getContactJohnModelParse); null when nothing is stored. */
    public static ArrayList<Contact_John_Bean> getContactDoctorData(Context context) {
        String raw = get(context, CONTACT_DOCTOR);
        if (raw == null) {
            return null;
        }
        try {
            // As with the dietitians, there is no orEmpty, so a null parse result passes through.
            return new AldaLorParser().getContactJohnModelParse(raw);
        } catch (Exception e) {
            Log.e("CacheUtils", "getContactDoctorData: " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------- My journey

    public static void setMyJourneyData(Context context, String raw) {
        put(context, MY_JOURNEY, raw);
    }

    /** The journey profile (getMyjourneyModelParse); an empty list when nothing is stored. */
    public static ArrayList<MyJourney_bean> getMyJourneyData(Context context) {
        String raw = get(context, MY_JOURNEY);
        if (raw == null) {
            return new ArrayList<MyJourney_bean>();
        }
        try {
            return orEmpty(new AldaLorParser().getMyjourneyModelParse(raw));
        } catch (Exception e) {
            Log.e("CacheUtils", "getMyJourneyData: " + e);
            return new ArrayList<MyJourney_bean>();
        }
    }

    // ---------------------------------------------------------------- Surgeons

    public static void setContactSurgenData(Context context, String raw) {
        put(context, CONTACT_SURGEON, raw);
    }

    /** The surgeons (getSurgeonsModelParse); an empty list when nothing is stored. */
    public static ArrayList<Surgeons_Bean> getContactSurgenData(Context context) {
        String raw = get(context, CONTACT_SURGEON);
        if (raw == null) {
            return new ArrayList<Surgeons_Bean>();
        }
        try {
            return orEmpty(new AldaLorParser().getSurgeonsModelParse(raw));
        } catch (Exception e) {
            Log.e("CacheUtils", "getContactSurgenData: " + e);
            return new ArrayList<Surgeons_Bean>();
        }
    }

    // ---------------------------------------------------------------- Raw texts

    public static void setAboutUsData(Context context, String raw) {
        put(context, ABOUT_US, raw);
    }

    /** The stored about-us reply, or null when nothing is stored. */
    public static String getAboutUsData(Context context) {
        // No default here: absence comes back as null, unlike the chart and weight-loss-surgery
        // texts.
        return get(context, ABOUT_US);
    }

    public static void setChartData(Context context, String raw) {
        put(context, CHART, raw);
    }

    /** The stored weight-chart reply, or "" when nothing is stored. */
    public static String getChartData(Context context) {
        String raw = get(context, CHART);
        // Returns "" rather than null, so callers can pass the text on without a null check.
        return raw == null ? "" : raw;
    }

    public static void setWeightLossSurgeryData(Context context, String raw) {
        put(context, WEIGHT_LOSS_SURGERY, raw);
    }

    /** The stored weight-loss-surgery reply, or "" when nothing is stored. */
    public static String getWeightLossSurgeryData(Context context) {
        String raw = get(context, WEIGHT_LOSS_SURGERY);
        return raw == null ? "" : raw;
    }
}
