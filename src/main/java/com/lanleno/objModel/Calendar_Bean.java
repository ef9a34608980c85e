/*
 * Holds one calendar event as text fields plus an int length. A parser sets the values through the
 * setters, and screens read them back through the getters. Setters store whatever they are given,
 * null included, so the no-null default holds only for fields that were never set to null.
 */
package com.lanleno.objModel;

/**
 * One calendar event from getCalendarModelParse.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class Calendar_Bean {
    private String id = "";
    private String time = "";
    private String title = "";
    private String day = "";
    private String date = "";
    private String where = "";
    private String description = "";
    /**
     * The only non-String field, so it starts at 0. The bean does not derive it from any of its
     * text fields.
     */
    private int length;

    public Calendar_Bean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
