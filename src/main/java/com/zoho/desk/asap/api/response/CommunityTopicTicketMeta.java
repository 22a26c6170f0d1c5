/*
 * Carries the ticket details attached to a community topic; Gson copies the four JSON keys into
 * string fields, and the accessors only read or replace them.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** The ticket a topic was raised from or turned into. */
public class CommunityTopicTicketMeta {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as text even when the JSON sends a number, since Gson's string reading turns a JSON
     * 1024 into "1024".
     */
    @SerializedName("ticketNumber")
    @Expose
    private String ticketNumber;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("webUrl")
    @Expose
    private String webUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
