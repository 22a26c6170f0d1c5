/*
 * A session row that Room maps to zd_gc_sessions and that Gson can read from or write to JSON. The
 * @SerializedName keys match the Java field names. Every String field starts as an empty string,
 * which fits the table's NOT NULL columns. Each setter rejects null through checkNotNullParameter,
 * but the public fields can also be assigned directly, and that path skips the check. sessionId is
 * the table's primary key.
 */
package com.zoho.gc.livechat.database;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCSessionEntity {
    @SerializedName("sessionId")
    public String sessionId = "";
    @SerializedName("scopeId")
    public String scopeId = "";
    @SerializedName("appId")
    public String appId = "";
    @SerializedName("wmsId")
    public String wmsId = "";
    /**
     * The insertion adapter stores this as 1 for true and 0 for false in the INTEGER column.
     */
    @SerializedName("isInitiated")
    public boolean isInitiated;
    @SerializedName("type")
    public String type = "";

    public final String getScopeId() {
        return this.scopeId;
    }

    public final void setScopeId(final String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        this.scopeId = scopeId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(final String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(final String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final String getWmsId() {
        return this.wmsId;
    }

    public final void setWmsId(final String wmsId) {
        Intrinsics.checkNotNullParameter(wmsId, "wmsId");
        this.wmsId = wmsId;
    }

    public final boolean isInitiated() {
        return this.isInitiated;
    }

    public final void setInitiated(final boolean isInitiated) {
        this.isInitiated = isInitiated;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(final String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
    }
}
