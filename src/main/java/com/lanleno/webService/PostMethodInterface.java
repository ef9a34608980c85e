package com.lanleno.webService;

import com.lanleno.objModel.NT_FoodBean;

import java.io.File;

/**
 * Each method sends one request and returns the raw response text, which is normally passed on to
 * the matching ParseInterface method.
 */
public interface PostMethodInterface {
    //Nutrition Tracker Apis

    String nut_Search(String SearchQuery);

    /**
     * pageNo selects which page of search results to fetch, so a caller that wants more results
     * asks again with the next page number.
     */
    String nut_FoodSearch(String FoodCategory, int pageNo);

    String nut_UPCFoodSearch(String UPCcode, int pageNo);

    String nut_FoodServing(String findQuery, NT_FoodBean Food);

    String nut_FoodUpload(NT_FoodBean FoodToUpload);

    String nut_shareData(File shareRequest, String UserToken);

    String nut_WaterUpload(String UserToken, String WaterToUpload);

    //Nutrition Tracker Apis End

    String registerUser(String User_Name, String User_Email, String User_Password, String rc_id, String device_Type, String auth_token, String fb_id,
                        String twitter_id, String facebook, String twitter, String account_type);

    String autoLoginForPN(String user_id, String auth_token, String auth_type);

    String DisCharge(String password, String discharge_type, String order);

    String surdery_details(String token, String procedure_id, String patient_id, String language);

    String dischargeNewPost(String discharge_paper);

    String preOfDietNewPost(String preOfDietString);

    String counselor(String type, String note_id);

    String socialWorker(String type, String note_id);

    String ditician(String type);

    String surgeons(String type);

    String discharge_content_check(String user_email, String user_password, String discharge_type, String discharge_order, String user_id);

    String beforeAndAfter(String value_part1, String value_part2);

    String contact_john(String value_part1);

    //weigh_me
    String weigh_me(String user_id, String auth_token, String weight, String notes);

    //add_appointment
    String appointment(String do_id, String user_id, String auth_token, String notes, String app_date, String app_time, String app_type);

    String bariatric(String auth_token);

    String map(String auth_token);

    String mainMenu(String user_id, String type);

    String myJourney(String auth_token);

    String receips(String auth_token);

    String calendar(String auth_token, String user_id);

    String graph_show(String auth_token, String user_id);

    /**
     * The two edit_profile overloads differ only in the extra weight argument, and because every
     * parameter is a String, an argument left out or put in the wrong place still compiles but
     * sends a shifted value.
     */
    String edit_profile(String edit_type, String user_id, String value_part2, String auth_token, String name, String height, String ext, String f_name,
                        String e_name, String l_name, String z);

    String edit_profile(String edit_type, String user_id, String value_part2, String auth_token, String name, String weight, String height, String ext, String f_name,
                        String e_name, String l_name, String z);

    String allReadyExistgetUser(String value_part1, String value_part2, String value_part3, String value_part4);

    String invitation(String invite_type, String user_id, String auth_token);


    String seminarEmail_stlukes(String email, String phone);

    String seminarEmail(String msg, String from_email);

    String supportGroup(String auth_token, String group_type);


    String supportGroupForAddloin(String auth_token, String group_id);

    String requestPassword(String user_id, String auth_token);

    //social-activity webservice

    String user_board(String authToken, String message);

    String user_board_today(String auth_token, String user_id);

    String user_board_weekly(String auth_token, String user_id);

    String user_board_monthly(String auth_token, String user_id);

    String leader_board_today(String auth_token);

    String leader_board_yesterday(String auth_token);

    String leader_board_weekly(String auth_token);

    String leader_board_monthly(String auth_token);

    /**
     * Requests the events for one date and one organisation id; the reply is meant for
     * getLocalNotificationParse.
     */
    String localNotification(String date, String oranrgId);


}
