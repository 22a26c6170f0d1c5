/*
 * Gson-filled body of a ticket form: the "sections" array mapped to TicketSection objects, in the
 * order the JSON gives, and empty when the key is missing.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The sections of a ticket form. */
public class TicketFormData {

    @SerializedName("sections")
    @Expose
    private ArrayList<TicketSection> sections = new ArrayList<>();

    public ArrayList<TicketSection> getSections() {
        return sections;
    }

    public void setSections(ArrayList<TicketSection> sections) {
        this.sections = sections;
    }

}
