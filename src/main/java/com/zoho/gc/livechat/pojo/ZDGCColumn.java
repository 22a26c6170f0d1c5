/*
 * Models one cell of a layout row, with an id, a type string and three free-form maps (text, html,
 * input). Which map matters is not decided here; callers read the type and pick. Gson fills Object
 * values with strings, Doubles, Booleans, lists or maps, so a JSON integer such as 3 reads back as
 * 3.0.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public final class ZDGCColumn {
    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Each of the three maps defaults to an empty HashMap. A missing key therefore gives a map
     * whose lookups return null, rather than a null map.
     */
    @SerializedName("text")
    private HashMap<String, Object> text = new HashMap();

    @SerializedName("html")
    private HashMap<String, Object> html = new HashMap();

    @SerializedName("input")
    private HashMap<String, Object> input = new HashMap();

    public final HashMap<String, Object> getHtml() {
        return html;
    }

    public final String getId() {
        return id;
    }

    public final HashMap<String, Object> getInput() {
        return input;
    }

    public final HashMap<String, Object> getText() {
        return text;
    }

    public final String getType() {
        return type;
    }

    public final void setHtml(HashMap<String, Object> html) {
        Intrinsics.checkNotNullParameter(html, "<set-?>");
        this.html = html;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setInput(HashMap<String, Object> input) {
        Intrinsics.checkNotNullParameter(input, "<set-?>");
        this.input = input;
    }

    public final void setText(HashMap<String, Object> text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
