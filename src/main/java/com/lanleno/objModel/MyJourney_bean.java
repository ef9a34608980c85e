/*
 * Holds eleven text values about one user, covering name, contact details, start, end and current
 * weight, surgery date and type, journey text and a location id, each behind its own getter and
 * setter. No value is parsed, checked or derived from another, so the bean keeps whatever text it
 * was last given.
 */
package com.lanleno.objModel;

/**
 * The user's journey profile from getMyjourneyModelParse.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class MyJourney_bean {
    private String name = "";
    private String last_name = "";
    private String email = "";
    private String phone_no = "";
    /**
     * The three weights are kept as text, so "" and non-numeric text are stored unchanged;
     * anything that computes with them must parse them first.
     */
    private String startWeight = "";
    private String endWeight = "";
    /**
     * The date is plain text; no format is enforced here.
     */
    private String surgery_date = "";
    private String journey = "";
    private String current_weight = "";
    private String surgery_type = "";
    private String locationId = "";

    public MyJourney_bean() {
    }

    public String getName() {
        return name;
    }

    /**
     * Setters store the argument as given, so passing null replaces the "" default and the getter
     * then returns null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getStartWeight() {
        return startWeight;
    }

    public void setStartWeight(String startWeight) {
        this.startWeight = startWeight;
    }

    public String getEndWeight() {
        return endWeight;
    }

    public void setEndWeight(String endWeight) {
        this.endWeight = endWeight;
    }

    public String getSurgery_date() {
        return surgery_date;
    }

    public void setSurgery_date(String surgery_date) {
        this.surgery_date = surgery_date;
    }

    public String getJourney() {
        return journey;
    }

    public void setJourney(String journey) {
        this.journey = journey;
    }

    public String getCurrent_weight() {
        return current_weight;
    }

    public void setCurrent_weight(String current_weight) {
        this.current_weight = current_weight;
    }

    public String getSurgery_type() {
        return surgery_type;
    }

    public void setSurgery_type(String surgery_type) {
        this.surgery_type = surgery_type;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
