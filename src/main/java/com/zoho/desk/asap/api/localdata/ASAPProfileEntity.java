package com.zoho.desk.asap.api.localdata;

/** One property of the signed-in user's profile, in the encrypted ProfileDetails table. */
public class ASAPProfileEntity {

    private long id;

    private String propName;

    private String propValue;

    public ASAPProfileEntity(String propName, String propValue) {
        this.propName = propName;
        this.propValue = propValue;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropValue() {
        return propValue;
    }
}
