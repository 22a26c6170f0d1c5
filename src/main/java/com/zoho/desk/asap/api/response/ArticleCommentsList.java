/*
 * Wraps the "data" array of ArticleComment objects; getData() hands back the live list, so adding
 * to it changes this object, and a JSON null replaces the empty default with null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of article comments. */
public class ArticleCommentsList {

    @SerializedName("data")
    @Expose
    private ArrayList<ArticleComment> data = new ArrayList<>();

    public ArrayList<ArticleComment> getData() {
        return data;
    }

    public void setData(ArrayList<ArticleComment> data) {
        this.data = data;
    }

}
