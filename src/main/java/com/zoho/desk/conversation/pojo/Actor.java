/*
 * Describes a chat participant with five string fields that Gson fills from JSON keys of the same
 * names and that Android parcels carry between components. Every field starts as an empty string
 * and every setter rejects null, so values set through the setters or read from a parcel are never
 * null. The parcel writer and the parcel constructor must keep one field order: name, id, type,
 * service, photoUrl.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.conversation.chat.StringBuilders;

public final class Actor implements Cloneable, Parcelable {
  /**
   * Android finds this static CREATOR by name to rebuild an Actor from a parcel.
   */
  public static final ActorCreator CREATOR = new ActorCreator();

  @SerializedName("name")
  public String name = "";

  @SerializedName("id")
  public String id = "";

  @SerializedName("type")
  public String type = "";

  @SerializedName("service")
  public String service = "";

  @SerializedName("photoUrl")
  public String photoUrl = "";

  public final String getId() {
    return this.id;
  }

  public final void setId(String id) {
    Intrinsics.checkNotNullParameter(id, "<set-?>");
    this.id = id;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    Intrinsics.checkNotNullParameter(name, "<set-?>");
    this.name = name;
  }

  public final String getPhotoUrl() {
    return this.photoUrl;
  }

  public final void setPhotoUrl(String photoUrl) {
    Intrinsics.checkNotNullParameter(photoUrl, "<set-?>");
    this.photoUrl = photoUrl;
  }

  public final String getService() {
    return this.service;
  }

  public final void setService(String service) {
    Intrinsics.checkNotNullParameter(service, "<set-?>");
    this.service = service;
  }

  public final String getType() {
    return this.type;
  }

  public final void setType(String type) {
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }

  /**
   * Object.clone copies the five field references, which is enough here because the fields are
   * immutable strings.
   */
  @Override
  public Actor clone() throws CloneNotSupportedException {
    return (Actor) super.clone();
  }

  @Override
  public String toString() {
    // For an actor with only name and id set, this yields for example Actor{name='A', id='7',
    // type='', service='', photoUrl=''}.
    StringBuilder builder = StringBuilders.createStringBuilder("Actor{name='");
    builder.append(name);
    builder.append("', id='");
    builder.append(id);
    builder.append("', type='");
    builder.append(type);
    builder.append("', service='");
    builder.append(service);
    builder.append("', photoUrl='");
    builder.append(photoUrl);
    builder.append("'}");
    return builder.toString();
  }

  public Actor() {}

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // The order must match the parcel constructor; swapping two writes would silently swap those
    // fields on the reading side.
    parcel.writeString(this.name);
    parcel.writeString(this.id);
    parcel.writeString(this.type);
    parcel.writeString(this.service);
    parcel.writeString(this.photoUrl);
  }

  @Override
  public int describeContents() {
    // A value of 0 says the parcel holds no file descriptors.
    return 0;
  }

  public static final class ActorCreator implements Parcelable.Creator {
    public ActorCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new Actor(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
      return new Actor[size];
    }
  }

  // Missing strings in the parcel fall back to empty ones.
  public Actor(Parcel parcel) {
    // this() runs first, and then each value read from the parcel replaces its empty default.
    this();
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    String name = parcel.readString();
    this.name = name == null ? "" : name;
    String id = parcel.readString();
    this.id = id == null ? "" : id;
    String type = parcel.readString();
    this.type = type == null ? "" : type;
    String service = parcel.readString();
    this.service = service == null ? "" : service;
    String photoUrl = parcel.readString();
    this.photoUrl = photoUrl != null ? photoUrl : "";
  }
}
