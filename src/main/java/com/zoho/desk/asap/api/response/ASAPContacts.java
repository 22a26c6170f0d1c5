/*
 * Wraps the "data" array so Gson turns a response into ASAPContact objects; an absent key leaves
 * the empty list, but a JSON null sets it to null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of contacts. */
public class ASAPContacts {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPContact> data = new ArrayList<>();

    public ArrayList<ASAPContact> getData() {
        return data;
    }

    public void setData(ArrayList<ASAPContact> data) {
        this.data = data;
    }

}
