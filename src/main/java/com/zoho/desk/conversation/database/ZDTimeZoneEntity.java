package com.zoho.desk.conversation.database;

/**
 * One row of the ZDTimeZoneEntity table: a time zone name.
 */
public class ZDTimeZoneEntity {
    private String timeZones = "";

    public String getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(String timeZones) {
        this.timeZones = timeZones;
    }
}
