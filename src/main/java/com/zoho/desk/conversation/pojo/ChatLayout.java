/*
 * Holds one selectable layout entry tied to a message: an id, a value and a selection flag, plus a
 * messageId that starts null. Unlike the other records, this class is not final, and neither its
 * setters nor its parcel constructor check for null, so any string field may hold null. The parcel
 * writer and reader keep the order id, messageId, value, then the flag as one byte.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zoho.desk.conversation.chat.StringBuilders;

public class ChatLayout implements Cloneable, Parcelable {
    /**
     * Android reads this creator through the CREATOR field to rebuild entries from a parcel.
     */
    public static final Parcelable.Creator<ChatLayout> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ChatLayout(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChatLayout[size];
        }
    };
    @SerializedName("id")
    public String id = "";
    @SerializedName("value")
    public String value = "";
    @SerializedName("isSelected")
    public boolean isSelected = false;
    @SerializedName("messageId")
    public String messageId;

    public ChatLayout() {}

    @Override
    public ChatLayout clone() throws CloneNotSupportedException {
        return (ChatLayout) super.clone();
    }

    @Override
    public String toString() {
        return StringBuilders.createStringBuilder("ChatLayout{id='").append(id).append('\'').append(", messageId='")
                .append(messageId).append('\'').append(", value='").append(value).append('\'')
                .append(", isSelected=").append(isSelected).append('}').toString();
    }

    public ChatLayout(Parcel parcel) {
        // The field initializers still run first, but each value read from the parcel then
        // replaces them as it is, so a null written string comes back as null.
        id = parcel.readString();
        messageId = parcel.readString();
        value = parcel.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isSelected = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(messageId);
        parcel.writeString(value);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

}
