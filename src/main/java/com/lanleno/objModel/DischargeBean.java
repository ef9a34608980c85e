package com.lanleno.objModel;

/**
 * One row of the discharge checklist; check is "1" when the row is ticked.
 * Every String field starts as "", so a blank bean's getters never return null.
 */
public class DischargeBean {
    private String id = "";
    private String content = "";
    /**
     * A new bean's check is "", not "1", so a row starts unticked.
     */
    private String check = "";
    /**
     * check_id is kept apart from id; nothing here sets one from the other.
     */
    private String check_id = "";

    public DischargeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getCheck_id() {
        return check_id;
    }

    public void setCheck_id(String check_id) {
        this.check_id = check_id;
    }
}
