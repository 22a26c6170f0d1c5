/*
 * Carries one chat message record: eleven string fields that Gson maps from JSON keys of the same
 * names, plus a nullable Long index. Every string starts empty, each string setter rejects null,
 * and a parcel read turns an absent string back into an empty one, while index may stay null
 * throughout. writeToParcel and the parcel constructor share one order, index first and then
 * sessionId through meta, so both sides must change together.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class Chat implements Parcelable, Cloneable {
    public static final ChatCreator CREATOR = new ChatCreator();
    @SerializedName("sessionId")
    public String sessionId = "";
    @SerializedName("messageId")
    public String messageId = "";
    @SerializedName("createdTime")
    public String createdTime = "";
    @SerializedName("message")
    public String message = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("direction")
    public String direction = "";
    @SerializedName("status")
    public String status = "";
    @SerializedName("typeObject")
    public String typeObject = "";
    @SerializedName("actorId")
    public String actorId = "";
    @SerializedName("appId")
    public String appId = "";
    @SerializedName("meta")
    public String meta = "";
    /**
     * Unlike the strings, index has no default and stays null until JSON, a parcel or setIndex
     * supplies a value.
     */
    @SerializedName("index")
    public Long index;

    /**
     * Gson uses this no-argument constructor when one exists, so keys absent from the JSON keep
     * their empty defaults.
     */
    public Chat() {}

    @Override
    public Chat clone() throws CloneNotSupportedException {
        // Object.clone copies field references only; the strings and the Long are immutable, so
        // the copy can be changed through its setters without affecting the source object.
        return (Chat) super.clone();
    }

    // Missing strings in the parcel fall back to empty ones.
    public Chat(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // long.class has no class loader, so this passes null; a boxed Long needs no loader to be
        // read back.
        Object value = parcel.readValue(long.class.getClassLoader());
        // A Long written as 5 reads back as 5, while a null written by writeValue reads back as
        // null, fails the instanceof check and leaves index null.
        index = value instanceof Long ? (Long) value : null;
        // The eleven strings follow in exactly the order writeToParcel writes them.
        String sessionId = parcel.readString();
        this.sessionId = sessionId == null ? "" : sessionId;
        String messageId = parcel.readString();
        this.messageId = messageId == null ? "" : messageId;
        String createdTime = parcel.readString();
        this.createdTime = createdTime == null ? "" : createdTime;
        String message = parcel.readString();
        this.message = message == null ? "" : message;
        String type = parcel.readString();
        this.type = type == null ? "" : type;
        String direction = parcel.readString();
        this.direction = direction == null ? "" : direction;
        String status = parcel.readString();
        this.status = status == null ? "" : status;
        String typeObject = parcel.readString();
        this.typeObject = typeObject == null ? "" : typeObject;
        String actorId = parcel.readString();
        this.actorId = actorId == null ? "" : actorId;
        String appId = parcel.readString();
        this.appId = appId == null ? "" : appId;
        String meta = parcel.readString();
        this.meta = meta != null ? meta : "";
    }

    @Override
    public int describeContents() {
        // A value of 0 means no file descriptors are written.
        return 0;
    }

    public final String getActorId() {
        return actorId;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    public final String getDirection() {
        return direction;
    }

    public final Long getIndex() {
        return index;
    }

    public final String getMessage() {
        return message;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getMeta() {
        return meta;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getStatus() {
        return status;
    }

    public final String getType() {
        return type;
    }

    public final String getTypeObject() {
        return typeObject;
    }

    public final void setActorId(String actorId) {
        // Every string setter rejects null, which keeps these fields free of null when they are
        // set from code.
        Intrinsics.checkNotNullParameter(actorId, "<set-?>");
        this.actorId = actorId;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setCreatedTime(String createdTime) {
        Intrinsics.checkNotNullParameter(createdTime, "<set-?>");
        this.createdTime = createdTime;
    }

    public final void setDirection(String direction) {
        Intrinsics.checkNotNullParameter(direction, "<set-?>");
        this.direction = direction;
    }

    /**
     * This is the only setter that accepts null, matching the nullable index field.
     */
    public final void setIndex(Long index) {
        this.index = index;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setMessageId(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "<set-?>");
        this.messageId = messageId;
    }

    public final void setMeta(String meta) {
        Intrinsics.checkNotNullParameter(meta, "<set-?>");
        this.meta = meta;
    }

    public final void setSessionId(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
        this.sessionId = sessionId;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setTypeObject(String typeObject) {
        Intrinsics.checkNotNullParameter(typeObject, "<set-?>");
        this.typeObject = typeObject;
    }

    @Override
    public String toString() {
        // String concatenation prints an absent index as index=null, for example Chat{index=null,
        // sessionId='', ...}.
        return "Chat{index=" + index + ", sessionId='" + sessionId + "', messageId='" + messageId + "', createdTime='"
                + createdTime + "', message='" + message + "', type='" + type + "', direction='" + direction
                + "', status='" + status + "', typeObject='" + typeObject + "', actorId='" + actorId + "', appId='"
                + appId + "', meta='" + meta + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue records a type tag with the value, so both a Long and a null index survive
        // the round trip.
        parcel.writeValue(index);
        parcel.writeString(sessionId);
        parcel.writeString(messageId);
        parcel.writeString(createdTime);
        parcel.writeString(message);
        parcel.writeString(type);
        parcel.writeString(direction);
        parcel.writeString(status);
        parcel.writeString(typeObject);
        parcel.writeString(actorId);
        parcel.writeString(appId);
        parcel.writeString(meta);
    }

    /**
     * Android looks up this static creator through the CREATOR field to rebuild Chat objects and
     * arrays of them.
     */
    public static final class ChatCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Chat(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested length for Android to fill.
            return new Chat[size];
        }
    }
}
