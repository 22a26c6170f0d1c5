/*
 * Holds the "data" array of ASAPScoreBoard entries read by Gson. getData returns the stored list
 * itself, not a copy, and setData rejects null with a Kotlin check that throws.
 */
package com.zoho.desk.asap.api.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ASAPScoreBoards {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPScoreBoard> data = new ArrayList<>();

    public final ArrayList<ASAPScoreBoard> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ASAPScoreBoard> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }
}
