/*
 * Gson-filled section of a ticket form: an id, a name, a custom-section flag and the TicketField
 * objects it groups, in the order the JSON lists them.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A section of the ticket form. */
public class TicketSection {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sectionName")
    @Expose
    private String sectionName;
    /**
     * A primitive flag, so it reads false when the key is absent.
     */
    @SerializedName("isCustomSection")
    @Expose
    private boolean isCustomSection;
    /**
     * Starts empty, so a section without fields gives an empty list rather than null unless the
     * JSON sends an explicit null.
     */
    @SerializedName("fields")
    @Expose
    private ArrayList<TicketField> fields = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean isCustomSection() {
        return isCustomSection;
    }

    public void setCustomSection(boolean isCustomSection) {
        this.isCustomSection = isCustomSection;
    }

    public ArrayList<TicketField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<TicketField> fields) {
        this.fields = fields;
    }

}
