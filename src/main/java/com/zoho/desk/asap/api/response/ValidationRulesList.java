/*
 * Gson-filled wrapper for a response whose "data" array holds validation rules; getData returns
 * them in JSON order, or an empty list when the key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of validation rules. */
public class ValidationRulesList {

    @SerializedName("data")
    @Expose
    private ArrayList<ValidationRule> data = new ArrayList<>();

    public ArrayList<ValidationRule> getData() {
        return data;
    }

    public void setData(ArrayList<ValidationRule> data) {
        this.data = data;
    }

}
