/*
 * Describes one layout block of a message: Gson-mapped id, type, arrangement and content strings
 * plus an int rowIndex. id, type and content start empty and their setters reject null, while
 * arrangement accepts null both from its setter and from a parcel. The parcel writer and reader
 * keep the order id, type, rowIndex, arrangement, content. CardTextExtractor reads content as JSON
 * when type is "CARD".
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.conversation.chat.StringBuilders;

public final class Layout implements Parcelable, Cloneable {
    public static final LayoutCreator CREATOR = new LayoutCreator();
    @SerializedName("id")
    public String id = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("arrangement")
    public String arrangement = "";
    @SerializedName("content")
    public String content = "";
    /**
     * Has no initializer, so it stays 0 when the JSON omits it.
     */
    @SerializedName("rowIndex")
    public int rowIndex;

    public Layout() {}

    @Override
    public Layout clone() throws CloneNotSupportedException {
        // This is a shallow copy, but every field is an immutable string or an int, so the copy is
        // independent.
        return (Layout) super.clone();
    }

    @Override
    public String toString() {
        // For example, Layout{id='1', type='CARD', rowIndex=0, arrangement='', content='{}'}.
        return StringBuilders.createStringBuilder("Layout{id='").append(id).append("', type='").append(type)
                .append("', rowIndex=").append(rowIndex).append(", arrangement='").append(arrangement)
                .append("', content='").append(content).append("'}").toString();
    }

    // Missing id, type and content fall back to empty strings; arrangement may stay null.
    public Layout(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String id = parcel.readString();
        this.id = id == null ? "" : id;
        String type = parcel.readString();
        this.type = type == null ? "" : type;
        // rowIndex sits between type and arrangement, matching writeToParcel; reading it at any
        // other point would shift every later field.
        rowIndex = parcel.readInt();
        arrangement = parcel.readString();
        String content = parcel.readString();
        this.content = content != null ? content : "";
    }

    @Override
    public int describeContents() {
        // A value of 0 means there are no file descriptors in the parcel.
        return 0;
    }

    public final String getArrangement() {
        return arrangement;
    }

    public final String getContent() {
        return content;
    }

    public final String getId() {
        return id;
    }

    public final int getRowIndex() {
        return rowIndex;
    }

    public final String getType() {
        return type;
    }

    public final void setArrangement(String arrangement) {
        // This is the one string setter without a null check, so arrangement may be null after
        // this call.
        this.arrangement = arrangement;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeInt(rowIndex);
        parcel.writeString(arrangement);
        parcel.writeString(content);
    }

    public static final class LayoutCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Rebuilds a Layout with the null fallbacks of the parcel constructor.
            return new Layout(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Layout[size];
        }
    }
}
