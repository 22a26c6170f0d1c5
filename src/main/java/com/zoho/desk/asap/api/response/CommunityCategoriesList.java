/*
 * Wraps the top-level "data" array of CommunityCategory objects; each element can nest further
 * categories through getChild(), so walking this list alone does not visit nested entries.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of forum categories. */
public class CommunityCategoriesList {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityCategory> data = new ArrayList<>();

    public ArrayList<CommunityCategory> getData() {
        return data;
    }

    public void setData(ArrayList<CommunityCategory> data) {
        this.data = data;
    }

}
