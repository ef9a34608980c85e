/*
 * Turns each typed request into a flat JSON post. The public methods only pick an endpoint name
 * and a list of key/value pairs. The private post helper builds the JSONObject, sends it through
 * ServerCommunication and turns any exception or null reply into the empty reply. Two helpers
 * shape non-string payloads first: foodToJson flattens a food bean into a nested object, and
 * readFile loads a file's whole text for the share request. The only shared state is read, never
 * written: AppConstants.BASE_URL for every call and AppConstants.USER_ID for the nutrition
 * uploads, both read at the moment of each call.
 */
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
 * ".../registerUser"). The request keys, and the parameters that go under them, are named for what
 * the callers actually pass: the "45" argument is the clinic id and goes under "clinic_id", and so
 * on. A null argument is sent as "".
 * <p>
 * No method returns null or throws: any failure gives "", which every caller treats as a failed
 * request.
 */
public class CommonPostMethodBarriapp implements PostMethodInterface {
    /**
     * Log tag shared by post and readFile, so every failed request or file read from this class is
     * logged under one tag, together with the endpoint or file.
     */
    private static final String TAG = "CommonPostMethod";

    public CommonPostMethodBarriapp() {
    }

    /**
     * Builds the request from alternating key / value pairs and posts it to BASE_URL + method.
     * Values may be Strings, numbers or JSONObjects.
     */
    private String post(String method, Object... keyValues) {
        // One try covers building the JSON, the network call and the null check. A JSONException,
        // a ClassCastException on a non-String key, or anything doPost throws all end in the catch
        // below instead of reaching the caller.
        try {
            JSONObject obj = new JSONObject();
            // Walks the varargs two at a time: even indexes are keys, odd ones their values. The i
            // + 1 bound means an odd count leaves the last key out of the request; for example
            // ("a", 1, "b") sends only {"a":1}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                // Values keep their JSON type: an int such as searchType goes out as a number, and
                // a JSONObject from foodToJson nests as an object. Null becomes "" because putting
                // null would remove the key from the object. Repeating a key keeps only its last
                // value.
                obj.put((String) keyValues[i], value == null ? "" : value);
            }
            // The URL is plain string concatenation with no separator added here; method
            // "weigh_me" is posted to exactly BASE_URL + "weigh_me".
            String response = new ServerCommunication().doPost(obj, AppConstants.BASE_URL + method);
            return response == null ? "" : response;
        } catch (Exception e) {
            // The endpoint name makes the log line say which request failed. The caller only sees
            // "" and cannot tell a network error from a JSON error.
            Log.e(TAG, method + " failed: " + e);
            return "";
        }
    }

    /** Every field of a food, keyed by the bean's field names. */
    private static JSONObject foodToJson(NT_FoodBean food) throws Exception {
        // A null food still yields an empty object, so the request always carries a "food" key,
        // sent as {}.
        JSONObject obj = new JSONObject();
        if (food == null) {
            return obj;
        }
        // values() and NT_FoodBean.FIELDS are paired by index, so both must list the fields in the
        // same order. A values array longer than FIELDS throws ArrayIndexOutOfBoundsException,
        // which the calling methods turn into "".
        String[] values = food.values();
        for (int i = 0; i < values.length; i++) {
            // Null field values are written as "" for the same reason as in post: putting null
            // would drop the key.
            obj.put(NT_FoodBean.FIELDS[i], values[i] == null ? "" : values[i]);
        }
        return obj;
    }

    /** The file's text (UTF-8), or null if it cannot be read. */
    private static String readFile(File file) {
        // A null file gives null just like an unreadable one, so nut_shareData treats both as a
        // failed request and posts nothing.
        if (file == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The whole file is buffered in memory before decoding; its size is bounded only by
            // available heap.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns the count actually filled, which can be fewer than 4096 on the last
            // chunk, so only n bytes are copied each time; -1 marks end of file.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once over all bytes, rather than per chunk, keeps intact a multi-byte UTF-8
            // character that straddles two 4096-byte reads.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "reading " + file + " failed: " + e);
            return null;
        } finally {
            // The finally block closes the stream on success and on failure. An error while
            // closing is ignored because the text, or null, has already been decided.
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
        // Unlike nut_FoodSearch, this request sends only the text and no search type.
        return post("nut_Search", "search_text", SearchQuery);
    }

    /** Callers pass the typed text and a search type (2 or 1). */
    @Override
    public String nut_FoodSearch(String searchText, int searchType) {
        // searchType is an int, so the server receives it as a JSON number, not a string.
        return post("nut_FoodSearch", "search_text", searchText, "search_type", searchType);
    }

    @Override
    public String nut_UPCFoodSearch(String UPCcode, int pageNo) {
        // pageNo is likewise sent as a JSON number, while the UPC goes as the string the caller
        // gives.
        return post("nut_UPCFoodSearch", "upc", UPCcode, "page_no", pageNo);
    }

    @Override
    public String nut_FoodServing(String findQuery, NT_FoodBean Food) {
        // foodToJson runs before post is entered, so its exception is caught here rather than
        // inside post; either way the caller gets "".
        try {
            return post("nut_FoodServing", "search_text", findQuery, "food", foodToJson(Food));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String nut_FoodUpload(NT_FoodBean FoodToUpload) {
        try {
            // The user id comes from the static AppConstants.USER_ID at call time, not from an
            // argument, so it must be set before a food is uploaded.
            return post("nut_FoodUpload", "user_id", AppConstants.USER_ID, "food", foodToJson(FoodToUpload));
        } catch (Exception e) {
            return "";
        }
    }

    /** The caller passes the file and its name ("UserInfo.csv"); the file's text goes in the JSON. */
    @Override
    public String nut_shareData(File shareFile, String name) {
        // Reading happens before any network work. An unreadable or null file ends the call with
        // "" and no request.
        String text = readFile(shareFile);
        if (text == null) {
            return "";
        }
        // An empty or null name falls back to the file's own name; for example, a null name with a
        // file named UserInfo.csv sends file_name "UserInfo.csv".
        String fileName = name;
        if ((fileName == null || fileName.length() == 0) && shareFile != null) {
            fileName = shareFile.getName();
        }
        // The file goes inline as a string under file_text, not as a separate upload, so the whole
        // text becomes part of the JSON body.
        return post("nut_shareData", "user_id", AppConstants.USER_ID, "file_name", fileName, "file_text", text);
    }

    /** Callers pass the number of full glasses, then the date. */
    @Override
    public String nut_WaterUpload(String glasses, String date) {
        // Both glasses and date pass through as given; no number or date format is checked here.
        return post("nut_WaterUpload", "user_id", AppConstants.USER_ID, "glasses", glasses, "date", date);
    }

    // ---------------------------------------------------------------- Registration / user

    @Override
    public String registerUser(String clinic_id, String first_name, String last_name, String email, String phone, String start_weight, String target_weight,
                               String stage, String device_type, String device_token, String contact_me) {
        // Each of the eleven parameters becomes a key of the same name.
        return post("registerUser", "clinic_id", clinic_id, "first_name", first_name, "last_name", last_name,
                "email", email, "phone", phone, "start_weight", start_weight, "target_weight", target_weight,
                "stage", stage, "device_type", device_type, "device_token", device_token, "contact_me", contact_me);
    }

    @Override
    public String autoLoginForPN(String user_id, String auth_token, String auth_type) {
        return post("autoLoginForPN", "user_id", user_id, "auth_token", auth_token, "auth_type", auth_type);
    }

    @Override
    public String allReadyExistgetUser(String clinic_id, String email, String device_token, String device_type) {
        return post("allReadyExistgetUser", "clinic_id", clinic_id, "email", email, "device_token", device_token,
                "device_type", device_type);
    }

    @Override
    public String requestPassword(String user_id, String clinic_id) {
        return post("requestPassword", "user_id", user_id, "clinic_id", clinic_id);
    }

    /** The 11-argument form: the 12-argument one without the email. */
    @Override
    public String edit_profile(String clinic_id, String location_id, String user_id, String first_name, String last_name, String phone, String start_weight, String target_weight,
                               String surgery_date, String surgery_type, String stage) {
        // This overload sends no email key at all. The twelve-argument form posts to the same
        // endpoint, so the two requests differ only in that key.
        return post("edit_profile", "clinic_id", clinic_id, "location_id", location_id, "user_id", user_id,
                "first_name", first_name, "last_name", last_name, "phone", phone, "start_weight", start_weight,
                "target_weight", target_weight, "surgery_date", surgery_date, "surgery_type", surgery_type, "stage", stage);
    }

    /** TimeLineGallery passes ("45", location id, user id, first name, last name, email, phone, start weight, target weight, surgery date, surgery type, stage). */
    @Override
    public String edit_profile(String clinic_id, String location_id, String user_id, String first_name, String last_name, String email, String phone, String start_weight, String target_weight,
                               String surgery_date, String surgery_type, String stage) {
        // A null email is still sent, as "" under the email key, unlike the eleven-argument form,
        // which omits the key.
        return post("edit_profile", "clinic_id", clinic_id, "location_id", location_id, "user_id", user_id,
                "first_name", first_name, "last_name", last_name, "email", email, "phone", phone, "start_weight", start_weight,
                "target_weight", target_weight, "surgery_date", surgery_date, "surgery_type", surgery_type, "stage", stage);
    }

    @Override
    public String invitation(String invite_type, String user_id, String clinic_id) {
        return post("invitation", "invite_type", invite_type, "user_id", user_id, "clinic_id", clinic_id);
    }

    // ---------------------------------------------------------------- Dashboard and content

    @Override
    public String mainMenu(String clinic_id, String user_id) {
        // The endpoint string is appended to BASE_URL verbatim, so each method name in this class
        // must match the server's path exactly; renaming it changes the URL.
        return post("mainMenu", "clinic_id", clinic_id, "user_id", user_id);
    }

    /** The caller passes ("45", "month-year"), e.g. "3-2016". */
    @Override
    public String localNotification(String clinic_id, String month) {
        // month is passed as the caller formats it; the month-year text is not parsed or padded
        // here.
        return post("localNotification", "clinic_id", clinic_id, "month", month);
    }

    /** menu_id is the dashboard menu id that picks the content. */
    @Override
    public String supportGroup(String clinic_id, String menu_id) {
        return post("supportGroup", "clinic_id", clinic_id, "menu_id", menu_id);
    }

    @Override
    public String supportGroupForAddloin(String clinic_id, String email) {
        return post("supportGroupForAddloin", "clinic_id", clinic_id, "email", email);
    }

    @Override
    public String seminarEmail(String clinic_id, String user_id) {
        return post("seminarEmail", "clinic_id", clinic_id, "user_id", user_id);
    }

    @Override
    public String seminarEmail_stlukes(String clinic_id, String user_id) {
        return post("seminarEmail_stlukes", "clinic_id", clinic_id, "user_id", user_id);
    }

    // ---------------------------------------------------------------- Clinic staff, recipes, content lists

    @Override
    public String ditician(String clinic_id) {
        return post("ditician", "clinic_id", clinic_id);
    }

    @Override
    public String socialWorker(String clinic_id, String note_id) {
        // socialWorker and counselor send the same clinic_id/note_id pair and differ only in the
        // endpoint.
        return post("socialWorker", "clinic_id", clinic_id, "note_id", note_id);
    }

    @Override
    public String counselor(String clinic_id, String note_id) {
        return post("counselor", "clinic_id", clinic_id, "note_id", note_id);
    }

    @Override
    public String surgeons(String clinic_id) {
        return post("surgeons", "clinic_id", clinic_id);
    }

    @Override
    public String surdery_details(String clinic_id, String procedure_id, String patient_id, String language) {
        return post("surdery_details", "clinic_id", clinic_id, "procedure_id", procedure_id, "patient_id", patient_id,
                "language", language);
    }

    @Override
    public String contact_john(String clinic_id) {
        return post("contact_john", "clinic_id", clinic_id);
    }

    @Override
    public String bariatric(String clinic_id) {
        return post("bariatric", "clinic_id", clinic_id);
    }

    @Override
    public String receips(String clinic_id) {
        return post("receips", "clinic_id", clinic_id);
    }

    @Override
    public String preOfDietNewPost(String clinic_id) {
        return post("preOfDietNewPost", "clinic_id", clinic_id);
    }

    @Override
    public String dischargeNewPost(String clinic_id) {
        return post("dischargeNewPost", "clinic_id", clinic_id);
    }

    /** Callers pass ("45", menu id, user id). */
    @Override
    public String DisCharge(String clinic_id, String menu_id, String user_id) {
        // Each argument has its own key, so callers must pass them in signature order; two swapped
        // strings would still compile and be posted under the wrong keys.
        return post("DisCharge", "clinic_id", clinic_id, "menu_id", menu_id, "user_id", user_id);
    }

    /** DischargePaperCheck passes (row's check_id, row's id, new state "0"/"1", user id, "45"). */
    @Override
    public String discharge_content_check(String check_id, String content_id, String check, String user_id, String clinic_id) {
        // check is sent as the string the caller passes, "0" or "1", not as a JSON boolean.
        return post("discharge_content_check", "check_id", check_id, "content_id", content_id, "check", check,
                "user_id", user_id, "clinic_id", clinic_id);
    }

    @Override
    public String beforeAndAfter(String clinic_id, String menu_id) {
        return post("beforeAndAfter", "clinic_id", clinic_id, "menu_id", menu_id);
    }

    @Override
    public String map(String clinic_id) {
        return post("map", "clinic_id", clinic_id);
    }

    @Override
    public String calendar(String clinic_id, String user_id) {
        return post("calendar", "clinic_id", clinic_id, "user_id", user_id);
    }

    @Override
    public String appointment(String doctor_id, String user_id, String clinic_id, String notes, String app_date, String app_time, String app_type) {
        // All seven appointment fields go under keys of the same names; date and time are sent as
        // the strings given, with no format applied here.
        return post("appointment", "doctor_id", doctor_id, "user_id", user_id, "clinic_id", clinic_id, "notes", notes,
                "app_date", app_date, "app_time", app_time, "app_type", app_type);
    }

    // ---------------------------------------------------------------- Journey / weight

    @Override
    public String myJourney(String user_id) {
        return post("myJourney", "user_id", user_id);
    }

    /** Callers pass (user id, "45", date "dd-MMM-yyyy", weight). */
    @Override
    public String weigh_me(String user_id, String clinic_id, String date, String weight) {
        // weight stays a string, so a value such as "180.5" is sent as text rather than as a JSON
        // number.
        return post("weigh_me", "user_id", user_id, "clinic_id", clinic_id, "date", date, "weight", weight);
    }

    @Override
    public String graph_show(String clinic_id, String user_id) {
        return post("graph_show", "clinic_id", clinic_id, "user_id", user_id);
    }

    // ---------------------------------------------------------------- Social activity

    @Override
    public String user_board(String clinic_id, String message) {
        // user_board posts a message with the clinic id but no user id.
        return post("user_board", "clinic_id", clinic_id, "message", message);
    }

    @Override
    public String user_board_today(String clinic_id, String user_id) {
        return post("user_board_today", "clinic_id", clinic_id, "user_id", user_id);
    }

    @Override
    public String user_board_weekly(String clinic_id, String user_id) {
        return post("user_board_weekly", "clinic_id", clinic_id, "user_id", user_id);
    }

    @Override
    public String user_board_monthly(String clinic_id, String user_id) {
        return post("user_board_monthly", "clinic_id", clinic_id, "user_id", user_id);
    }

    @Override
    public String leader_board_today(String clinic_id) {
        // The four leader board requests send only the clinic id; today, yesterday, weekly and
        // monthly differ only in the endpoint name.
        return post("leader_board_today", "clinic_id", clinic_id);
    }

    @Override
    public String leader_board_yesterday(String clinic_id) {
        return post("leader_board_yesterday", "clinic_id", clinic_id);
    }

    @Override
    public String leader_board_weekly(String clinic_id) {
        return post("leader_board_weekly", "clinic_id", clinic_id);
    }

    @Override
    public String leader_board_monthly(String clinic_id) {
        return post("leader_board_monthly", "clinic_id", clinic_id);
    }
}
