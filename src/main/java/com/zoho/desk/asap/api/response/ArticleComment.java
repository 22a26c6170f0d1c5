/*
 * Holds one article comment that Gson builds from JSON, pairing its text and timestamp with the
 * commenting user as a nested ASAPUser; the accessors only read or replace fields.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A comment on an article. */
public class ArticleComment {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * contentType and content are independent Strings; nothing here converts content or checks it
     * against its type.
     */
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * The time is kept as the raw String from the JSON; parse it before comparing or sorting
     * comments.
     */
    @SerializedName("commentedTime")
    @Expose
    private String commentedTime;
    @SerializedName("commenter")
    @Expose
    private ASAPUser commenter;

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

    public ASAPUser getCommenter() {
        return commenter;
    }

    public void setCommenter(ASAPUser commenter) {
        this.commenter = commenter;
    }

}
