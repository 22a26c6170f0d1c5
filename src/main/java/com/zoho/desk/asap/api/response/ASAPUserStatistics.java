/*
 * Holds a community user's activity counters as Gson reads them from JSON, one field per key, with
 * getters and setters that neither validate nor compute anything.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** How many topics and comments a community user posted, and how their posts were received. */
public class ASAPUserStatistics {

    /**
     * Every counter is a String rather than a number: a key absent from the response leaves null,
     * and a value such as "42" needs Integer.parseInt before use, which throws
     * NumberFormatException on null or non-numeric text.
     */
    @SerializedName("topicCount")
    @Expose
    private String topicCount;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    /**
     * followersCount and followingCount come from separate keys; neither is derived from the
     * other.
     */
    @SerializedName("followersCount")
    @Expose
    private String followersCount;
    @SerializedName("followingCount")
    @Expose
    private String followingCount;
    /**
     * Read independently of commentCount; nothing here keeps it at or below that value.
     */
    @SerializedName("bestCommentCount")
    @Expose
    private String bestCommentCount;

    public String getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(String topicCount) {
        this.topicCount = topicCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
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

    public String getBestCommentCount() {
        return bestCommentCount;
    }

    public void setBestCommentCount(String bestCommentCount) {
        this.bestCommentCount = bestCommentCount;
    }

}
