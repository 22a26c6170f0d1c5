/*
 * Gson-filled wrapper for a response whose "data" array holds a ticket's threads; getData returns
 * them in JSON order, or an empty list when the key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of a ticket's threads. */
public class TicketThreads {

    @SerializedName("data")
    @Expose
    private ArrayList<TicketThread> data = new ArrayList<>();

    public ArrayList<TicketThread> getData() {
        return data;
    }

    public void setData(ArrayList<TicketThread> data) {
        this.data = data;
    }

}
