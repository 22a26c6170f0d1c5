/*
 * Holds one article's fields as a mutable bean: every field is private with a plain getter and
 * setter, no setter checks or converts its value, and nothing is derived from other fields. A
 * newly constructed object has null for every String, List and author field and 0 for rowId and
 * the three int fields, so code reading it must cope with those defaults until the setters have
 * run.
 */
package com.zoho.desk.asap.kb.entities;

import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.List;

/** A knowledge-base article as stored in the KBArticles table (filled from the portal's article JSON). */
public class KBArticleEntity {
    /**
     * rowId is a long kept apart from id, the String key; it stays 0 until setRowId is called, and
     * nothing here links the two.
     */
    private long rowId;
    private String id;
    private String locale;
    private String title;
    private String summary;
    private String answer;
    private String permalink;
    private String webUrl;
    private String status;
    private String categoryId;
    private String rootCategoryId;
    private String categoryName;
    private ASAPUser author;
    /**
     * Like and dislike counts are ints, while the view and comment counts below are Strings, so
     * those two must be parsed before they can be compared or added to the int counts.
     */
    private int likeCount;
    private int dislikeCount;
    private String viewCount;
    private String commentCount;
    /**
     * likeOrDislike is an unconstrained int that starts at 0; this class gives no meaning to its
     * values and accepts any number.
     */
    private int likeOrDislike;
    /**
     * The created and modified times and latestVersion are kept as Strings in whatever form the
     * setter receives; no parsing or ordering happens here.
     */
    private String createdTime;
    private String modifiedTime;
    private String latestVersion;
    private List<String> tags;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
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

    public String getRootCategoryId() {
        return rootCategoryId;
    }

    public void setRootCategoryId(String rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ASAPUser getAuthor() {
        return author;
    }

    /**
     * The author object is stored by reference, so later changes made through the caller's
     * ASAPUser are visible through getAuthor.
     */
    public void setAuthor(ASAPUser author) {
        this.author = author;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeOrDislike() {
        return likeOrDislike;
    }

    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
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

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * setTags keeps the caller's list object rather than a copy, so changes to that list, or to
     * the one getTags returns, alter this entity's tags; null is accepted and handed back as is.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
