package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of community topics. */
public class DeskTopicsList {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityTopic> data = new ArrayList<>();

    public ArrayList<CommunityTopic> getData() {
        return data;
    }

    public void setData(ArrayList<CommunityTopic> data) {
        this.data = data;
    }

}
