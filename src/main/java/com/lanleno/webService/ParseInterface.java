/*
 * Declares the parsers that turn a raw server reply string into lists the screens use, either
 * typed model objects or String[] rows. Replies come from the request methods of
 * PostMethodInterface. ServerCommunication.doPost returns "" on any request failure it handles, so
 * an implementation may be handed an empty string.
 */
package com.lanleno.webService;

import android.content.Context;

import com.lanleno.objModel.Calendar_Bean;
import com.lanleno.objModel.Contact_John_Bean;
import com.lanleno.objModel.Ditician_Bean;
import com.lanleno.objModel.Graph_Bean;
import com.lanleno.objModel.LeaderBoardTodayBean;
import com.lanleno.objModel.LocalEventBean;
import com.lanleno.objModel.Map_Bean;
import com.lanleno.objModel.MyJourney_bean;
import com.lanleno.objModel.Surgeons_Bean;
import com.lanleno.objModel.UserBoardTodayBean;

import java.util.ArrayList;

public interface ParseInterface {

    ArrayList<Ditician_Bean> getDiticianModelParse(String result);

    /**
     * Each String[] carries one record; the order and count of its fields are fixed by the
     * implementation, not by this interface.
     */
    ArrayList<String[]> getRegistrationModelParse(String result);

    ArrayList<Surgeons_Bean> getSurgeonsModelParse(String result);

    ArrayList<String[]> getBeforeAfterRes(String result);

    ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(String result);

    ArrayList<Map_Bean> getMapModelParse(String result);

    ArrayList<Contact_John_Bean> getContactJohnModelParse(String result);

    ArrayList<String[]> getEditProfileModelParse(String result);

    ArrayList<Calendar_Bean> getCalendarModelParse(String result);

    ArrayList<String[]> getPreOpDietModelParse(String result);

    ArrayList<String[]> getReceipsModelParse(String result);

    ArrayList<MyJourney_bean> getMyjourneyModelParse(String result);

    ArrayList<String[]> getDischargePaperModelParse(String result);

    ArrayList<String[]> getAppointmentModelParse(String result);

    ArrayList<String[]> getBariatricModelParse(String result);

    ArrayList<String[]> getInvitationModelParse(String result);

    ArrayList<String[]> getWeighMeModelParse(String result);

    ArrayList<String[]> getMainMenuModelParse(String result);

    ArrayList<Graph_Bean> getGraph(String result);

    /**
     * Returns Ditician_Bean like getDiticianModelParse, so both replies share one model type.
     */
    ArrayList<Ditician_Bean> getSocialWorkerModelParse(String result);

    ArrayList<UserBoardTodayBean> getUserBoardToday(String result);

    ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String result);

    ArrayList<String[]> getaddToJoin(String result);

    /**
     * The only parser that takes a Context alongside the reply text.
     */
    ArrayList<LocalEventBean> getLocalNotificationParse(Context context, String response);
}
