/*
 * Holds one score board entry that Gson fills from JSON: an id, a name, a description and the
 * points earned, each exposed by a plain getter and setter.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** One row of a track's score board. */
public class ASAPScoreBoard {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as a String, as the JSON supplies it; parse it before comparing or summing rows, since
     * "9" sorts after "10" as text.
     */
    @SerializedName("pointsEarned")
    @Expose
    private String pointsEarned;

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

    public String getPointsEarned() {
        return pointsEarned;
    }

    public void setPointsEarned(String pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

}
