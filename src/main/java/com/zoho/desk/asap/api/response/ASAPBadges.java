/*
 * Holds the "data" array of ASAPBadge entries that Gson reads from a response. The list starts
 * empty, so a response without the key still leaves an empty list rather than null.
 */
package com.zoho.desk.asap.api.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ASAPBadges {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPBadge> data = new ArrayList<>();

    public final ArrayList<ASAPBadge> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ASAPBadge> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }
}
