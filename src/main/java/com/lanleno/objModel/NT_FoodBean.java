/*
 * Carries one food's identity, brand, nutrient values, serving size, remote-database key and id,
 * and log fields as 26 text values. The only constructor fills them all by position, FIELDS names
 * them, and values() returns them in the same order, so FIELDS[i] labels values()[i] and a caller
 * can walk both arrays together to handle every field without naming each one. After construction
 * any field can be changed through its setter. values() reads the fields at call time, so it
 * reflects those changes. No value is parsed or checked.
 */
package com.lanleno.objModel;

/**
 * One food: a search result, a user-created food or a logged meal row. The 26 fields are set by the
 * constructor in the order the callers pass them; nf_date, nf_type and nf_totalItem are also set
 * when a food is logged. Every field has a getter, so a table can store the whole bean.
 */
public class NT_FoodBean {
    /**
     * These "" initial values never survive construction: the only constructor assigns every field
     * from its arguments, so a null argument leaves the field null.
     */
    private String id = "";
    private String item_id = "";
    private String item_name = "";
    private String brand_id = "";
    private String brand_name = "";
    /**
     * Nutrient amounts are text as given; "" or non-numeric text is kept unchanged, so any sum or
     * comparison needs parsing first.
     */
    private String nf_calories = "";
    private String nf_total_fat = "";
    private String nf_saturated_fat = "";
    private String nf_trans_fatty_acid = "";
    private String nf_polyunsaturated_fat = "";
    private String nf_monounsaturated_fat = "";
    private String nf_cholesterol = "";
    private String nf_sodium = "";
    private String nf_total_carbohydrate = "";
    private String nf_sugars = "";
    private String nf_protein = "";
    /**
     * The serving is split into quantity, unit and gram weight, each kept as separate text with no
     * conversion between them.
     */
    private String nf_serving_size_qty = "";
    private String nf_serving_size_unit = "";
    private String nf_serving_weight_grams = "";
    private String nf_remote_db_key = "";
    private String nf_remote_db_id = "";
    /**
     * nf_date, nf_day and nf_month are three independent texts; nothing here derives one from
     * another or checks that they agree.
     */
    private String nf_date = "";
    private String nf_day = "";
    private String nf_month = "";
    private String nf_type = "";
    private String nf_totalItem = "";

    /** The field names, in the constructor's order; values() gives the fields in this order. */
    public static final String[] FIELDS = {
            "id", "item_id", "item_name", "brand_id", "brand_name", "nf_calories", "nf_total_fat",
            "nf_saturated_fat", "nf_trans_fatty_acid", "nf_polyunsaturated_fat", "nf_monounsaturated_fat",
            "nf_cholesterol", "nf_sodium", "nf_total_carbohydrate", "nf_sugars", "nf_protein",
            "nf_serving_size_qty", "nf_serving_size_unit", "nf_serving_weight_grams", "nf_remote_db_key",
            "nf_remote_db_id", "nf_date", "nf_day", "nf_month", "nf_type", "nf_totalItem"};

    /**
     * All 26 parameters are Strings passed by position, so swapping two of them still compiles and
     * silently stores each value in the wrong field. Adding, removing or reordering a field means
     * changing this list, the assignments, FIELDS and values() together, or the name-value pairs
     * shift. For example, if values() gained a field right after item_name while FIELDS listed it
     * at the end, FIELDS[3], "brand_id", would label the new field's value.
     */
    public NT_FoodBean(String id, String item_id, String item_name, String brand_id,
                       String brand_name, String nf_calories, String nf_total_fat, String nf_saturated_fat,
                       String nf_trans_fatty_acid, String nf_polyunsaturated_fat, String nf_monounsaturated_fat, String nf_cholesterol,
                       String nf_sodium, String nf_total_carbohydrate, String nf_sugars, String nf_protein,
                       String nf_serving_size_qty, String nf_serving_size_unit, String nf_serving_weight_grams, String nf_remote_db_key,
                       String nf_remote_db_id, String nf_date, String nf_day, String nf_month,
                       String nf_type, String nf_totalItem) {
        // Each argument is stored as given, with no trimming or null check.
        this.id = id;
        this.item_id = item_id;
        this.item_name = item_name;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.nf_calories = nf_calories;
        this.nf_total_fat = nf_total_fat;
        this.nf_saturated_fat = nf_saturated_fat;
        this.nf_trans_fatty_acid = nf_trans_fatty_acid;
        this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
        this.nf_monounsaturated_fat = nf_monounsaturated_fat;
        this.nf_cholesterol = nf_cholesterol;
        this.nf_sodium = nf_sodium;
        this.nf_total_carbohydrate = nf_total_carbohydrate;
        this.nf_sugars = nf_sugars;
        this.nf_protein = nf_protein;
        this.nf_serving_size_qty = nf_serving_size_qty;
        this.nf_serving_size_unit = nf_serving_size_unit;
        this.nf_serving_weight_grams = nf_serving_weight_grams;
        this.nf_remote_db_key = nf_remote_db_key;
        this.nf_remote_db_id = nf_remote_db_id;
        this.nf_date = nf_date;
        this.nf_day = nf_day;
        this.nf_month = nf_month;
        this.nf_type = nf_type;
        this.nf_totalItem = nf_totalItem;
    }

    /** Every field, in the order of FIELDS. */
    public String[] values() {
        // A new array is built on each call, so changing its elements does not change the bean,
        // and a null field shows up as null. Its 26 entries follow FIELDS; for example, index 5 is
        // nf_calories and index 25 is nf_totalItem.
        return new String[] {
                id, item_id, item_name, brand_id, brand_name, nf_calories, nf_total_fat, nf_saturated_fat,
                nf_trans_fatty_acid, nf_polyunsaturated_fat, nf_monounsaturated_fat, nf_cholesterol,
                nf_sodium, nf_total_carbohydrate, nf_sugars, nf_protein, nf_serving_size_qty,
                nf_serving_size_unit, nf_serving_weight_grams, nf_remote_db_key, nf_remote_db_id, nf_date,
                nf_day, nf_month, nf_type, nf_totalItem};
    }

    /**
     * Getters return the field's current value, which is null only if null was passed to the
     * constructor or a setter.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getNf_calories() {
        return nf_calories;
    }

    public void setNf_calories(String nf_calories) {
        this.nf_calories = nf_calories;
    }

    public String getNf_total_fat() {
        return nf_total_fat;
    }

    public void setNf_total_fat(String nf_total_fat) {
        this.nf_total_fat = nf_total_fat;
    }

    public String getNf_saturated_fat() {
        return nf_saturated_fat;
    }

    public void setNf_saturated_fat(String nf_saturated_fat) {
        this.nf_saturated_fat = nf_saturated_fat;
    }

    public String getNf_trans_fatty_acid() {
        return nf_trans_fatty_acid;
    }

    public void setNf_trans_fatty_acid(String nf_trans_fatty_acid) {
        this.nf_trans_fatty_acid = nf_trans_fatty_acid;
    }

    public String getNf_polyunsaturated_fat() {
        return nf_polyunsaturated_fat;
    }

    public void setNf_polyunsaturated_fat(String nf_polyunsaturated_fat) {
        this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
    }

    public String getNf_monounsaturated_fat() {
        return nf_monounsaturated_fat;
    }

    public void setNf_monounsaturated_fat(String nf_monounsaturated_fat) {
        this.nf_monounsaturated_fat = nf_monounsaturated_fat;
    }

    public String getNf_cholesterol() {
        return nf_cholesterol;
    }

    public void setNf_cholesterol(String nf_cholesterol) {
        this.nf_cholesterol = nf_cholesterol;
    }

    public String getNf_sodium() {
        return nf_sodium;
    }

    public void setNf_sodium(String nf_sodium) {
        this.nf_sodium = nf_sodium;
    }

    public String getNf_total_carbohydrate() {
        return nf_total_carbohydrate;
    }

    public void setNf_total_carbohydrate(String nf_total_carbohydrate) {
        this.nf_total_carbohydrate = nf_total_carbohydrate;
    }

    public String getNf_sugars() {
        return nf_sugars;
    }

    public void setNf_sugars(String nf_sugars) {
        this.nf_sugars = nf_sugars;
    }

    public String getNf_protein() {
        return nf_protein;
    }

    public void setNf_protein(String nf_protein) {
        this.nf_protein = nf_protein;
    }

    public String getNf_serving_size_qty() {
        return nf_serving_size_qty;
    }

    public void setNf_serving_size_qty(String nf_serving_size_qty) {
        this.nf_serving_size_qty = nf_serving_size_qty;
    }

    public String getNf_serving_size_unit() {
        return nf_serving_size_unit;
    }

    public void setNf_serving_size_unit(String nf_serving_size_unit) {
        this.nf_serving_size_unit = nf_serving_size_unit;
    }

    public String getNf_serving_weight_grams() {
        return nf_serving_weight_grams;
    }

    public void setNf_serving_weight_grams(String nf_serving_weight_grams) {
        this.nf_serving_weight_grams = nf_serving_weight_grams;
    }

    /**
     * The remote key and id are held separately, and neither is checked against the other.
     */
    public String getNf_remote_db_key() {
        return nf_remote_db_key;
    }

    public void setNf_remote_db_key(String nf_remote_db_key) {
        this.nf_remote_db_key = nf_remote_db_key;
    }

    public String getNf_remote_db_id() {
        return nf_remote_db_id;
    }

    public void setNf_remote_db_id(String nf_remote_db_id) {
        this.nf_remote_db_id = nf_remote_db_id;
    }

    public String getNf_date() {
        return nf_date;
    }

    /**
     * Setting the date, like any setter, changes only this bean; an array obtained from values()
     * before this call keeps the old date.
     */
    public void setNf_date(String nf_date) {
        this.nf_date = nf_date;
    }

    public String getNf_day() {
        return nf_day;
    }

    public void setNf_day(String nf_day) {
        this.nf_day = nf_day;
    }

    public String getNf_month() {
        return nf_month;
    }

    public void setNf_month(String nf_month) {
        this.nf_month = nf_month;
    }

    public String getNf_type() {
        return nf_type;
    }

    /**
     * nf_type accepts any text; no set of allowed types is enforced here.
     */
    public void setNf_type(String nf_type) {
        this.nf_type = nf_type;
    }

    public String getNf_totalItem() {
        return nf_totalItem;
    }

    /**
     * nf_totalItem is text too, so a count such as "2" is stored as the string, not a number.
     */
    public void setNf_totalItem(String nf_totalItem) {
        this.nf_totalItem = nf_totalItem;
    }
}
