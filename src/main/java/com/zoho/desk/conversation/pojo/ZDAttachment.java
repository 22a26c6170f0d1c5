/*
 * Gson model of an attachment, read from the JSON keys name, url, type and size. Each field starts
 * as an empty string, so a key missing from the JSON reads back as empty. Only url has a setter,
 * so it alone can change after parsing.
 */
package com.zoho.desk.conversation.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The attachment an ATTACHMENT message carries in its typeObject.
 */
public class ZDAttachment {
    @SerializedName("name")
    private String name = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("size")
    private String size = "";

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
