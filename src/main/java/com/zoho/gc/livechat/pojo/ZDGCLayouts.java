package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Layout made of rows, each holding its own columns. A missing "rows" key leaves an empty list.
 */
public final class ZDGCLayouts {
    @SerializedName("rows")
    private ArrayList<ZDGCRow> rows = new ArrayList();

    public final ArrayList<ZDGCRow> getRows() {
        return rows;
    }

    public final void setRows(ArrayList<ZDGCRow> rows) {
        sg2.h(rows, "<set-?>");
        this.rows = rows;
    }
}
