package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

/**
 * Actor of a chat entry as read by Gson. Each field starts as "", so a key missing from the JSON
 * reads as an empty string, not null.
 */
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
        // Gson writes fields directly, so values parsed from JSON never pass through these
        // setters.
        sg2.h(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        sg2.h(name, "<set-?>");
        this.name = name;
    }

    public final void setPhotoUrl(String photoUrl) {
        sg2.h(photoUrl, "<set-?>");
        this.photoUrl = photoUrl;
    }

    public final void setService(String service) {
        sg2.h(service, "<set-?>");
        this.service = service;
    }

    public final void setType(String type) {
        sg2.h(type, "<set-?>");
        this.type = type;
    }
}
