/*
 * Carries a full community topic as Gson maps it from JSON: text and classification Strings,
 * counters, boolean flags, the creator and last commenter as nested ASAPUser objects, lists of
 * tags and attachments, and a nested ticket object. Every method only reads or replaces one field,
 * so no field is derived from another and nothing enforces consistency between them. Callers parse
 * the String counters and timestamps themselves and null-check nested objects, which stay null
 * when their keys are absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A community topic (question, idea, problem, announcement or discussion). */
public class CommunityTopic {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * content holds the body exactly as received; contentType is a separate String, and nothing
     * here converts between formats.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * type and status are free-form Strings; no set of allowed values is checked here, so compare
     * them by string equality.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    /**
     * A plain String, unlike the label in ASAPUser, which is a nested ASAPUserLabel object; the
     * two are not interchangeable.
     */
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("permalink")
    @Expose
    private String permalink;
    /**
     * permalink and webUrl come from separate keys; neither is built from the other or from id
     * here.
     */
    @SerializedName("webUrl")
    @Expose
    private String webUrl;
    /**
     * Timestamps stay as raw Strings; parse them before comparing, for example to order topics by
     * latestCommentTime.
     */
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("latestCommentTime")
    @Expose
    private String latestCommentTime;
    /**
     * Holds an id String, not a comment object; it stays null when the key is absent.
     */
    @SerializedName("bestCommentId")
    @Expose
    private String bestCommentId;
    /**
     * Counters arrive as Strings: a likeCount of "7" must be parsed to 7 before arithmetic, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("viewCount")
    @Expose
    private String viewCount;
    @SerializedName("followersCount")
    @Expose
    private String followersCount;
    /**
     * Primitive flags: a key that is absent or null leaves false, so false cannot tell "not set"
     * from "not present".
     */
    @SerializedName("isVoted")
    @Expose
    private boolean isVoted;
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;
    @SerializedName("isLocked")
    @Expose
    private boolean isLocked;
    @SerializedName("isSticky")
    @Expose
    private boolean isSticky;
    @SerializedName("isDraft")
    @Expose
    private boolean isDraft;
    /**
     * The field has no is prefix, but its getter is isNotifyMe(); Gson binds by the "notifyMe" key
     * whatever the accessors are named.
     */
    @SerializedName("notifyMe")
    @Expose
    private boolean notifyMe;
    /**
     * Nested ASAPUser objects; each is null when its key is absent, so check before reading a name
     * or id.
     */
    @SerializedName("creator")
    @Expose
    private ASAPUser creator;
    @SerializedName("lastCommenter")
    @Expose
    private ASAPUser lastCommenter;
    /**
     * Lists start empty, so an absent key yields an empty list, while a JSON null or a null passed
     * to the setter replaces it with null. The getters return the stored list itself, so changes
     * made through them alter this topic.
     */
    @SerializedName("tag")
    @Expose
    private ArrayList<CommunityTopicTag> tag = new ArrayList<>();
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();
    /**
     * A nested object left null when the response has no "ticket" key.
     */
    @SerializedName("ticket")
    @Expose
    private CommunityTopicTicketMeta ticket;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public void setLatestCommentTime(String latestCommentTime) {
        this.latestCommentTime = latestCommentTime;
    }

    public String getBestCommentId() {
        return bestCommentId;
    }

    public void setBestCommentId(String bestCommentId) {
        this.bestCommentId = bestCommentId;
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

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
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

    public boolean isSticky() {
        return isSticky;
    }

    public void setSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public boolean isNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public ASAPUser getLastCommenter() {
        return lastCommenter;
    }

    public void setLastCommenter(ASAPUser lastCommenter) {
        this.lastCommenter = lastCommenter;
    }

    public ArrayList<CommunityTopicTag> getTag() {
        return tag;
    }

    public void setTag(ArrayList<CommunityTopicTag> tag) {
        this.tag = tag;
    }

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public CommunityTopicTicketMeta getTicket() {
        return ticket;
    }

    public void setTicket(CommunityTopicTicketMeta ticket) {
        this.ticket = ticket;
    }

}
