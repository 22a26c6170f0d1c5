/*
 * Holds the sender of a chat message, read by Gson from the JSON keys name, id, type, service and
 * photoUrl. Every field starts as an empty string, so a key missing from the JSON reads back as ""
 * rather than null. Gson writes the fields directly, so the setters' null checks guard only calls
 * made from code.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCActor {
    @SerializedName("name")
    private String name = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("service")
    private String service = "";

    @SerializedName("photoUrl")
    private String photoUrl = "";

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final String getService() {
        return service;
    }

    public final String getType() {
        return type;
    }

    public final void setId(String id) {
        // checkNotNullParameter throws when given null. Each setter in this class uses the same
        // guard, so fields set through setters stay non-null.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPhotoUrl(String photoUrl) {
        Intrinsics.checkNotNullParameter(photoUrl, "<set-?>");
        this.photoUrl = photoUrl;
    }

    public final void setService(String service) {
        Intrinsics.checkNotNullParameter(service, "<set-?>");
        this.service = service;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
