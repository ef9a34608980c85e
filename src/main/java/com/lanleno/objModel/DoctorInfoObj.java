package com.lanleno.objModel;

/**
 * The clinic's bariatric doctor, filled by getBariatricModelParse.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class DoctorInfoObj {
    /**
     * A blank bean shows an empty name and title rather than null.
     */
    private String first_name = "";
    private String last_name = "";
    private String image = "";
    private String title = "";

    public DoctorInfoObj() {
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Setters store what they get, so a null passed in breaks the never-null rule.
     */
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
