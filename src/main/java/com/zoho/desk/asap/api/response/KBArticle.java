/*
 * Holds one article as Gson maps it from JSON, with nested objects for its category and author and
 * lists for tags and translations. Text and nested-object fields stay null when their key is
 * missing. The two lists start empty and stay empty when their keys are absent, and likeOrDislike
 * stays 0. Accessors do no checking or conversion: getters return the stored reference and setters
 * replace it.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A knowledge-base article. */
public class KBArticle {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * Stored exactly as sent; no processing of its text happens here.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("permalink")
    @Expose
    private String permalink;
    @SerializedName("webUrl")
    @Expose
    private String webUrl;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Both ids are kept as sent alongside the category object; nothing here checks that categoryId
     * matches the category's own id.
     */
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("rootCategoryId")
    @Expose
    private String rootCategoryId;
    /**
     * Null when the JSON omits "category", even if categoryId is set.
     */
    @SerializedName("category")
    @Expose
    private KBCategory category;
    @SerializedName("author")
    @Expose
    private ASAPUser author;
    /**
     * The counts are strings: a JSON number such as 42 arrives as "42". Integer.parseInt on a
     * missing count throws NumberFormatException, since the field is then null.
     */
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("dislikeCount")
    @Expose
    private String dislikeCount;
    @SerializedName("viewCount")
    @Expose
    private String viewCount;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    /**
     * Unlike the counts, this is an int; a missing or JSON-null key leaves it 0.
     */
    @SerializedName("likeOrDislike")
    @Expose
    private int likeOrDislike;
    /**
     * Times are kept as the text sent and are not parsed here.
     */
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    @SerializedName("latestVersion")
    @Expose
    private String latestVersion;
    /**
     * Starts as an empty list, so callers can iterate without a null check. That holds unless the
     * JSON sends "tags": null or setTags is passed null; Gson and setTags both store null as is.
     */
    @SerializedName("tags")
    @Expose
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Same empty-list start as tags; Gson turns each JSON element into an ASAPLocale.
     */
    @SerializedName("availableLocaleTranslations")
    @Expose
    private ArrayList<ASAPLocale> availableLocaleTranslations = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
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

    public KBCategory getCategory() {
        return category;
    }

    public void setCategory(KBCategory category) {
        this.category = category;
    }

    /**
     * May be null; the author object is whatever Gson built from "author".
     */
    public ASAPUser getAuthor() {
        return author;
    }

    public void setAuthor(ASAPUser author) {
        this.author = author;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(String dislikeCount) {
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

    /**
     * Returns the live list, so adding to it changes this article's tags.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public ArrayList<ASAPLocale> getAvailableLocaleTranslations() {
        return availableLocaleTranslations;
    }

    public void setAvailableLocaleTranslations(ArrayList<ASAPLocale> availableLocaleTranslations) {
        this.availableLocaleTranslations = availableLocaleTranslations;
    }

}
