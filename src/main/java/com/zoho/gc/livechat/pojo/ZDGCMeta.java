/*
 * A single name/value string pair, used in the meta list of ZDGCChat. Both parts default to ""
 * when their keys are missing.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCMeta {
    @SerializedName("name")
    private String name = "";

    @SerializedName("value")
    private String value = "";

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
