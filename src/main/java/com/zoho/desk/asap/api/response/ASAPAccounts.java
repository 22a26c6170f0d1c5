/*
 * Wraps the JSON "data" array of accounts.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of accounts. */
public class ASAPAccounts {

    /**
     * Starts as an empty list, so a response without a "data" key still gives a non-null list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ASAPAccount> data = new ArrayList<>();

    public ArrayList<ASAPAccount> getData() {
        return data;
    }

    public void setData(ArrayList<ASAPAccount> data) {
        this.data = data;
    }

}
