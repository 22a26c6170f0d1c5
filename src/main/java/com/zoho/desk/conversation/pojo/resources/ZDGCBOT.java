package com.zoho.desk.conversation.pojo.resources;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The label set of one bot, as the resources call returns it.
 */
public class ZDGCBOT {
    @SerializedName("labels")
    private HashMap<String, String> labels = new HashMap<>();
    @SerializedName("version")
    private int version;

    public HashMap<String, String> getLabels() {
        return labels;
    }

    public int getVersion() {
        return version;
    }
}
