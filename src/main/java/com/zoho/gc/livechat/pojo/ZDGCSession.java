/*
 * Holds session identifiers (id, sessionId, scopeId, appId) along with untyped data records and a
 * raw user JsonObject. Unlike most classes here, data and user have no initial value, and their
 * setters accept null. Callers must therefore expect null from getData and getUser.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ZDGCSession {
    /**
     * Null until the JSON or setData supplies a list. Iterating getData() without a null check
     * fails on a session that has no data key.
     */
    @SerializedName("data")
    private ArrayList<Hashtable<String, Object>> data;

    @SerializedName("id")
    private String id = "";

    @SerializedName("sessionId")
    private String sessionId = "";

    @SerializedName("scopeId")
    private String scopeId = "";

    /**
     * Kept as a raw JsonObject rather than a ZDGCUser, so its fields are read by key. It is null
     * when absent.
     */
    @SerializedName("user")
    private JsonObject user;

    @SerializedName("appId")
    private String appId = "";

    public final String getAppId() {
        return appId;
    }

    public final ArrayList<Hashtable<String, Object>> getData() {
        return data;
    }

    public final String getId() {
        return id;
    }

    public final String getScopeId() {
        return scopeId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final JsonObject getUser() {
        return user;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        this.appId = appId;
    }

    /**
     * No null guard, so passing null clears the data.
     */
    public final void setData(ArrayList<Hashtable<String, Object>> data) {
        this.data = data;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setScopeId(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "<set-?>");
        this.scopeId = scopeId;
    }

    public final void setSessionId(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
        this.sessionId = sessionId;
    }

    /**
     * Accepts null, which leaves the session without a user.
     */
    public final void setUser(JsonObject user) {
        this.user = user;
    }
}
