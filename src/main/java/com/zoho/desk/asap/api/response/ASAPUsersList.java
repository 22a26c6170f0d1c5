/*
 * Wraps the "data" array of ASAPUser objects; the list starts empty so an absent key yields an
 * empty list, and getData() returns that same list, not a copy.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of users. */
public class ASAPUsersList {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPUser> data = new ArrayList<>();

    public ArrayList<ASAPUser> getData() {
        return data;
    }

    public void setData(ArrayList<ASAPUser> data) {
        this.data = data;
    }

}
