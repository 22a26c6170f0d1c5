package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

/**
 * Attachment details as read by Gson. size and createdTime are kept as the raw strings received,
 * so any numeric or date use must parse them first. A missing key leaves "".
 */
public final class ZDGCAttachment {
    @SerializedName("size")
    private String size = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("createdTime")
    private String createdTime = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("url")
    private String url = "";

    public final String getCreatedTime() {
        return createdTime;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSize() {
        return size;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setCreatedTime(String createdTime) {
        sg2.h(createdTime, "<set-?>");
        this.createdTime = createdTime;
    }

    public final void setId(String id) {
        sg2.h(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        sg2.h(name, "<set-?>");
        this.name = name;
    }

    public final void setSize(String size) {
        sg2.h(size, "<set-?>");
        this.size = size;
    }

    public final void setType(String type) {
        sg2.h(type, "<set-?>");
        this.type = type;
    }

    public final void setUrl(String url) {
        sg2.h(url, "<set-?>");
        this.url = url;
    }
}
