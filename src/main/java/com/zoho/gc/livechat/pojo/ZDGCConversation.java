/*
 * Wraps one page of conversation records as untyped maps under "data", plus the isHasMore flag.
 * The flag tells whether more records remain to load.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ZDGCConversation {
    @SerializedName("data")
    private ArrayList<Hashtable<String, Object>> data = new ArrayList();

    /**
     * Gson maps the JSON key "isHasMore" to this field, while Java callers use isHasMore() and
     * setHasMore(). The flag is false when the key is absent.
     */
    @SerializedName("isHasMore")
    private boolean isHasMore;

    public final ArrayList<Hashtable<String, Object>> getData() {
        return data;
    }

    public final boolean isHasMore() {
        return isHasMore;
    }

    public final void setData(ArrayList<Hashtable<String, Object>> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setHasMore(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }
}
