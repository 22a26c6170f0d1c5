/*
 * Gson reads the top-level "data" array into KBCategory objects, each of which may carry its own
 * nested child list.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of knowledge-base categories. */
public class KBCategoriesList {

    @SerializedName("data")
    @Expose
    private ArrayList<KBCategory> data = new ArrayList<>();

    public ArrayList<KBCategory> getData() {
        return data;
    }

    public void setData(ArrayList<KBCategory> data) {
        this.data = data;
    }

}
