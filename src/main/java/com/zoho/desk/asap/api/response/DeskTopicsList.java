/*
 * Gson fills data from the "data" array of CommunityTopic objects and count from the "count"
 * number.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of community topics; for the drafts, also their "count". */
public class DeskTopicsList {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityTopic> data = new ArrayList<>();

    /**
     * Stays 0 when the key is absent or null, so it cannot be told apart from a real count of
     * zero.
     */
    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<CommunityTopic> getData() {
        return data;
    }

    public void setData(ArrayList<CommunityTopic> data) {
        this.data = data;
    }

}
