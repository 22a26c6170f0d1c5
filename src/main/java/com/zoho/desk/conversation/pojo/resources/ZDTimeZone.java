package com.zoho.desk.conversation.pojo.resources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The time zone names of the resources call and their version.
 */
public class ZDTimeZone {
    @SerializedName("timeZones")
    private ArrayList<String> timeZones = new ArrayList<>();
    @SerializedName("version")
    private int version;

    public ArrayList<String> getTimeZones() {
        return timeZones;
    }

    public int getVersion() {
        return version;
    }
}
