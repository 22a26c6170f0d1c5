/*
 * Models a forum category as a tree node that Gson fills from JSON: scalar fields describe the
 * node, and the "child" key nests more CommunityCategory objects of the same shape, to whatever
 * depth the data gives. Reaching every forum means recursing through getChild(). The accessors
 * only read or replace fields, and the parent is kept only as the parentCategoryId String.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A forum category (or forum) of the community, with its child forums. */
public class CommunityCategory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    /**
     * An id String, not a reference; finding the parent means searching the tree for a node whose
     * getId() equals this value.
     */
    @SerializedName("parentCategoryId")
    @Expose
    private String parentCategoryId;
    @SerializedName("permalink")
    @Expose
    private String permalink;
    /**
     * Counts are Strings as received; parse "15" to 15 before arithmetic, and expect null when the
     * key is absent.
     */
    @SerializedName("postCount")
    @Expose
    private String postCount;
    @SerializedName("followersCount")
    @Expose
    private String followersCount;
    /**
     * Primitives, so a missing or null key leaves false rather than null.
     */
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;
    @SerializedName("isLocked")
    @Expose
    private boolean isLocked;
    /**
     * Starts as an empty list, so a response without "permissions" yields an empty list; a JSON
     * null or setPermissions(null) makes it null.
     */
    @SerializedName("permissions")
    @Expose
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Recursive: each entry is a full CommunityCategory with its own child list. For example, a
     * category holding two forums has child.size() == 2, and each forum's own child list is empty
     * when the JSON gives none.
     */
    @SerializedName("child")
    @Expose
    private ArrayList<CommunityCategory> child = new ArrayList<>();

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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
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

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public ArrayList<CommunityCategory> getChild() {
        return child;
    }

    public void setChild(ArrayList<CommunityCategory> child) {
        this.child = child;
    }

}
