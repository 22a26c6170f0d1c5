/*
 * Stores one entry of the actions list in ZDGCInfoProperties as three strings: action, executeOn
 * and message. None of them is checked against a fixed set of values here. Each defaults to ""
 * when its key is absent.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCInfoAction {
    @SerializedName("action")
    private String action = "";

    @SerializedName("executeOn")
    private String executeOn = "";

    @SerializedName("message")
    private String message = "";

    public final String getAction() {
        return action;
    }

    public final String getExecuteOn() {
        return executeOn;
    }

    public final String getMessage() {
        return message;
    }

    public final void setAction(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public final void setExecuteOn(String executeOn) {
        Intrinsics.checkNotNullParameter(executeOn, "<set-?>");
        this.executeOn = executeOn;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
