/*
 * Holds one community forum: its id, its parent forum's id, its text and counts, its follow and
 * lock state, and its permissions. Gson fills the private fields by their SerializedName keys.
 * CommunityCategoryDao also turns this class into JSON for storage, so renaming a key changes both
 * the portal parse and the stored form.
 */
package com.zoho.desk.asap.asap_community.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A community forum or sub-forum as the device keeps it, filled by Gson from the portal's
 * CommunityCategory by serialized name.
 */
public final class CommunityCategoryEntity {

    /**
     * The key that CommunityCategoryDao stores and looks up a row by, and the value a sub-forum's
     * parentCategoryId points to.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * CategoriesListBinder shows a forum at the top level when this is null.
     */
    @SerializedName("parentCategoryId")
    private String parentCategoryId;

    @SerializedName("permalink")
    private String permalink;

    /**
     * Primitive fields stay 0 or false when the JSON lacks their key.
     */
    @SerializedName("postCount")
    private int postCount;

    @SerializedName("followersCount")
    private int followersCount;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    @SerializedName("isLocked")
    private boolean isLocked;

    /** What the user may do in the forum ("POST", "RESPOND"...); null when the portal sends none. */
    @SerializedName("permissions")
    private List<String> permissions;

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

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getPermalink() {
        return permalink;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * setFollowing and setLocked change only this object; the stored copy changes once the entity
     * is saved again.
     */
    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
