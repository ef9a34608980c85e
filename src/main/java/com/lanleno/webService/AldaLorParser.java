/*
 * Turns JSON response strings from the web service into lists of String arrays or model beans, one
 * method per payload, and schedules reminder alarms for calendar events. Most methods read the
 * object under "response". On null or failing input they fall back to an empty list, a blank bean
 * or a sentinel, and they keep any entries added before a failure. getLocalNotificationParse is
 * the method with side effects. For each event it fills this class's event fields and works out a
 * reminder one day before the event. If that moment is still ahead and the event's stages include
 * the user's stored stage, it draws a random request code into RQS_1 and calls setAlarm, which
 * reads the title field set for that same event.
 */
package com.lanleno.webService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanleno.main.AlarmReceiver;
import com.lanleno.objModel.Calendar_Bean;
import com.lanleno.objModel.Contact_John_Bean;
import com.lanleno.objModel.Ditician_Bean;
import com.lanleno.objModel.DoctorInfoObj;
import com.lanleno.objModel.Graph_Bean;
import com.lanleno.objModel.LeaderBoardTodayBean;
import com.lanleno.objModel.LocalEventBean;
import com.lanleno.objModel.Map_Bean;
import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.objModel.Surgeons_Bean;
import com.lanleno.objModel.UserBoardTodayBean;
import com.lanleno.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AldaLorParser implements ParseInterface {
    /**
     * Per-event scratch values written by getLocalNotificationParse on each loop pass. They carry
     * no meaning between calls and are shared by every call on this instance.
     */
    private int DayEvent;
    private int Eventmonth;
    private int Eventyear;
    private int EventTimeHrs;
    private int EventTimeMin;
    private String EventTimeAmPm;
    private String TimeStrFormat;
    private String DateStrFormatToCompare;
    private int EventMonthMinusOne;
    private String StartTime;
    private String des;
    private String title;
    private String venue;
    private String timeStr;
    private String StageStr;
    private String UserStage;
    private Date DateTimeCurrent;
    private Date DateTimeCompare;
    private String dateStr;
    private String[] str_Stages;
    LocalEventBean eventBean;

  /**
   * ERROR is the log tag used when the main menu parse fails.
   */
  final String REQUEST = "Request", RESPONSE = "Response", ERROR = "Error";


   /**
    * Returns one array of message, msg, user_id and first_name from the response object. The list
    * is empty when msg is exactly "Email already exist", when the input is null, or when any field
    * is missing.
    */
   @Override
    public ArrayList<String[]> getRegistrationModelParse(String JsonString)
   {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
               
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                // equals is case-sensitive, so only that exact msg text suppresses the result; any
                // other msg still needs all four fields present.
                if(!myjson1.getString("msg").equals("Email already exist"))
                {
                        String[] key =
                                {
                                        myjson1.getString("message"), myjson1.getString("msg"),
                                        myjson1.getString("user_id"),
                                        myjson1.getString("first_name")
                        };
                        ParsResponce.add(key);
                }
            }
            catch (Exception e)
            {
                // Adding an empty list changes nothing, so a failure returns the list as it stood;
                // here that is always empty, because the single add is the last step.
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }



    /**
     * Collects every main_menu id, in server order, into one array and returns a list holding just
     * that array. A null input or parse failure gives an empty list, and a failure is logged. For
     * example, ids 3, 21, 7 give the single array {"3","14","7"}.
     */
    @Override
    public ArrayList<String[]> getMainMenuModelParse(String jsonString) {
        ArrayList<String[]> parsResponce = new ArrayList<String[]>();
        if (jsonString != null) {
            try {
                JSONObject jsonobObject = new JSONObject(jsonString);
                JSONArray jsonObjMainMenu = jsonobObject.getJSONObject("response").getJSONArray("main_menu");
                String[] key = new String[jsonObjMainMenu.length()];
                for (int i = 0; i < jsonObjMainMenu.length(); i++) {
                    JSONObject jObjectMenu = jsonObjMainMenu.getJSONObject(i);
                    key[i] = jObjectMenu.getString("id");
                    // An id of 21 is stored as 14 instead, so this array never contains 21.
                    if (key[i].equalsIgnoreCase("21")) {
                        key[i] = "14";
                    }
                }

                parsResponce.add(key);
            } catch (Exception e) {
                Log.e(ERROR, " In getMainMenuModelParse " + e.toString());
            }

        }
        return parsResponce;
    }

    /**
     * Maps each Discharge entry to {name, content, picture} in array order. A missing field or
     * non-object entry stops the loop, and the entries parsed before it are still returned. Null
     * or unparsable input gives an empty list.
     */
    @Override
    public ArrayList<String[]> getDischargePaperModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {

            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONArray dischargeArray = jsonobObject.getJSONObject("response").getJSONArray("Discharge");
                for (int i = 0; i < dischargeArray.length(); i++) {
                    String[] key = new String[3];
                    JSONObject dischargeObject = dischargeArray.getJSONObject(i);
                    key[0] = dischargeObject.getString("name");
                    key[1] = dischargeObject.getString("content");
                    key[2] = dischargeObject.getString("picture");
                    ParsResponce.add(key);

                }
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }

    /**
     * Uses the same three-field layout as the discharge parser, read from the Perioperative array.
     * A failure keeps the entries already added.
     */
    @Override
    public ArrayList<String[]> getPreOpDietModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONArray dietArray = jsonobObject.getJSONObject("response").getJSONArray("Perioperative");
                for (int i = 0; i < dietArray.length(); i++) {
                    String[] key = new String[3];
                    JSONObject dietObject = dietArray.getJSONObject(i);
                    key[0] = dietObject.getString("name");
                    key[1] = dietObject.getString("content");
                    key[2] = dietObject.getString("picture");
                    ParsResponce.add(key);
                }
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }


    /**
     * Returns one four-slot array with message in slot 0 and msg in slot 1, leaving slots 2 and 3
     * null. On null input or any parse failure the list holds the single array {"0"} instead, so
     * callers always get exactly one element.
     */
    @Override
    public ArrayList<String[]> getWeighMeModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                String[] key = new String[4];
                key[0] = myjson1.getString("message");
                key[1] = myjson1.getString("msg");
                ParsResponce.add(key);
            }
            catch (Exception e)
            {
                String[] key = {"0"};
                ParsResponce.add(key);
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            String[] key = {"0"};

            ParsResponce.add(key);
        }

        return ParsResponce;
    }

    /**
     * Copies the profile and weight fields of the response object into one MyJourney_bean. The
     * list always has exactly one bean. The filled bean is added only after every field has been
     * read, so a null input or any missing field yields a blank bean instead.
     */
    @Override
    public ArrayList<MyJourney_bean> getMyjourneyModelParse(String JsonString)
    {
        ArrayList<MyJourney_bean> ParsResponce = new ArrayList<MyJourney_bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                MyJourney_bean myjourney_bean = new MyJourney_bean();
                ParsResponce = new ArrayList<MyJourney_bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                myjourney_bean.setName(myjson1.getString("first_name"));
                myjourney_bean.setLast_name(myjson1.getString("last_name"));
                myjourney_bean.setEmail(myjson1.getString("email"));
                myjourney_bean.setPhone_no(myjson1.getString("phone_no"));
                myjourney_bean.setStartWeight(myjson1.getString("starting_weight"));
                myjourney_bean.setEndWeight(myjson1.getString("target_weight"));
                myjourney_bean.setSurgery_date(myjson1.getString("surgery_date"));
                myjourney_bean.setJourney(myjson1.getString("journey"));
                myjourney_bean.setCurrent_weight(myjson1.getString("current_weight"));
                myjourney_bean.setSurgery_type(myjson1.getString("type_of_surgery"));
                myjourney_bean.setLocationId(myjson1.getString("location_id"));
                ParsResponce.add(myjourney_bean);
            }

            catch (Exception e)
            {
                ParsResponce.add(new MyJourney_bean());
            }
        }
        else
        {
            ParsResponce.add(new MyJourney_bean());
        }
        return ParsResponce;
    }

    /**
     * Builds one Calendar_Bean per calendar entry under response.info, and each bean records the
     * total entry count. A "failed" message yields an empty list. Null input gives one blank bean.
     * A parse failure appends one blank bean after any beans already built, so the last element
     * may be blank.
     */
    @Override
    public ArrayList<Calendar_Bean> getCalendarModelParse(String JsonString)
    {
        ArrayList<Calendar_Bean> ParsResponce = new ArrayList<Calendar_Bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<Calendar_Bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                // equals is case-sensitive, so only the exact text "failed" skips the events.
                if(!myjson1.getString("message").equals("failed"))
                {
                    // info is cast to JSONObject; any other type there throws a
                    // ClassCastException, which the catch handles like other parse failures.
                    JSONArray eventArray = ((JSONObject) myjson1.get("info")).getJSONArray("calendar");
                    for (int i = 0; i < eventArray.length(); i++) {
                        JSONObject eventObject = eventArray.getJSONObject(i);
                        Calendar_Bean calendar_bean = new Calendar_Bean();
                        String[] ss = new String[7];
                        ss[0] = eventObject.getString("id");
                        calendar_bean.setId(eventObject.getString("id"));
                        ss[1] = eventObject.getString("time");
                        calendar_bean.setTime(eventObject.getString("time"));
                        ss[2] = eventObject.getString("title");
                        calendar_bean.setTitle(eventObject.getString("title"));
                        ss[3] = eventObject.getString("day");
                        calendar_bean.setDay(eventObject.getString("day"));
                        ss[4] = eventObject.getString("date");
                        calendar_bean.setDate(eventObject.getString("date"));
                        ss[5] = eventObject.getString("where");
                        calendar_bean.setWhere(eventObject.getString("where"));
                        ss[6] = eventObject.getString("description");
                        calendar_bean.setDescription(eventObject.getString("description"));
                        // Every bean stores the same count; three entries give three beans, each
                        // with length 3.
                        calendar_bean.setLength(eventArray.length());
                        ParsResponce.add(calendar_bean);
                    }
                }
            }
            catch (Exception e)
            {
                ParsResponce.add(new Calendar_Bean());
            }
        }
        else
        {
            ParsResponce.add(new Calendar_Bean());
        }
        return ParsResponce;
    }

    /**
     * Returns one four-slot array with message and msg in the first two slots. Null input or a
     * missing field gives an empty list.
     */
    @Override
    public ArrayList<String[]> getInvitationModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                String[] key = new String[4];
                key[0] = myjson1.getString("message");
                key[1] = myjson1.getString("msg");
                ParsResponce.add(key);
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }
    /**
     * Walks the recipes array from its last entry to its first, so the list is in reverse server
     * order. With three recipes, i runs 3, 2, 1 and reads entries 2, 1, 0. Each entry becomes
     * {name, recipe, picture}.
     */
    @Override
    public ArrayList<String[]> getReceipsModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONArray recipeArray = jsonobObject.getJSONObject("response").getJSONArray("recipes");
                for (int i = recipeArray.length(); i > 0; i--)
                {
                    String[] key = new String[3];
                    JSONObject recipeObject = recipeArray.getJSONObject(i-1);
                    key[0] = recipeObject.getString("name");
                    key[1] = recipeObject.getString("recipe");
                    key[2] = recipeObject.getString("picture");
                    ParsResponce.add(key);

                }
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }

    /**
     * Same shape as the invitation parser: one array with message and msg in slots 0 and 1, or an
     * empty list on null input or failure.
     */
    @Override
    public ArrayList<String[]> getAppointmentModelParse(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                String[] key = new String[4];
                key[0] = myjson1.getString("message");
                key[1] = myjson1.getString("msg");
                ParsResponce.add(key);
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }

    /**
     * Builds a full Surgeons_Bean for each our_surgeons entry under response.info, and each bean
     * carries the total count. Null input, a "failed" message and a parse failure all add no blank
     * bean. A failure partway through the loop keeps the surgeons already built.
     */
    @Override
    public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String JsonString)
    {
        ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<Surgeons_Bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                if(!myjson1.getString("message").equals("failed"))
                {
                    JSONArray surgeonArray = ((JSONObject) myjson1.get("info")).getJSONArray("our_surgeons");
                    for(int i = 0;i<surgeonArray.length();i++) {
                        JSONObject surgeonObject = surgeonArray.getJSONObject(i);
                        Surgeons_Bean surgeond_bean = new Surgeons_Bean();
                        surgeond_bean.setSurgeon_id(surgeonObject.getString("surgeon_id"));
                        surgeond_bean.setImage(surgeonObject.getString("image"));
                        surgeond_bean.setName(surgeonObject.getString("name"));
                        surgeond_bean.setTitle(surgeonObject.getString("title"));
                        surgeond_bean.setBusiness(surgeonObject.getString("business"));
                        surgeond_bean.setPhone_no(surgeonObject.getString("phone_no"));
                        surgeond_bean.setAddress(surgeonObject.getString("address"));
                        surgeond_bean.setCity(surgeonObject.getString("city"));
                        surgeond_bean.setPin(surgeonObject.getString("pin_code"));
                        surgeond_bean.setEmail(surgeonObject.getString("email"));
                        surgeond_bean.setAbout(surgeonObject.getString("about"));
                        surgeond_bean.setLength(surgeonArray.length());
                        ParsResponce.add(surgeond_bean);
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        return ParsResponce;
    }

    /**
     * Reads the same our_surgeons array but fills only each bean's name. Null input returns one
     * blank bean. A parse failure appends one blank bean after any names already added.
     */
    @Override
    public ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(String JsonString)
    {
        ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<Surgeons_Bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                if(!myjson1.getString("message").equals("failed"))
                {
                    JSONArray surgeonArray = ((JSONObject) myjson1.get("info")).getJSONArray("our_surgeons");
                    for (int i = 0; i < surgeonArray.length(); i++) {
                        JSONObject surgeonObject = surgeonArray.getJSONObject(i);
                        Surgeons_Bean surgeond_bean = new Surgeons_Bean();
                        surgeond_bean.setName(surgeonObject.getString("name"));
                        ParsResponce.add(surgeond_bean);
                    }
                }
            }
            catch (Exception e)
            {
                ParsResponce.add(new Surgeons_Bean());
            }
        }
        else
        {
            ParsResponce.add(new Surgeons_Bean());
        }
        return ParsResponce;
    }

    /**
     * Fills one Contact_John_Bean from fields directly on the response object. Null or failing
     * input yields one blank bean instead.
     */
    @Override
    public ArrayList<Contact_John_Bean> getContactJohnModelParse(String JsonString)
    {
        ArrayList<Contact_John_Bean> ParsResponce = new ArrayList<Contact_John_Bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<Contact_John_Bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                Contact_John_Bean john_bean = new Contact_John_Bean();
                john_bean.setImage(myjson1.getString("image"));
                john_bean.setFirst_name(myjson1.getString("first_name"));
                john_bean.setName(myjson1.getString("name"));
                john_bean.setLast_name(myjson1.getString("last_name"));
                john_bean.setTitle(myjson1.getString("title"));
                john_bean.setBusiness(myjson1.getString("business"));
                john_bean.setPhone_no(myjson1.getString("phone_no"));
                john_bean.setAddress(myjson1.getString("address"));
                john_bean.setCity(myjson1.getString("city"));
                john_bean.setPin(myjson1.getString("pin_code"));
                john_bean.setEmail(myjson1.getString("email"));
                john_bean.setAbout(myjson1.getString("about"));
                // setLength receives the number of keys in the response object, so a response with
                // twelve keys gives 12.
                john_bean.setLength(myjson1.length());
                ParsResponce.add(john_bean);
            }
            catch (Exception e)
            {
                ParsResponce.add(new Contact_John_Bean());
            }
        }
        else
        {
            ParsResponce.add(new Contact_John_Bean());
        }
        return ParsResponce;
    }

    /**
     * Reads response.info as an array and builds one Ditician_Bean per entry, storing the array
     * length in each. The null check sits inside the try and the catch is empty. So null input, a
     * "failed" message or any failure all return the list as built so far, possibly empty.
     */
    @Override
    public ArrayList<Ditician_Bean> getDiticianModelParse(String JsonString)
    {
        ArrayList<Ditician_Bean> ParsResponce =new ArrayList<Ditician_Bean>();

        try
            {
            if (JsonString != null) {
                JSONObject jsonobjectResponse = new JSONObject(JsonString);
                JSONObject myjson1 = jsonobjectResponse.getJSONObject("response");
             if (!myjson1.getString("message").equals("failed")) {
                 JSONArray diticianJsonArray = myjson1.getJSONArray("info");
                 for (int i = 0; i < diticianJsonArray.length(); i++) {
                     Ditician_Bean ditician = new Ditician_Bean();
                     JSONObject diticianInfoObj = diticianJsonArray.getJSONObject(i);
                     ditician.setImage(diticianInfoObj.getString("image"));
                     ditician.setFirst_name(diticianInfoObj.getString("first_name"));

                     ditician.setLast_name(diticianInfoObj.getString("last_name"));
                     ditician.setTitle(diticianInfoObj.getString("title"));
                     ditician.setBusiness(diticianInfoObj.getString("business"));
                     ditician.setPhone_no(diticianInfoObj.getString("phone_no"));
                     ditician.setAddress(diticianInfoObj.getString("address"));
                     ditician.setCity(diticianInfoObj.getString("city"));
                     ditician.setPin(diticianInfoObj.getString("pin_code"));
                     ditician.setEmail(diticianInfoObj.getString("email"));
                     ditician.setAbout(diticianInfoObj.getString("about"));
                     ditician.setLenght(diticianJsonArray.length());
                     ParsResponce.add(ditician);
             }
             }
             }

            }


              catch (Exception e)
                   {

                   }

        return ParsResponce;
    }
    /**
     * Parses the same layout as getDiticianModelParse into the same bean type, with the same
     * fallbacks: an empty or partial list, never a blank bean.
     */
    @Override
    public ArrayList<Ditician_Bean> getSocialWorkerModelParse(String JsonString)
    {
        ArrayList<Ditician_Bean> ParsResponce = new ArrayList<Ditician_Bean>();
        try
        {
            if (JsonString != null)
            {
                JSONObject jsonobjectResponse = new JSONObject(JsonString);
                JSONObject myjson1 = jsonobjectResponse.getJSONObject("response");
                if (!myjson1.getString("message").equals("failed"))
                {
                    JSONArray diticianJsonArray = myjson1.getJSONArray("info");
                    for (int i = 0; i < diticianJsonArray.length(); i++)
                    {
                        Ditician_Bean ditician = new Ditician_Bean();
                        JSONObject diticianInfoObj = diticianJsonArray.getJSONObject(i);
                        ditician.setImage(diticianInfoObj.getString("image"));
                        ditician.setFirst_name(diticianInfoObj.getString("first_name"));

                        ditician.setLast_name(diticianInfoObj.getString("last_name"));
                        ditician.setTitle(diticianInfoObj.getString("title"));
                        ditician.setBusiness(diticianInfoObj.getString("business"));
                        ditician.setPhone_no(diticianInfoObj.getString("phone_no"));
                        ditician.setAddress(diticianInfoObj.getString("address"));
                        ditician.setCity(diticianInfoObj.getString("city"));
                        ditician.setPin(diticianInfoObj.getString("pin_code"));
                        ditician.setEmail(diticianInfoObj.getString("email"));
                        ditician.setAbout(diticianInfoObj.getString("about"));
                        ditician.setLenght(diticianJsonArray.length());
                        ParsResponce.add(ditician);
                    }
                }
            }
        }
        catch (Exception e)
        {}
        return ParsResponce;
    }




    /**
     * Reads title, latitude, longitude and address from the response object into one Map_Bean. The
     * list is created only inside the non-null branch, so a null input returns null rather than an
     * empty list.
     */
    @Override
    public ArrayList<Map_Bean> getMapModelParse(String JsonString)
    {
        ArrayList<Map_Bean> ParsResponce = null;
        if (JsonString!=null)
        {
            try
            {
                // The list is created before any parsing, so the catch always has a list to add
                // its blank bean to.
                ParsResponce = new ArrayList<Map_Bean>();
                JSONObject jsonobObject = new JSONObject(JsonString);
                Map_Bean map_bean = new Map_Bean();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                String[] ss = {myjson1.getString("title"),myjson1.getString("latitude"),myjson1.getString("longitude")};
                map_bean.setTitle(myjson1.getString("title"));
                map_bean.setLatitude(myjson1.getString("latitude"));
                map_bean.setLongitude(myjson1.getString("longitude"));
                map_bean.setAddress(myjson1.getString("address"));
                ParsResponce.add(map_bean);
            }
            catch (Exception e)
            {
                ParsResponce.add(new Map_Bean());
                e.printStackTrace();
            }
        }
        return ParsResponce;
    }



    /**
     * When the message is not "failed", returns one array {first_name, last_name, image, practice,
     * title} read from response.info. A "failed" message, null input or any missing field gives an
     * empty list.
     */
    @Override
    public ArrayList<String[]> getBariatricModelParse(String parseString)
    {
        ArrayList<String[]> parsResponce = new ArrayList<String[]>();
        if(parseString!=null)
        {
            try
            {
               JSONObject myjson1 = new JSONObject(parseString).getJSONObject("response");
               if (!myjson1.getString("message").equals("failed"))
               {
                JSONObject infoObject = (JSONObject) myjson1.get("info");
                // All five fields are read before anything is added, so one missing field leaves
                // the list empty.
                String[] key = {infoObject.getString("first_name"), infoObject.getString("last_name"), infoObject.getString("image"), infoObject.getString("practice"), infoObject.getString("title")};
                DoctorInfoObj surgeond_bean = new DoctorInfoObj();
                surgeond_bean.setFirst_name(infoObject.getString("first_name"));
                surgeond_bean.setLast_name(infoObject.getString("last_name"));
                surgeond_bean.setImage(infoObject.getString("image"));
                surgeond_bean.setFirst_name(infoObject.getString("practice"));
                surgeond_bean.setTitle(infoObject.getString("title"));
                parsResponce.add(key);
                }
            }
            catch (Exception e){

            }
        }
        else
        {
            parsResponce.addAll(new ArrayList<String[]>());
        }
        return parsResponce;
    }


    /**
     * Always returns null, whatever the input, so callers must check for null before using the
     * result.
     */
    @Override
    public ArrayList<String[]> getEditProfileModelParse(String JsonString) {
        return null;
    }



    /**
     * Returns a summary bean first, holding starting, target and current weight. It is followed by
     * one bean per weight entry, with that entry's weight and date, in the order found. A "failed"
     * message gives an empty list and null input gives one blank bean. A failure appends one blank
     * bean after whatever was already added.
     */
    @Override
    public ArrayList<Graph_Bean> getGraph(String JsonString)
    {
        ArrayList<Graph_Bean> ParsResponce = new ArrayList<Graph_Bean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<Graph_Bean>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                if(!myjson1.getString("message").equals("failed"))
                {
                    JSONArray weightsArray = myjson1.getJSONArray("weights");
                    Graph_Bean graph_Bean1 = new Graph_Bean();
                    graph_Bean1.setStart_weight(myjson1.getString("starting_weight"));
                    graph_Bean1.setTarget_weight(myjson1.getString("target_weight"));
                    graph_Bean1.setCurrent_weight(myjson1.getString("current_weight"));
                    ParsResponce.add(graph_Bean1);


                    for (int i = 0; i < weightsArray.length(); i++) {
                        // Each weights element is turned back into text and reparsed below as a
                        // JSONArray, so each element must itself be an array. If it is a single
                        // object, the JSONArray constructor throws and parsing ends in the catch.
                        // For example, [[{Weight:{...}},{Weight:{...}}]] yields two beans after
                        // the summary.
                        final String s =weightsArray.get(i).toString();

                        // the entry text between the outer braces holds the "Weight" object
                         final JSONObject last=new JSONObject(s.substring(s.indexOf("{"), (s.lastIndexOf("}")+1)));
                        final JSONArray timeline =new JSONArray(s);
                        // Each pass reads the "Weight" object of its own entry, so an element with
                        // n entries adds n beans with their own weight and date.
                        for (int k = 0; k < timeline.length(); k++) {
                            final JSONObject entryObject  = timeline.getJSONObject(k);
                              final JSONObject weightObject =entryObject.getJSONObject("Weight");
                              Graph_Bean graph_Bean = new Graph_Bean();
                              graph_Bean.setWeight(weightObject.getString("weight"));
                              // The entry's date text goes into the bean through setMonth.
                              graph_Bean.setMonth(weightObject.getString("date"));
                              ParsResponce.add(graph_Bean);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                ParsResponce.add(new Graph_Bean());
            }
        }
        else
        {
            ParsResponce.add(new Graph_Bean());
        }
        return ParsResponce;
    }


    /**
     * For each object in response.weights, adds a new String array whose length equals the number
     * of weights entries; the slots of these arrays stay null. With three entries the list holds
     * three arrays of three nulls. A non-object entry throws, and the arrays already added are
     * kept.
     */
    @Override
    public ArrayList<String[]> getaddToJoin(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONObject myjson1 = jsonobObject.getJSONObject("response");
                if(!myjson1.getString("message").equals("failed"))
                {
                    JSONArray weightsArray = myjson1.getJSONArray("weights");

                    for (int i = 0; i < weightsArray.length(); i++) {
                        JSONObject jObject1 = weightsArray.getJSONObject(i);
                        String[] key = new String[weightsArray.length()];
                        ParsResponce.add(key);
                    }
                }
            }
            catch (Exception e)
            {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }

    /**
     * Maps each content_details entry to {id, content, before_image, after_image,
     * patent_full_name}. The array is sized by the entry's key count. An entry with fewer than
     * five keys throws on an index, and one with more leaves the extra slots null. Either way,
     * entries added before a failure are kept.
     */
    @Override
    public ArrayList<String[]> getBeforeAfterRes(String JsonString)
    {
        ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
        if (JsonString!=null) {
            try {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<String[]>();
                JSONArray array = jsonobObject.getJSONObject("response").getJSONArray("content_details");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String[] key = new String[jsonObject.length()];
                    key[0] = jsonObject.getString("id");
                    key[1] = jsonObject.getString("content");
                    key[2] = jsonObject.getString("before_image");
                    key[3] = jsonObject.getString("after_image");
                    key[4] = jsonObject.getString("patent_full_name");
                    ParsResponce.add(key);
                }
            } catch (Exception e) {
                ParsResponce.addAll(new ArrayList<String[]>());
            }
        }
        else
        {
            ParsResponce.addAll(new ArrayList<String[]>());
        }
        return ParsResponce;
    }

         /**
          * Builds one LeaderBoardTodayBean per element of the step array under response, holding
          * username, improvement, steps, image, last sync time and user id. Null input gives one
          * blank bean. A failure appends one blank bean after the rows already built.
          */
         @Override
        public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String JsonString)
        {
        ArrayList<LeaderBoardTodayBean> ParsResponce = new ArrayList<LeaderBoardTodayBean>();
        if (JsonString!=null)
        {
            try
                {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<LeaderBoardTodayBean>();
                JSONArray jsonArray = jsonobObject.getJSONObject("response").getJSONArray("FitbitStep");
                for(int i = 0;i<jsonArray.length();i++)
                {
                    JSONObject stepObject = jsonArray.getJSONObject(i);
                    LeaderBoardTodayBean boardTodayBean = new LeaderBoardTodayBean();
                    boardTodayBean.setUsername(stepObject.getString("username"));
                    boardTodayBean.setImprove(stepObject.getString("improve"));
                    boardTodayBean.setStep(stepObject.getString("step"));
                    boardTodayBean.setImage(stepObject.getString("image"));
                    boardTodayBean.setLast_sync(stepObject.getString("last_sync"));
                    boardTodayBean.setUser_id(stepObject.getString("user_id"));
                    ParsResponce.add(boardTodayBean);
                }
            }
            catch (Exception e)
            {
                ParsResponce.add(new LeaderBoardTodayBean());
            }
        }
        else
        {
            ParsResponce.add(new LeaderBoardTodayBean());
        }
        return ParsResponce;
    }

    /**
     * Reads the same step array as the leaderboard parser into UserBoardTodayBean, adding step and
     * calorie goals, user image and weight. The fallbacks match: one blank bean on null input and
     * a trailing blank bean on failure.
     */
    @Override
    public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString)
    {
        ArrayList<UserBoardTodayBean> ParsResponce = new ArrayList<UserBoardTodayBean>();
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<UserBoardTodayBean>();
                JSONArray jsonArray = jsonobObject.getJSONObject("response").getJSONArray("FitbitStep");
                for(int i = 0;i<jsonArray.length();i++)
                {
                    JSONObject stepObject = jsonArray.getJSONObject(i);
                    UserBoardTodayBean boardTodayBean = new UserBoardTodayBean();
                    boardTodayBean.setUsername(stepObject.getString("username"));
                    boardTodayBean.setImprove(stepObject.getString("improve"));
                    boardTodayBean.setStep(stepObject.getString("step"));
                    boardTodayBean.setStepgoal(stepObject.getString("stepgoal"));
                    boardTodayBean.setUserimage(stepObject.getString("userimage"));
                    boardTodayBean.setLast_sync(stepObject.getString("last_sync"));
                    boardTodayBean.setCalories(stepObject.getString("calories"));
                    boardTodayBean.setCaloriesgoal(stepObject.getString("caloriesgoal"));
                    boardTodayBean.setWeight(stepObject.getString("weight"));
                    ParsResponce.add(boardTodayBean);
                }
            }
            catch (Exception e)
            {
                ParsResponce.add(new UserBoardTodayBean());
            }
        }
        else
        {
            ParsResponce.add(new UserBoardTodayBean());
        }
        return ParsResponce;
    }


    /**
     * Parses every event under response.info.calendar into a LocalEventBean and may schedule a
     * reminder alarm for each one. Null input returns null. A parse failure prints the trace and
     * returns the events built so far, or null if the text itself was not valid JSON. Events with
     * an empty stage are listed but never scheduled.
     */
    @Override
    public ArrayList<LocalEventBean> getLocalNotificationParse(Context context, String JsonString)
    {
        ArrayList<LocalEventBean> ParsResponce = null;
        if (JsonString!=null)
        {
            try
            {
                JSONObject jsonobObject = new JSONObject(JsonString);
                ParsResponce = new ArrayList<LocalEventBean>();
                JSONObject responseObject=jsonobObject.getJSONObject("response");
                JSONObject infoObject=responseObject.getJSONObject("info");
                JSONArray jsonArray = infoObject.getJSONArray("calendar");

                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject calenderObject = jsonArray.getJSONObject(i);
                    // eventBean is a field, not a local, so after the call it still refers to the
                    // last event parsed.
                    eventBean = new LocalEventBean();
                    eventBean.setId(calenderObject.getString("id"));
                    eventBean.setDescription(calenderObject.getString("description"));
                    eventBean.setTitle(calenderObject.getString("title"));
                    eventBean.setType(calenderObject.getString("type"));
                    eventBean.setEventDate(calenderObject.getString("event_date"));
                    eventBean.setStartTime(calenderObject.getString("start_time"));
                    eventBean.setWhere(calenderObject.getString("where"));
                    eventBean.setDate(calenderObject.getString("date"));
                    eventBean.setDay(calenderObject.getString("day"));
                    eventBean.setTime(calenderObject.getString("time"));
                    eventBean.setStage(calenderObject.getString("stage"));
                    ParsResponce.add(eventBean);


                    // These fields are overwritten for each event. setAlarm reads title, so it
                    // must run in the same pass that set it.
                    des = eventBean.getDescription();
                    title = eventBean.getTitle();
                    StartTime = eventBean.getStartTime();
                    dateStr = eventBean.getDate();
                    venue = eventBean.getWhere();
                    timeStr = eventBean.getTime();
                    StageStr = eventBean.getStage();

                    if(!StageStr.equalsIgnoreCase(""))
                    {
                        str_Stages = eventBean.getStage().split(",");
                        // event_date is expected as year, month and day separated by dashes. A
                        // non-numeric part throws NumberFormatException and ends the loop in the
                        // catch, keeping earlier events.
                        String[] str_date = eventBean.getEventDate().split("-");
                        Eventyear = Integer.parseInt(str_date[0]);
                        Eventmonth = Integer.parseInt(str_date[1]);
                        DayEvent= Integer.parseInt(str_date[2]);
                        String str_time = eventBean.getStartTime();
                        // start_time is read at fixed positions: hour in characters 0 to 1,
                        // minutes in 3 to 4, and am or pm in 6 to 7. So "07:30 pm" gives 7, 30 and
                        // "pm", and a shorter string throws StringIndexOutOfBoundsException.
                        EventTimeHrs=Integer.parseInt(str_time.substring(0, 2));
                        int EventTime_12hrs_format=Integer.parseInt(str_time.substring(0, 2));
                        EventTimeMin=Integer.parseInt(str_time.substring(3,5));
                        EventTimeAmPm=str_time.substring(6,8);

                        // A "pm" time adds 12 hours, so "07:30 pm" sets EventTimeHrs to 19. Hour 12
                        // counts as 0, so "12:00 pm" is noon and "12:00 am" is midnight.
                        if(EventTimeAmPm.equalsIgnoreCase("pm"))
                        {
                            EventTimeHrs=Integer.parseInt(str_time.substring(0,2))%12;
                            EventTimeHrs=EventTimeHrs+12;
                        }
                        else
                        {
                            EventTimeHrs=Integer.parseInt(str_time.substring(0,2))%12;
                        }
                        // Rebuilds the time in 12-hour form without zero padding, such as "7:30:00
                        // pm", for the hh:mm:ss aa part of the formatter.
                        TimeStrFormat=EventTime_12hrs_format+":"+EventTimeMin+":00 "+EventTimeAmPm;
                        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                        // Formatting now and parsing it back drops the milliseconds, so the
                        // comparison below works at whole seconds, like the event time.
                        DateTimeCurrent = formater.parse(formater.format(Calendar.getInstance().getTime()));

                        Calendar calSet = Calendar.getInstance();
                        calSet.setTimeInMillis(System.currentTimeMillis());
                        // clear resets every field, including milliseconds, so the following set
                        // fully defines the moment with seconds at zero.
                        calSet.clear();
                        calSet.set(Eventyear, Eventmonth-1, DayEvent,EventTimeHrs,EventTimeMin,0);
                        // Moves the alarm back one day while keeping the event's hour and minute.
                        // Year Y, month 6, day 15 at 07:30 pm becomes day 14 at 19:30, and
                        // Calendar rolls the month and year when needed.
                        calSet.add(Calendar.DATE, -1);
                        int DayEventMinusOne=calSet.get(Calendar.DATE);
                        // On the 1st, the day just read is the last day of the previous month.
                        // This branch takes that month and year from the alarm calendar, adding 1
                        // to Calendar.MONTH, which counts from 0.
                        if(DayEvent==1)
                        {
                            EventMonthMinusOne=calSet.get(Calendar.MONTH)+1;
                            DateStrFormatToCompare = calSet.get(Calendar.YEAR) + "-" + EventMonthMinusOne + "-" + DayEventMinusOne;
                        }
                        else
                        {
                            // On any day other than the 1st, the event's own year and month still
                            // apply, so day 15 of month 6 compares against Y-6-14.
                            DateStrFormatToCompare = Eventyear + "-" + Eventmonth + "-" + DayEventMinusOne;
                        }

                        // The stored stage must equal one comma-split stage exactly. A stage text
                        // of "1, 3" splits into "1" and " 3", which does not match a stored "3".
                        UserStage=PreferenceUtils.getSeekBarValue(context);
                        // Combines the day-before date with the event time to give the reminder
                        // moment that now is compared against.
                        DateTimeCompare = formater.parse(DateStrFormatToCompare + " " +TimeStrFormat);
                        // only schedule reminders still ahead and meant for the user's current stage
                        if(DateTimeCurrent.compareTo(DateTimeCompare)<=0 && Arrays.asList(str_Stages).contains(UserStage)) {
                            // Each scheduled alarm gets a random request code from 0 to 50000. Two
                            // events that draw the same code share one PendingIntent, so the later
                            // one replaces the earlier.
                            RQS_1=randInt(0,50000);
                            setAlarm(context, calSet);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return ParsResponce;
    }

     /**
      * Request code for the next PendingIntent. It starts at 1 and is replaced before each
      * setAlarm call.
      */
     private int RQS_1 = 1;
        /**
         * Returns a value from min to max inclusive. Math.random() is below 1, so with 0 and 50000
         * the product stays below 50001 and the cast truncates it to at most 50000.
         */
        private int randInt(int min, int max) {
        return min + (int)(Math.random() * ((max - min) + 1));
       }


    /**
     * Schedules one broadcast to AlarmReceiver at targetCal's wall-clock time, carrying the title
     * field as the "title" extra. RQS_1 must already hold this alarm's request code.
     */
    private void setAlarm(Context context, Calendar targetCal){
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("title", title);


        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with the same request code and
        // receiver, and replaces its extras with this title.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RQS_1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first drops any alarm already set with this PendingIntent, so only the new
        // time remains.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP uses wall-clock milliseconds and wakes the device if it is asleep; a time
        // already past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
    }



}
