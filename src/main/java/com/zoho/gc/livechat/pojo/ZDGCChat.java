/*
 * Carries one chat entry as Gson reads it. Typed parts (actor, attachment, meta) sit beside raw
 * JsonObject trees (layout, action, text, info, externalInfo) that callers must read key by key
 * themselves. Every object field except attachment starts as an empty instance, so absent keys
 * yield empty objects or "" instead of null. Gson sets fields by reflection, so a JSON null can
 * still land in any field, even though the setters refuse null.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZDGCChat {
    /**
     * A primitive that falls back to false when the key is absent; the setter needs no null guard.
     */
    @SerializedName("showLoading")
    private boolean showLoading;

    /**
     * An untyped JSON tree. Unlike ZDGCLayouts, its rows and columns are not mapped, so a caller
     * that wants ZDGCRow objects must convert this tree itself.
     */
    @SerializedName("layout")
    private JsonObject layout = new JsonObject();

    @SerializedName("action")
    private JsonObject action = new JsonObject();

    @SerializedName("text")
    private JsonObject text = new JsonObject();

    @SerializedName("info")
    private JsonObject info = new JsonObject();

    /**
     * Has no initializer, so it is null whenever the JSON has no attachment key. Callers must
     * check for null before reading it.
     */
    @SerializedName("attachment")
    private ZDGCAttachment attachment;

    /**
     * The JSON key is "id", but the Java name is messageId. Renaming either side breaks the
     * mapping.
     */
    @SerializedName("id")
    private String messageId = "";

    /**
     * Filled from the JSON key "displayMessage", not "message".
     */
    @SerializedName("displayMessage")
    private String message = "";

    @SerializedName("createdTime")
    private String createdTime = "";

    /**
     * Defaults to an actor whose fields are all "". A chat without an actor key still yields a
     * non-null actor with empty name and id.
     */
    @SerializedName("actor")
    private ZDGCActor actor = new ZDGCActor();

    @SerializedName("type")
    private String type = "";

    @SerializedName("direction")
    private String direction = "";

    @SerializedName("status")
    private String status = "";

    /**
     * Each ZDGCMeta in this list is a name/value pair of strings. The list is empty, not null,
     * when the key is missing.
     */
    @SerializedName("meta")
    private ArrayList<ZDGCMeta> meta = new ArrayList();

    @SerializedName("externalInfo")
    private JsonObject externalInfo = new JsonObject();

    /**
     * A long that defaults to 0 when absent. A real entry with index 0 cannot be told apart from a
     * missing one.
     */
    @SerializedName("index")
    private long index;

    public final JsonObject getAction() {
        return action;
    }

    public final ZDGCActor getActor() {
        return actor;
    }

    public final ZDGCAttachment getAttachment() {
        return attachment;
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    public final String getDirection() {
        return direction;
    }

    public final JsonObject getExternalInfo() {
        return externalInfo;
    }

    public final long getIndex() {
        return index;
    }

    public final JsonObject getInfo() {
        return info;
    }

    public final JsonObject getLayout() {
        return layout;
    }

    public final String getMessage() {
        return message;
    }

    public final String getMessageId() {
        return messageId;
    }

    /**
     * Returns the held list itself, so adding to or removing from the result changes this chat.
     */
    public final ArrayList<ZDGCMeta> getMeta() {
        return meta;
    }

    public final boolean getShowLoading() {
        return showLoading;
    }

    public final String getStatus() {
        return status;
    }

    public final JsonObject getText() {
        return text;
    }

    public final String getType() {
        return type;
    }

    public final void setAction(JsonObject action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public final void setActor(ZDGCActor actor) {
        Intrinsics.checkNotNullParameter(actor, "<set-?>");
        this.actor = actor;
    }

    /**
     * This setter has no Intrinsics.checkNotNullParameter call, unlike the other object setters, so null can be set to clear
     * the attachment.
     */
    public final void setAttachment(ZDGCAttachment attachment) {
        this.attachment = attachment;
    }

    public final void setCreatedTime(String createdTime) {
        Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
        this.createdTime = createdTime;
    }

    public final void setDirection(String direction) {
        Intrinsics.checkNotNullParameter(direction, "<set-?>");
        this.direction = direction;
    }

    public final void setExternalInfo(JsonObject externalInfo) {
        Intrinsics.checkNotNullParameter(externalInfo, "<set-?>");
        this.externalInfo = externalInfo;
    }

    /**
     * Takes a primitive, so there is no null check to make.
     */
    public final void setIndex(long index) {
        this.index = index;
    }

    public final void setInfo(JsonObject info) {
        Intrinsics.checkNotNullParameter(info, "<set-?>");
        this.info = info;
    }

    public final void setLayout(JsonObject layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.layout = layout;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setMessageId(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "<set-?>");
        this.messageId = messageId;
    }

    public final void setMeta(ArrayList<ZDGCMeta> meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setText(JsonObject text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
