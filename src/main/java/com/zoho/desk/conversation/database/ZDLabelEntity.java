package com.zoho.desk.conversation.database;

/**
 * One row of the ZDLabelEntity table: a label key and its text.
 */
public class ZDLabelEntity {
    private String key = "";
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
