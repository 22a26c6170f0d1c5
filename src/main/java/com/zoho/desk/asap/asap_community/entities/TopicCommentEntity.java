/*
 * Holds one community topic comment as Gson maps it from the JSON keys named in each
 * @SerializedName, with its creator, its attachments and nested replies of the same type, so a
 * thread of comments is built by nesting. Each field has a getter and setter that store and return
 * the value as given, with no copying and no checks, except that setReplies rejects null.
 */
package com.zoho.desk.asap.asap_community.entities;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.ArrayList;
import java.util.List;

public final class TopicCommentEntity {

    /**
     * Defaults to 0 until it is set or read from JSON, and nothing in this class assigns it.
     */
    @SerializedName("rowId")
    private int rowId;

    /**
     * Starts false and changes only through setContentLoaded or a value in the parsed JSON.
     */
    @SerializedName("contentLoaded")
    private boolean contentLoaded;

    @SerializedName("attachments")
    private List<? extends ASAPAttachment> attachments;

    /** For a reply, the comment it answers. */
    @SerializedName("commentId")
    private String commentId;

    @SerializedName("content")
    private String content;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("creator")
    private ASAPUser creator;

    @SerializedName("id")
    private String id;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    /**
     * Starts as an empty list and setReplies refuses null, so a comment built in code rather than
     * parsed has a reply list that can be iterated without a null check.
     */
    @SerializedName("replies")
    private List<? extends TopicCommentEntity> replies = new ArrayList();

    @SerializedName("status")
    private String status;

    @SerializedName("topicId")
    private String topicId;

    public final List<ASAPAttachment> getAttachments() {
        // Returns the stored list itself through an unchecked cast from the wildcard type, so
        // changes made through it reach this entity; it is null until set or parsed.
        return (List<ASAPAttachment>) this.attachments;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean getContentLoaded() {
        return this.contentLoaded;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final ASAPUser getCreator() {
        return this.creator;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModifiedTime() {
        return this.modifiedTime;
    }

    public final List<TopicCommentEntity> getReplies() {
        // Uses the same raw cast as getAttachments, so the caller receives the live list held in
        // replies, not a copy.
        return (List) this.replies;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTopicId() {
        return this.topicId;
    }

    public final void setAttachments(List<? extends ASAPAttachment> list) {
        this.attachments = list;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(String str) {
        this.commentId = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }

    public final void setCreatedTime(String str) {
        this.createdTime = str;
    }

    public final void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setModifiedTime(String str) {
        this.modifiedTime = str;
    }

    public final void setReplies(List<? extends TopicCommentEntity> list) {
        // Kotlin's runtime null check rejects a null list before the assignment, which keeps
        // replies non-null through this setter.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.replies = list;
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setTopicId(String str) {
        this.topicId = str;
    }
}
