/*
 * Gson-filled wrapper for a response whose "data" array holds tickets; getData returns them in
 * JSON order, or an empty list when the key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of tickets. */
public class TicketsList {

    @SerializedName("data")
    @Expose
    private ArrayList<Ticket> data = new ArrayList<>();

    public ArrayList<Ticket> getData() {
        return data;
    }

    public void setData(ArrayList<Ticket> data) {
        this.data = data;
    }

}
