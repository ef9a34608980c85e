/*
 * Holds one row of a user board as nine text fields, each with a getter and setter: name, image,
 * last sync, steps, calories, their goals, weight and an improve value.
 */
package com.lanleno.objModel;

/**
 * One user-board row from getUserBoardToday.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class UserBoardTodayBean {
    private String username = "";
    private String improve = "";
    /**
     * Steps, calories, their goals and weight are text, so nothing here parses them or compares a
     * value with its goal; "" stays "".
     */
    private String step = "";
    private String stepgoal = "";
    private String userimage = "";
    /**
     * last_sync is plain text with no date format enforced.
     */
    private String last_sync = "";
    private String calories = "";
    private String caloriesgoal = "";
    private String weight = "";

    public UserBoardTodayBean() {
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store the argument as given, so null replaces the "" default.
     */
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

    public String getStepgoal() {
        return stepgoal;
    }

    public void setStepgoal(String stepgoal) {
        this.stepgoal = stepgoal;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getCaloriesgoal() {
        return caloriesgoal;
    }

    public void setCaloriesgoal(String caloriesgoal) {
        this.caloriesgoal = caloriesgoal;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
