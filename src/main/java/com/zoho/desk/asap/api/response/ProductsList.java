/*
 * Gson maps the response's "data" array into Product objects; when the key is absent the list
 * stays empty instead of null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of products. */
public class ProductsList {

    @SerializedName("data")
    @Expose
    private ArrayList<Product> data = new ArrayList<>();

    public ArrayList<Product> getData() {
        return data;
    }

    public void setData(ArrayList<Product> data) {
        this.data = data;
    }

}
