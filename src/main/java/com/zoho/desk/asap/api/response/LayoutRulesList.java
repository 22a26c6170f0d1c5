/*
 * Gson maps the "data" array into LayoutRule objects, and the list stays empty, not null, when the
 * key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of layout rules. */
public class LayoutRulesList {

    @SerializedName("data")
    @Expose
    private ArrayList<LayoutRule> data = new ArrayList<>();

    public ArrayList<LayoutRule> getData() {
        return data;
    }

    public void setData(ArrayList<LayoutRule> data) {
        this.data = data;
    }

}
