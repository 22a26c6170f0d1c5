/*
 * Pairs a type string and an appId with a message body held as an untyped Hashtable. The body's
 * keys are chosen by whoever builds the message.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.Hashtable;

public final class ZDGCMessage {
    @SerializedName("type")
    private String type = "";

    /**
     * A Hashtable throws on a null key or value, so every entry put into this body must be
     * non-null.
     */
    @SerializedName("message")
    private Hashtable<String, Object> message = new Hashtable();

    @SerializedName("appId")
    private String appId = "";

    public final String getAppId() {
        return appId;
    }

    public final Hashtable<String, Object> getMessage() {
        return message;
    }

    public final String getType() {
        return type;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setMessage(Hashtable<String, Object> message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
