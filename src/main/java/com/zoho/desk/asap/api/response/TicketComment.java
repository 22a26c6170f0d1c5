/*
 * Plain data holder for one ticket comment, filled by Gson from a response: each @SerializedName
 * ties a field to its JSON key, and @Expose keeps the field when Gson is built to honour that
 * annotation. Its getters and setters only read and write the fields, with no checks or
 * conversion.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A comment on a ticket. */
public class TicketComment {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Kept as the raw text the server sends; nothing here parses it, so any ordering or formatting
     * by time is up to the caller.
     */
    @SerializedName("commentedTime")
    @Expose
    private String commentedTime;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    /**
     * A primitive, so a response without this key leaves it false rather than null.
     */
    @SerializedName("isPublic")
    @Expose
    private boolean isPublic;
    @SerializedName("commenter")
    @Expose
    private ASAPUser commenter;
    /**
     * Starts as an empty list, so a comment without attachments gives an empty list; an explicit
     * JSON null or setAttachments(null) can still leave it null.
     */
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCommentedTime() {
        return commentedTime;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public ASAPUser getCommenter() {
        return commenter;
    }

    public void setCommenter(ASAPUser commenter) {
        this.commenter = commenter;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this comment.
     */
    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

}
