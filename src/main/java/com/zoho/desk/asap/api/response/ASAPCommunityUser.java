/*
 * Holds a community user's public profile. Gson fills it field by field, so the JSON keys come
 * from @SerializedName and not from the getters and setters.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A community user's public profile. */
public class ASAPCommunityUser {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * label is a nested object parsed into ASAPUserLabel. It is null when the response has no
     * "label" key.
     */
    @SerializedName("label")
    @Expose
    private ASAPUserLabel label;
    @SerializedName("photoURL")
    @Expose
    private String photoURL;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("joiningTime")
    @Expose
    private String joiningTime;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * This is a primitive boolean, so a missing "isFollowing" key leaves it false. The accessors
     * are named isFollowing and setFollowing, but the JSON key stays "isFollowing" because of the
     * annotation.
     */
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;
    /**
     * Both counts are strings, not numbers. A caller that compares or adds them must parse them
     * first.
     */
    @SerializedName("followersCount")
    @Expose
    private String followersCount;
    @SerializedName("followingCount")
    @Expose
    private String followingCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ASAPUserLabel getLabel() {
        return label;
    }

    public void setLabel(ASAPUserLabel label) {
        this.label = label;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJoiningTime() {
        return joiningTime;
    }

    public void setJoiningTime(String joiningTime) {
        this.joiningTime = joiningTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

}
