/*
 * Describes one uploaded file with the keys size, name, createdTime, id, type and url. ZDGCChat
 * and ZDNewGCAttachment each hold one of these, and ZDGCFile holds a list of them. Every value,
 * including size and createdTime, stays a string exactly as received, with no parsing into numbers
 * or dates. Each value defaults to "" when its key is absent.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCAttachment {
    /**
     * Size is text, so a caller that compares or adds sizes must parse it first; an empty size
     * string will not parse as a number.
     */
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
        Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
        this.createdTime = createdTime;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSize(String size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.size = size;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
