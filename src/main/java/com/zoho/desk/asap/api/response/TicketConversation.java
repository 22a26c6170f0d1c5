package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.HashMap;

/** The "data" list of a ticket's threads and comments, newest first, each with its "type". */
public class TicketConversation {

    @SerializedName("data")
    @Expose
    private ArrayList<HashMap> data = new ArrayList<>();

    public ArrayList<HashMap> getData() {
        return data;
    }

    public void setData(ArrayList<HashMap> data) {
        this.data = data;
    }

}
