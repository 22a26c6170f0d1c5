/*
 * Represents a topic comment as a tree node that Gson fills from JSON: scalar fields describe it,
 * creator is a nested ASAPUser, and "replies" nests further CommunityTopicComment objects of the
 * same shape. Showing a whole thread means recursing through getReplies(). The accessors only read
 * or replace fields.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A comment on a topic, or a reply to a comment. */
public class CommunityTopicComment {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A separate key from id; no code here links or compares the two, so keep both as received.
     */
    @SerializedName("commentId")
    @Expose
    private String commentId;
    @SerializedName("topicId")
    @Expose
    private String topicId;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A free-form String; no allowed values are checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Timestamps are raw Strings; modifiedTime is set independently of createdTime, and nothing
     * here orders them.
     */
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    @SerializedName("creator")
    @Expose
    private ASAPUser creator;
    /**
     * Starts empty, so an absent key yields an empty list; the getter returns the list itself, not
     * a copy.
     */
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();
    /**
     * Recursive: each reply carries its own replies list. For example, a comment with two replies
     * has getReplies().size() == 2, and each reply's list is empty when the JSON gives none.
     */
    @SerializedName("replies")
    @Expose
    private ArrayList<CommunityTopicComment> replies = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<CommunityTopicComment> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<CommunityTopicComment> replies) {
        this.replies = replies;
    }

}
