/*
 * Maps a layout's "rows" array to ZDGCRow objects. Each row in turn holds ZDGCColumn cells, which
 * gives a row-by-column grid.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZDGCLayouts {
    @SerializedName("rows")
    private ArrayList<ZDGCRow> rows = new ArrayList();

    public final ArrayList<ZDGCRow> getRows() {
        return rows;
    }

    public final void setRows(ArrayList<ZDGCRow> rows) {
        Intrinsics.checkNotNullParameter(rows, "<set-?>");
        this.rows = rows;
    }
}
