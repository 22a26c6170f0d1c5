/*
 * Holds the result of an upload as Gson parses it. The id is what later create and update calls
 * refer to when they attach the file. Unlike ASAPAttachment, it has no url, preview or client-side
 * state fields.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** What an upload returns: the id to send with the ticket, topic or comment. */
public class ASAPAttachmentUploadResponse {

    /**
     * Every field, including size and createdTime, is a string, so no number or date conversion
     * happens during parsing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("creatorId")
    @Expose
    private String creatorId;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

}
