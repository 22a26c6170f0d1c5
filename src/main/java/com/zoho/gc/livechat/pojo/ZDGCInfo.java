package com.zoho.gc.livechat.pojo;

import com.valvirio.android.sg2;
import com.google.gson.annotations.SerializedName;

/**
 * Info object read by Gson. properties starts as an empty ZDGCInfoProperties, so getProperties()
 * is non-null unless the JSON sends "properties": null.
 */
public final class ZDGCInfo {
    @SerializedName("serverUrl")
    private String serverUrl = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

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

    /**
     * Defaults to "". Anything building a request from it must handle the empty case.
     */
    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setDescription(String description) {
        sg2.h(description, "<set-?>");
        this.description = description;
    }

    public final void setName(String name) {
        sg2.h(name, "<set-?>");
        this.name = name;
    }

    public final void setProperties(ZDGCInfoProperties properties) {
        sg2.h(properties, "<set-?>");
        this.properties = properties;
    }

    public final void setServerUrl(String serverUrl) {
        sg2.h(serverUrl, "<set-?>");
        this.serverUrl = serverUrl;
    }
}
