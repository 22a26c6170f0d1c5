/*
 * Describes one community topic as Gson reads it from JSON: its subject and content, author and
 * last commenter, category, tags, attached ticket, counts, timestamps and per-user flags such as
 * voted or following. Each field has a getter and setter that store and return the value
 * unchanged, and the boolean flags are read through is-prefixed getters. The topic handlers create
 * these objects from downloaded lists, and the paged handler passes them to
 * CommunityDao.insertTopics for caching.
 */
package com.zoho.desk.asap.asap_community.entities;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;

import java.util.List;

public final class TopicEntity {

    @SerializedName("attachments")
    private List<? extends ASAPAttachment> attachments;

    @SerializedName("bestCommentId")
    private String bestCommentId;

    @SerializedName("categoryId")
    private String categoryId;

    /**
     * This count, like followersCount, likeCount and viewCount, is kept as a string exactly as
     * received, so code that does arithmetic on it must parse it and handle null or non-numeric
     * text.
     */
    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("content")
    private String content;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("creator")
    private ASAPUser creator;

    @SerializedName("followersCount")
    private String followersCount;

    /**
     * Starts as an empty string rather than null, and setId rejects null, so code that creates
     * topics directly reads a non-null id.
     */
    @SerializedName("id")
    private String id = "";

    /**
     * Starts false and changes only through setDetailsFetched or a value in the parsed JSON.
     */
    @SerializedName("isDetailsFetched")
    private boolean isDetailsFetched;

    @SerializedName("isDraft")
    private boolean isDraft;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    @SerializedName("isLocked")
    private boolean isLocked;

    @SerializedName("isSticky")
    private boolean isSticky;

    @SerializedName("isVoted")
    private boolean isVoted;

    @SerializedName("label")
    private String label;

    @SerializedName("lastCommenter")
    private ASAPUser lastCommenter;

    @SerializedName("latestCommentTime")
    private String latestCommentTime;

    @SerializedName("likeCount")
    private String likeCount;

    @SerializedName("notifyMe")
    private boolean notifyMe;

    /**
     * Unlike the string counts this is an int, so a missing JSON key leaves it at 0.
     */
    @SerializedName("rowId")
    private int rowId;

    @SerializedName("status")
    private String status;

    @SerializedName("subject")
    private String subject;

    /**
     * Holds a list even though its JSON key is the singular "tag"; it is null until set or parsed,
     * so getTag can return null.
     */
    @SerializedName("tag")
    private List<? extends CommunityTopicTag> tag;

    /**
     * Stays null when the JSON carries no ticket, so callers must check before reading ticket
     * details.
     */
    @SerializedName("ticket")
    private CommunityTopicTicketMeta ticket;

    @SerializedName("type")
    private String type;

    @SerializedName("viewCount")
    private String viewCount;

    @SerializedName("webUrl")
    private String webUrl;

    public final List<ASAPAttachment> getAttachments() {
        // Returns the stored list without copying, using an unchecked cast from the wildcard type,
        // so edits made through it change this topic.
        return (List<ASAPAttachment>) this.attachments;
    }

    public final String getBestCommentId() {
        return this.bestCommentId;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCommentCount() {
        return this.commentCount;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final ASAPUser getCreator() {
        return this.creator;
    }

    public final String getFollowersCount() {
        return this.followersCount;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final ASAPUser getLastCommenter() {
        return this.lastCommenter;
    }

    public final String getLatestCommentTime() {
        return this.latestCommentTime;
    }

    public final String getLikeCount() {
        return this.likeCount;
    }

    /**
     * This flag uses a get prefix because its name has no "is", unlike the flags read through
     * isDraft, isLocked and the others.
     */
    public final boolean getNotifyMe() {
        return this.notifyMe;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final List<CommunityTopicTag> getTag() {
        // Uses the same raw cast as getAttachments, so the caller gets the same list object that
        // is stored in tag.
        return (List) this.tag;
    }

    public final CommunityTopicTicketMeta getTicket() {
        return this.ticket;
    }

    public final String getType() {
        return this.type;
    }

    public final String getViewCount() {
        return this.viewCount;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    /**
     * The flag setters drop the "is" prefix, so for example setDetailsFetched pairs with this
     * getter.
     */
    public final boolean isDetailsFetched() {
        return this.isDetailsFetched;
    }

    public final boolean isDraft() {
        return this.isDraft;
    }

    public final boolean isFollowing() {
        return this.isFollowing;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    public final boolean isSticky() {
        return this.isSticky;
    }

    public final boolean isVoted() {
        return this.isVoted;
    }

    public final void setAttachments(List<? extends ASAPAttachment> list) {
        this.attachments = list;
    }

    public final void setBestCommentId(String str) {
        this.bestCommentId = str;
    }

    public final void setCategoryId(String str) {
        this.categoryId = str;
    }

    public final void setCommentCount(String str) {
        this.commentCount = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setCreatedTime(String str) {
        this.createdTime = str;
    }

    public final void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public final void setDetailsFetched(boolean isDetailsFetched) {
        this.isDetailsFetched = isDetailsFetched;
    }

    public final void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public final void setFollowersCount(String str) {
        this.followersCount = str;
    }

    public final void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public final void setId(String str) {
        // Rejects null through Kotlin's runtime check, which keeps the non-null id the field
        // starts with.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setLastCommenter(ASAPUser lastCommenter) {
        this.lastCommenter = lastCommenter;
    }

    public final void setLatestCommentTime(String str) {
        this.latestCommentTime = str;
    }

    public final void setLikeCount(String str) {
        this.likeCount = str;
    }

    public final void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public final void setNotifyMe(boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public final void setSubject(String str) {
        this.subject = str;
    }

    public final void setTag(List<? extends CommunityTopicTag> list) {
        this.tag = list;
    }

    public final void setTicket(CommunityTopicTicketMeta communityTopicTicketMeta) {
        this.ticket = communityTopicTicketMeta;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setViewCount(String str) {
        this.viewCount = str;
    }

    public final void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public final void setWebUrl(String str) {
        this.webUrl = str;
    }
}
