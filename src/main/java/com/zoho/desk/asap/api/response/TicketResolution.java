/*
 * Gson-filled record of a ticket's resolution text, the time it last changed, kept as an unparsed
 * string, and the user who changed it.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** The resolution of a closed ticket. */
public class TicketResolution {

    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    /**
     * Filled from a nested JSON user object; it stays null when the response has no "modifiedBy"
     * key.
     */
    @SerializedName("modifiedBy")
    @Expose
    private ASAPUser modifiedBy;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public ASAPUser getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(ASAPUser modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

}
