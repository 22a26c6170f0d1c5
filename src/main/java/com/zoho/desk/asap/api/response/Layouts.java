/*
 * Gson reads the "data" array into Layout objects; a response without that key leaves the list
 * empty.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of layouts. */
public class Layouts {

    @SerializedName("data")
    @Expose
    private ArrayList<Layout> data = new ArrayList<>();

    public ArrayList<Layout> getData() {
        return data;
    }

    public void setData(ArrayList<Layout> data) {
        this.data = data;
    }

}
