/*
 * Gson maps the response's "data" array into this list of CommunityTopicComment objects.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of topic comments. */
public class CommunityTopicComments {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityTopicComment> data = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<CommunityTopicComment> getData() {
        return data;
    }

    public void setData(ArrayList<CommunityTopicComment> data) {
        this.data = data;
    }

}
