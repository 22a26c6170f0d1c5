package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

/**
 * A name/value string pair, as held in ZDGCChat.meta. Both values default to "" when absent.
 */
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
        sg2.h(name, "<set-?>");
        this.name = name;
    }

    public final void setValue(String value) {
        sg2.h(value, "<set-?>");
        this.value = value;
    }
}
