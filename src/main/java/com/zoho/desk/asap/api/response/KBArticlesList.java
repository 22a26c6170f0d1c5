/*
 * Gson maps the "data" array into KBArticle objects; with no "data" key the list stays empty
 * rather than null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of articles. */
public class KBArticlesList {

    @SerializedName("data")
    @Expose
    private ArrayList<KBArticle> data = new ArrayList<>();

    public ArrayList<KBArticle> getData() {
        return data;
    }

    public void setData(ArrayList<KBArticle> data) {
        this.data = data;
    }

}
