/*
 * Gson-filled wrapper for a response whose "data" array holds ticket form fields; getData returns
 * that list, and it is empty when the key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of ticket fields. */
public class TicketFieldsList {

    @SerializedName("data")
    @Expose
    private ArrayList<TicketField> data = new ArrayList<>();

    public ArrayList<TicketField> getData() {
        return data;
    }

    public void setData(ArrayList<TicketField> data) {
        this.data = data;
    }

}
