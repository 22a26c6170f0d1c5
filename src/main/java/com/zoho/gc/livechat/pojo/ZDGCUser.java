/*
 * Identifies a user by wmsId, id and type, all kept as strings. Each defaults to "" when its key
 * is absent.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCUser {
    @SerializedName("wmsId")
    private String wmsId = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final String getWmsId() {
        return wmsId;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWmsId(String wmsId) {
        Intrinsics.checkNotNullParameter(wmsId, "<set-?>");
        this.wmsId = wmsId;
    }
}
