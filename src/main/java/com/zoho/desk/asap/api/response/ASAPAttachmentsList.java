/*
 * Wraps the JSON "data" array of attachments.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "data" list of attachments. */
public class ASAPAttachmentsList {

    /**
     * Starts empty, so a response without "data" still gives a non-null list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ASAPAttachment> data = new ArrayList<>();

    public ArrayList<ASAPAttachment> getData() {
        return data;
    }

    public void setData(ArrayList<ASAPAttachment> data) {
        this.data = data;
    }

}
