/*
 * One layout row: an ordered list of ZDGCColumn cells plus an arrangement string. The string is
 * kept as received, and nothing here interprets it.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZDGCRow {
    @SerializedName("columns")
    private ArrayList<ZDGCColumn> columns = new ArrayList();

    /**
     * Defaults to "" when the JSON gives no arrangement.
     */
    @SerializedName("arrangement")
    private String arrangement = "";

    public final String getArrangement() {
        return arrangement;
    }

    public final ArrayList<ZDGCColumn> getColumns() {
        return columns;
    }

    public final void setArrangement(String arrangement) {
        Intrinsics.checkNotNullParameter(arrangement, "<set-?>");
        this.arrangement = arrangement;
    }

    public final void setColumns(ArrayList<ZDGCColumn> columns) {
        Intrinsics.checkNotNullParameter(columns, "<set-?>");
        this.columns = columns;
    }
}
