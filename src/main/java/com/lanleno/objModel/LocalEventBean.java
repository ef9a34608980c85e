/*
 * Holds one clinic event with its id, title, type, stage, description and where, and several time
 * fields. The bean keeps eventDate, startTime, date, day and time as separate strings and never
 * derives one from another. The parser decides what each one holds, and all are returned exactly
 * as set.
 */
package com.lanleno.objModel;

/**
 * One clinic event from getLocalNotificationParse.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class LocalEventBean {
    private String id = "";
    private String description = "";
    private String title = "";
    private String type = "";
    /**
     * Independent of date, day and time: changing one of them leaves the others as they were.
     */
    private String eventDate = "";
    private String startTime = "";
    private String where = "";
    private String date = "";
    private String day = "";
    private String time = "";
    /**
     * Plain text with no fixed set of values checked here.
     */
    private String stage = "";

    public LocalEventBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
