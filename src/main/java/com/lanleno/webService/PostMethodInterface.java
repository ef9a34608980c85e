/*
 * Declares one method per server request. Each takes the request's fields, mostly as strings and
 * in a few cases a number, a file or a food model, and returns the server's reply as raw text. A
 * matching ParseInterface method turns that text into objects. Calls do not depend on one another;
 * most are scoped by clinic_id, and many also by user_id.
 */
package com.lanleno.webService;

import com.lanleno.objModel.NT_FoodBean;

import java.io.File;

public interface PostMethodInterface {
    //Nutrition Tracker Apis

    String nut_Search(String SearchQuery);

    /**
     * searchType is the kind of search the caller asks for; the food search screen passes 2 or 1.
     */
    String nut_FoodSearch(String searchText, int searchType);

    /**
     * Looks up a product by its UPC code; pageNo picks the page of results.
     */
    String nut_UPCFoodSearch(String UPCcode, int pageNo);

    String nut_FoodServing(String findQuery, NT_FoodBean Food);

    String nut_FoodUpload(NT_FoodBean FoodToUpload);

    /**
     * The only call that sends a file; name travels with it.
     */
    String nut_shareData(File shareFile, String name);

    /**
     * The glass count and the date are both passed as text, so formatting them is the caller's
     * job.
     */
    String nut_WaterUpload(String glasses, String date);

    //Nutrition Tracker Apis End

    String registerUser(String clinic_id, String first_name, String last_name, String email, String phone, String start_weight, String target_weight,
                        String stage, String device_type, String device_token, String contact_me);

    String autoLoginForPN(String user_id, String auth_token, String auth_type);

    String DisCharge(String clinic_id, String menu_id, String user_id);

    String surdery_details(String clinic_id, String procedure_id, String patient_id, String language);

    String dischargeNewPost(String clinic_id);

    String preOfDietNewPost(String clinic_id);

    String counselor(String clinic_id, String note_id);

    String socialWorker(String clinic_id, String note_id);

    String ditician(String clinic_id);

    String surgeons(String clinic_id);

    /**
     * Records one checklist item; the check flag is passed as a string.
     */
    String discharge_content_check(String check_id, String content_id, String check, String user_id, String clinic_id);

    String beforeAndAfter(String clinic_id, String menu_id);

    String contact_john(String clinic_id);

    //weigh_me
    String weigh_me(String user_id, String clinic_id, String date, String weight);

    //add_appointment
    String appointment(String doctor_id, String user_id, String clinic_id, String notes, String app_date, String app_time, String app_type);

    String bariatric(String clinic_id);

    String map(String clinic_id);

    String mainMenu(String clinic_id, String user_id);

    String myJourney(String user_id);

    String receips(String clinic_id);

    String calendar(String clinic_id, String user_id);

    String graph_show(String clinic_id, String user_id);

    /**
     * Two overloads share this name. This one takes 11 arguments and no email; the next takes 12,
     * with email after last_name, so the argument count decides which one runs.
     */
    String edit_profile(String clinic_id, String location_id, String user_id, String first_name, String last_name, String phone, String start_weight, String target_weight,
                        String surgery_date, String surgery_type, String stage);

    String edit_profile(String clinic_id, String location_id, String user_id, String first_name, String last_name, String email, String phone, String start_weight, String target_weight,
                        String surgery_date, String surgery_type, String stage);

    /**
     * Looks up an existing user by clinic and email, sending the device token and device type as
     * well.
     */
    String allReadyExistgetUser(String clinic_id, String email, String device_token, String device_type);

    String invitation(String invite_type, String user_id, String clinic_id);


    String seminarEmail_stlukes(String clinic_id, String user_id);

    String seminarEmail(String clinic_id, String user_id);

    String supportGroup(String clinic_id, String menu_id);


    String supportGroupForAddloin(String clinic_id, String email);

    String requestPassword(String user_id, String clinic_id);

    //social-activity webservice

    String user_board(String clinic_id, String message);

    /**
     * User board calls take a user_id and differ only by period (today, weekly, monthly). The
     * leader board calls below take only clinic_id and add a yesterday period.
     */
    String user_board_today(String clinic_id, String user_id);

    String user_board_weekly(String clinic_id, String user_id);

    String user_board_monthly(String clinic_id, String user_id);

    String leader_board_today(String clinic_id);

    String leader_board_yesterday(String clinic_id);

    String leader_board_weekly(String clinic_id);

    String leader_board_monthly(String clinic_id);

    /**
     * Requests the clinic's events for one month ("month-year"); the reply is meant for
     * getLocalNotificationParse.
     */
    String localNotification(String clinic_id, String month);


}
