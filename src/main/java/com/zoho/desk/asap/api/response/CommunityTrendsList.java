/*
 * Gson turns each element of the "data" array into one string map, keeping the element's keys as
 * sent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/** A community user's topics and comments per period. */
public class CommunityTrendsList {

    /**
     * Numbers arrive as text, so a value of 3 is stored as "3".
     */
    @SerializedName("data")
    @Expose
    private ArrayList<HashMap<String, String>> data = new ArrayList<>();

    public ArrayList<HashMap<String, String>> getData() {
        return data;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

}
