/*
 * Gson maps the response's "data" array into Department objects; an absent key keeps the empty
 * list set at construction.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of departments. */
public class DepartmentsList {

    @SerializedName("data")
    @Expose
    private ArrayList<Department> data = new ArrayList<>();

    public ArrayList<Department> getData() {
        return data;
    }

    public void setData(ArrayList<Department> data) {
        this.data = data;
    }

}
