package com.lanleno.webService;

import android.util.Log;

import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Sends every PostMethodInterface request to the clinic server: each method posts one JSON object
 * through ServerCommunication.doPost to AppConstants.BASE_URL + the method's own name (for example
 * ".../registerUser"). The request keys are named for what the callers actually pass, which is
 * often not what the interface's parameter names say: the first "45" argument is the clinic id and
 * goes under "clinic_id", and so on. A null argument is sent as "".
 * <p>
 * No method returns null or throws: any failure gives "", which every caller treats as a failed
 * request.
 */
public class CommonPostMethodBarriapp implements PostMethodInterface {
    private static final String TAG = "CommonPostMethod";

    public CommonPostMethodBarriapp() {
    }

    /**
     * Builds the request from alternating key / value pairs and posts it to BASE_URL + method.
     * Values may be Strings, numbers or JSONObjects.
     */
    private String post(String method, Object... keyValues) {
        try {
            JSONObject obj = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                obj.put((String) keyValues[i], value == null ? "" : value);
            }
            String response = new ServerCommunication().doPost(obj, AppConstants.BASE_URL + method);
            return response == null ? "" : response;
        } catch (Exception e) {
            Log.e(TAG, method + " failed: " + e);
            return "";
        }
    }

    /** Every field of a food, keyed by the bean's field names. */
    private static JSONObject foodToJson(NT_FoodBean food) throws Exception {
        JSONObject obj = new JSONObject();
        if (food == null) {
            return obj;
        }
        String[] values = food.values();
        for (int i = 0; i < values.length; i++) {
            obj.put(NT_FoodBean.FIELDS[i], values[i] == null ? "" : values[i]);
        }
        return obj;
    }

    /** The file's text (UTF-8), or null if it cannot be read. */
    private static String readFile(File file) {
        if (file == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "reading " + file + " failed: " + e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ---------------------------------------------------------------- Nutrition tracker

    @Override
    public String nut_Search(String SearchQuery) {
        return post("nut_Search", "search_text", SearchQuery);
    }

    /** Callers pass the typed text and a search type (2 or 1), not a page number. */
    @Override
    public String nut_FoodSearch(String FoodCategory, int pageNo) {
        return post("nut_FoodSearch", "search_text", FoodCategory, "search_type", pageNo);
    }

    @Override
    public String nut_UPCFoodSearch(String UPCcode, int pageNo) {
        return post("nut_UPCFoodSearch", "upc", UPCcode, "page_no", pageNo);
    }

    @Override
    public String nut_FoodServing(String findQuery, NT_FoodBean Food) {
        try {
            return post("nut_FoodServing", "search_text", findQuery, "food", foodToJson(Food));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String nut_FoodUpload(NT_FoodBean FoodToUpload) {
        try {
            return post("nut_FoodUpload", "user_id", AppConstants.USER_ID, "food", foodToJson(FoodToUpload));
        } catch (Exception e) {
            return "";
        }
    }

    /** The caller passes the file and its name ("UserInfo.csv"); the file's text goes in the JSON. */
    @Override
    public String nut_shareData(File shareRequest, String UserToken) {
        String text = readFile(shareRequest);
        if (text == null) {
            return "";
        }
        String fileName = UserToken;
        if ((fileName == null || fileName.length() == 0) && shareRequest != null) {
            fileName = shareRequest.getName();
        }
        return post("nut_shareData", "user_id", AppConstants.USER_ID, "file_name", fileName, "file_text", text);
    }

    /** Callers pass the number of full glasses, then the date. */
    @Override
    public String nut_WaterUpload(String UserToken, String WaterToUpload) {
        return post("nut_WaterUpload", "user_id", AppConstants.USER_ID, "glasses", UserToken, "date", WaterToUpload);
    }

    // ---------------------------------------------------------------- Registration / user

    @Override
    public String registerUser(String User_Name, String User_Email, String User_Password, String rc_id, String device_Type, String auth_token, String fb_id,
                               String twitter_id, String facebook, String twitter, String account_type) {
        return post("registerUser", "clinic_id", User_Name, "first_name", User_Email, "last_name", User_Password,
                "email", rc_id, "phone", device_Type, "start_weight", auth_token, "target_weight", fb_id,
                "stage", twitter_id, "device_type", facebook, "device_token", twitter, "contact_me", account_type);
    }

    @Override
    public String autoLoginForPN(String user_id, String auth_token, String auth_type) {
        return post("autoLoginForPN", "user_id", user_id, "auth_token", auth_token, "auth_type", auth_type);
    }

    @Override
    public String allReadyExistgetUser(String value_part1, String value_part2, String value_part3, String value_part4) {
        return post("allReadyExistgetUser", "clinic_id", value_part1, "email", value_part2, "device_token", value_part3,
                "device_type", value_part4);
    }

    @Override
    public String requestPassword(String user_id, String auth_token) {
        return post("requestPassword", "user_id", user_id, "clinic_id", auth_token);
    }

    /** The 11-argument form: the 12-argument one without the email. */
    @Override
    public String edit_profile(String edit_type, String user_id, String value_part2, String auth_token, String name, String height, String ext, String f_name,
                               String e_name, String l_name, String z) {
        return post("edit_profile", "clinic_id", edit_type, "location_id", user_id, "user_id", value_part2,
                "first_name", auth_token, "last_name", name, "phone", height, "start_weight", ext,
                "target_weight", f_name, "surgery_date", e_name, "surgery_type", l_name, "stage", z);
    }

    /** TimeLineGallery passes ("45", location id, user id, first name, last name, email, phone, start weight, target weight, surgery date, surgery type, stage). */
    @Override
    public String edit_profile(String edit_type, String user_id, String value_part2, String auth_token, String name, String weight, String height, String ext, String f_name,
                               String e_name, String l_name, String z) {
        return post("edit_profile", "clinic_id", edit_type, "location_id", user_id, "user_id", value_part2,
                "first_name", auth_token, "last_name", name, "email", weight, "phone", height, "start_weight", ext,
                "target_weight", f_name, "surgery_date", e_name, "surgery_type", l_name, "stage", z);
    }

    @Override
    public String invitation(String invite_type, String user_id, String auth_token) {
        return post("invitation", "invite_type", invite_type, "user_id", user_id, "clinic_id", auth_token);
    }

    // ---------------------------------------------------------------- Dashboard and content

    @Override
    public String mainMenu(String user_id, String type) {
        return post("mainMenu", "clinic_id", user_id, "user_id", type);
    }

    /** The caller passes ("45", "month-year"), e.g. "3-2016". */
    @Override
    public String localNotification(String date, String oranrgId) {
        return post("localNotification", "clinic_id", date, "month", oranrgId);
    }

    /** group_type is the dashboard menu id that picks the content. */
    @Override
    public String supportGroup(String auth_token, String group_type) {
        return post("supportGroup", "clinic_id", auth_token, "menu_id", group_type);
    }

    @Override
    public String supportGroupForAddloin(String auth_token, String group_id) {
        return post("supportGroupForAddloin", "clinic_id", auth_token, "email", group_id);
    }

    @Override
    public String seminarEmail(String msg, String from_email) {
        return post("seminarEmail", "clinic_id", msg, "user_id", from_email);
    }

    @Override
    public String seminarEmail_stlukes(String email, String phone) {
        return post("seminarEmail_stlukes", "clinic_id", email, "user_id", phone);
    }

    // ---------------------------------------------------------------- Clinic staff, recipes, content lists

    @Override
    public String ditician(String type) {
        return post("ditician", "clinic_id", type);
    }

    @Override
    public String socialWorker(String type, String note_id) {
        return post("socialWorker", "clinic_id", type, "note_id", note_id);
    }

    @Override
    public String counselor(String type, String note_id) {
        return post("counselor", "clinic_id", type, "note_id", note_id);
    }

    @Override
    public String surgeons(String type) {
        return post("surgeons", "clinic_id", type);
    }

    @Override
    public String surdery_details(String token, String procedure_id, String patient_id, String language) {
        return post("surdery_details", "clinic_id", token, "procedure_id", procedure_id, "patient_id", patient_id,
                "language", language);
    }

    @Override
    public String contact_john(String value_part1) {
        return post("contact_john", "clinic_id", value_part1);
    }

    @Override
    public String bariatric(String auth_token) {
        return post("bariatric", "clinic_id", auth_token);
    }

    @Override
    public String receips(String auth_token) {
        return post("receips", "clinic_id", auth_token);
    }

    @Override
    public String preOfDietNewPost(String preOfDietString) {
        return post("preOfDietNewPost", "clinic_id", preOfDietString);
    }

    @Override
    public String dischargeNewPost(String discharge_paper) {
        return post("dischargeNewPost", "clinic_id", discharge_paper);
    }

    /** Callers pass ("45", menu id, user id). */
    @Override
    public String DisCharge(String password, String discharge_type, String order) {
        return post("DisCharge", "clinic_id", password, "menu_id", discharge_type, "user_id", order);
    }

    /** DischargePaperCheck passes (row's check_id, row's id, new state "0"/"1", user id, "45"). */
    @Override
    public String discharge_content_check(String user_email, String user_password, String discharge_type, String discharge_order, String user_id) {
        return post("discharge_content_check", "check_id", user_email, "content_id", user_password, "check", discharge_type,
                "user_id", discharge_order, "clinic_id", user_id);
    }

    @Override
    public String beforeAndAfter(String value_part1, String value_part2) {
        return post("beforeAndAfter", "clinic_id", value_part1, "menu_id", value_part2);
    }

    @Override
    public String map(String auth_token) {
        return post("map", "clinic_id", auth_token);
    }

    @Override
    public String calendar(String auth_token, String user_id) {
        return post("calendar", "clinic_id", auth_token, "user_id", user_id);
    }

    @Override
    public String appointment(String do_id, String user_id, String auth_token, String notes, String app_date, String app_time, String app_type) {
        return post("appointment", "doctor_id", do_id, "user_id", user_id, "clinic_id", auth_token, "notes", notes,
                "app_date", app_date, "app_time", app_time, "app_type", app_type);
    }

    // ---------------------------------------------------------------- Journey / weight

    @Override
    public String myJourney(String auth_token) {
        return post("myJourney", "user_id", auth_token);
    }

    /** Callers pass (user id, "45", date "dd-MMM-yyyy", weight). */
    @Override
    public String weigh_me(String user_id, String auth_token, String weight, String notes) {
        return post("weigh_me", "user_id", user_id, "clinic_id", auth_token, "date", weight, "weight", notes);
    }

    @Override
    public String graph_show(String auth_token, String user_id) {
        return post("graph_show", "clinic_id", auth_token, "user_id", user_id);
    }

    // ---------------------------------------------------------------- Social activity

    @Override
    public String user_board(String authToken, String message) {
        return post("user_board", "clinic_id", authToken, "message", message);
    }

    @Override
    public String user_board_today(String auth_token, String user_id) {
        return post("user_board_today", "clinic_id", auth_token, "user_id", user_id);
    }

    @Override
    public String user_board_weekly(String auth_token, String user_id) {
        return post("user_board_weekly", "clinic_id", auth_token, "user_id", user_id);
    }

    @Override
    public String user_board_monthly(String auth_token, String user_id) {
        return post("user_board_monthly", "clinic_id", auth_token, "user_id", user_id);
    }

    @Override
    public String leader_board_today(String auth_token) {
        return post("leader_board_today", "clinic_id", auth_token);
    }

    @Override
    public String leader_board_yesterday(String auth_token) {
        return post("leader_board_yesterday", "clinic_id", auth_token);
    }

    @Override
    public String leader_board_weekly(String auth_token) {
        return post("leader_board_weekly", "clinic_id", auth_token);
    }

    @Override
    public String leader_board_monthly(String auth_token) {
        return post("leader_board_monthly", "clinic_id", auth_token);
    }
}
