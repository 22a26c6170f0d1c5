/*
 * Holds a badge record with plain string fields.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A badge a community user earned. */
public class ASAPBadge {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    /**
     * earnedTime is kept as the raw string from the response, and nothing here parses it.
     */
    @SerializedName("earnedTime")
    @Expose
    private String earnedTime;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEarnedTime() {
        return earnedTime;
    }

    public void setEarnedTime(String earnedTime) {
        this.earnedTime = earnedTime;
    }

}
