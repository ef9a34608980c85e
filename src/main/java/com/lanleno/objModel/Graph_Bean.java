package com.lanleno.objModel;

/**
 * One weight entry (weight and its date, kept in month) or the start/target/current weights.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class Graph_Bean {
    /**
     * Weights are kept as received text. Arithmetic needs parsing, and an unset field is "", which
     * Float.parseFloat rejects.
     */
    private String start_weight = "";
    private String target_weight = "";
    private String current_weight = "";
    private String weight = "";
    private String month = "";

    public Graph_Bean() {
    }

    public String getStart_weight() {
        return start_weight;
    }

    public void setStart_weight(String start_weight) {
        this.start_weight = start_weight;
    }

    public String getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(String target_weight) {
        this.target_weight = target_weight;
    }

    public String getCurrent_weight() {
        return current_weight;
    }

    public void setCurrent_weight(String current_weight) {
        this.current_weight = current_weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
