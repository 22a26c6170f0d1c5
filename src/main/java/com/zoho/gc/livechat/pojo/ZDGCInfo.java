/*
 * Holds a descriptor with serverUrl, name, description and a nested ZDGCInfoProperties. That
 * nested object carries the flow ids, greeting texts and ZDGCInfoAction list. The strings default
 * to "" and the properties to an empty instance, so chained calls such as
 * getProperties().getActions() do not hit null.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ZDGCInfo {
    @SerializedName("serverUrl")
    private String serverUrl = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

    /**
     * Starts as a fresh ZDGCInfoProperties whose lists are empty and whose strings are "".
     */
    @SerializedName("properties")
    private ZDGCInfoProperties properties = new ZDGCInfoProperties();

    public final String getDescription() {
        return description;
    }

    public final String getName() {
        return name;
    }

    public final ZDGCInfoProperties getProperties() {
        return properties;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProperties(ZDGCInfoProperties properties) {
        Intrinsics.checkNotNullParameter(properties, "<set-?>");
        this.properties = properties;
    }

    public final void setServerUrl(String serverUrl) {
        Intrinsics.checkNotNullParameter(serverUrl, "<set-?>");
        this.serverUrl = serverUrl;
    }
}
