/*
 * Gson-filled record of one ticket thread: its body and summary, its direction and channel, its
 * email addressing, its status, its times, its draft flag, its author and its attachments. Every
 * field is set straight from its JSON key, and the accessors add no checks or conversions, so the
 * values are exactly what the server sent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A thread (a reply) of a ticket. */
public class TicketThread {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The body is held as given; contentType is the only thing here that tells how to read it, and
     * nothing in this class renders or cleans it.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("fromEmailAddress")
    @Expose
    private String fromEmailAddress;
    /**
     * Recipients are kept as single strings, not lists, so a thread sent to several addresses has
     * them all in one value that the caller must split.
     */
    @SerializedName("to")
    @Expose
    private String to;
    @SerializedName("cc")
    @Expose
    private String cc;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Both times stay as the raw strings from the server, so comparing or ordering threads means
     * parsing them first.
     */
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("sendDateTime")
    @Expose
    private String sendDateTime;
    /**
     * A primitive, so a thread without this key reads as not a draft.
     */
    @SerializedName("isDraft")
    @Expose
    private boolean isDraft;
    /**
     * Filled from a nested user object and stays null if the key is missing.
     */
    @SerializedName("author")
    @Expose
    private ASAPUser author;
    /**
     * Starts empty, so a thread without attachments gives an empty list, although an explicit JSON
     * null or setAttachments(null) makes it null.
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFromEmailAddress() {
        return fromEmailAddress;
    }

    public void setFromEmailAddress(String fromEmailAddress) {
        this.fromEmailAddress = fromEmailAddress;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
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

    public String getSendDateTime() {
        return sendDateTime;
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public ASAPUser getAuthor() {
        return author;
    }

    public void setAuthor(ASAPUser author) {
        this.author = author;
    }

    /**
     * Returns the live list, so changes made through it change this thread.
     */
    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

}
