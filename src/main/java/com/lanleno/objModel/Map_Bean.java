package com.lanleno.objModel;

/**
 * The clinic's location from getMapModelParse.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class Map_Bean {
    private String title = "";
    /**
     * Coordinates stay text and go straight into MapViewPage's geo URI; an empty latitude there
     * means no location was loaded.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";

    public Map_Bean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
