package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/** The "data" list of a ticket's threads and comments, newest first, each with its "type". */
public class TicketConversation {

    @SerializedName("data")
    @Expose
    private ArrayList<JsonObject> data = new ArrayList<>();

    public ArrayList<JsonObject> getData() {
        return data;
    }

    public void setData(ArrayList<JsonObject> data) {
        this.data = data;
    }

}
