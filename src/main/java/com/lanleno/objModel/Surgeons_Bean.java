/*
 * Holds one surgeon's listing as eleven text fields plus an int length, each with its own getter
 * and setter; no value is parsed or checked.
 */
package com.lanleno.objModel;

/**
 * One surgeon from getSurgeonsModelParse; length is the number of surgeons in the reply.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class Surgeons_Bean {
    private String surgeon_id = "";
    /**
     * image is kept as text only; nothing here loads or checks it.
     */
    private String image = "";
    private String name = "";
    private String title = "";
    private String business = "";
    private String phone_no = "";
    private String address = "";
    private String city = "";
    /**
     * pin is held as text, so any characters, leading zeros included, are kept as given.
     */
    private String pin = "";
    private String email = "";
    private String about = "";
    /**
     * length is the only non-text field and has no initializer, so it is 0 until setLength is
     * called; nothing here checks it against anything.
     */
    private int length;

    public Surgeons_Bean() {
    }

    public String getSurgeon_id() {
        return surgeon_id;
    }

    /**
     * Setters store the argument as given; passing null replaces the "" default, and the getter
     * then returns null.
     */
    public void setSurgeon_id(String surgeon_id) {
        this.surgeon_id = surgeon_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getLength() {
        return length;
    }

    /**
     * Any int is accepted, negatives included.
     */
    public void setLength(int length) {
        this.length = length;
    }
}
