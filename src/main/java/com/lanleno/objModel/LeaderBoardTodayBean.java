/*
 * Holds one leader-board row, all as text: the user's name, id and image, steps, improvement and
 * last sync. Nothing is parsed or checked here, so any caller that sorts or adds steps must
 * convert the strings itself.
 */
package com.lanleno.objModel;

/**
 * One leader-board row from getLeaderBoardToday.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class LeaderBoardTodayBean {
    private String username = "";
    private String improve = "";
    /**
     * Kept as a String, so comparing two rows' steps as text would order "9" after "10".
     */
    private String step = "";
    private String image = "";
    private String last_sync = "";
    private String user_id = "";

    public LeaderBoardTodayBean() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
