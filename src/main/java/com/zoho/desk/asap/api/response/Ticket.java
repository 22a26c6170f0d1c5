/*
 * Holds one ticket as Gson maps it from JSON: its identity, status, routing ids, contact details,
 * times, counts, and nested objects for people, account, product and layout. Each field is filled
 * only from the key named in its annotation. Strings and nested objects stay null when that key is
 * missing, the map and the two lists start empty, and hasBluePrint stays false. Ids such as
 * productId and layoutId sit beside the nested product and layoutDetails objects, and nothing here
 * keeps an id and its object in step. Getters return the stored value or reference, and setters
 * store exactly what they are given.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/** A ticket, as listed, shown and created. */
public class Ticket {

    /**
     * Kept apart from ticketNumber; both are strings, and neither is built from the other here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ticketNumber")
    @Expose
    private String ticketNumber;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * status and statusType are separate strings; neither is derived from the other here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusType")
    @Expose
    private String statusType;
    /**
     * Only the id is held, not a Department object, so the department's name has to come from
     * elsewhere.
     */
    @SerializedName("departmentId")
    @Expose
    private String departmentId;
    /**
     * May disagree with the layoutDetails object's own id, since both are stored as sent.
     */
    @SerializedName("layoutId")
    @Expose
    private String layoutId;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("accountId")
    @Expose
    private String accountId;
    /**
     * Contact details are copied from the JSON as text; no format check happens here.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Priority, channel, classification, category and subCategory are free text as far as this
     * class goes; no set of allowed values is checked.
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("classification")
    @Expose
    private String classification;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Each time field holds the text sent, unparsed, and is null when its key is absent.
     */
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    @SerializedName("closedTime")
    @Expose
    private String closedTime;
    @SerializedName("onholdTime")
    @Expose
    private String onholdTime;
    /**
     * The counts are text: a JSON 3 arrives as "3", so arithmetic needs a parse. Integer.parseInt
     * on a missing count throws NumberFormatException because the field is then null.
     */
    @SerializedName("threadCount")
    @Expose
    private String threadCount;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("webUrl")
    @Expose
    private String webUrl;
    /**
     * Null until the JSON carries a resolution; setResolution stores whatever it is given, null
     * included.
     */
    @SerializedName("resolution")
    @Expose
    private String resolution;
    /**
     * assignee, creator and contact share the ASAPUser type; each is null when its key is missing.
     */
    @SerializedName("assignee")
    @Expose
    private ASAPUser assignee;
    @SerializedName("creator")
    @Expose
    private ASAPUser creator;
    /**
     * Sits beside contactId; nothing keeps the two in step.
     */
    @SerializedName("contact")
    @Expose
    private ASAPUser contact;
    /**
     * A nested account object, null when the key is missing, held apart from accountId.
     */
    @SerializedName("account")
    @Expose
    private ASAPAccount account;
    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Read from the "layoutDetails" key, unlike the plain layoutId string.
     */
    @SerializedName("layoutDetails")
    @Expose
    private Layout layoutDetails;
    /**
     * Starts empty. JSON number values become their text, so 12 becomes "12", and a nested object
     * as a value makes Gson throw during the parse.
     */
    @SerializedName("customFields")
    @Expose
    private HashMap<String, String> customFields = new HashMap<>();
    /**
     * Both lists start empty and stay empty when their keys are missing; each element is a string.
     */
    @SerializedName("secondaryContacts")
    @Expose
    private ArrayList<String> secondaryContacts = new ArrayList<>();
    @SerializedName("uploads")
    @Expose
    private ArrayList<String> uploads = new ArrayList<>();
    /**
     * A missing or JSON-null key leaves this false.
     */
    @SerializedName("hasBluePrint")
    @Expose
    private boolean hasBluePrint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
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

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getOnholdTime() {
        return onholdTime;
    }

    public void setOnholdTime(String onholdTime) {
        this.onholdTime = onholdTime;
    }

    public String getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(String threadCount) {
        this.threadCount = threadCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public ASAPUser getAssignee() {
        return assignee;
    }

    public void setAssignee(ASAPUser assignee) {
        this.assignee = assignee;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public ASAPUser getContact() {
        return contact;
    }

    public void setContact(ASAPUser contact) {
        this.contact = contact;
    }

    public ASAPAccount getAccount() {
        return account;
    }

    public void setAccount(ASAPAccount account) {
        this.account = account;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Replacing product does not update productId, and setProductId does not touch product.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    public Layout getLayoutDetails() {
        return layoutDetails;
    }

    public void setLayoutDetails(Layout layoutDetails) {
        this.layoutDetails = layoutDetails;
    }

    /**
     * Returns the live map, so a put here changes this ticket's custom fields.
     */
    public HashMap<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Stores the caller's map without copying; later changes to that map show up here.
     */
    public void setCustomFields(HashMap<String, String> customFields) {
        this.customFields = customFields;
    }

    public ArrayList<String> getSecondaryContacts() {
        return secondaryContacts;
    }

    public void setSecondaryContacts(ArrayList<String> secondaryContacts) {
        this.secondaryContacts = secondaryContacts;
    }

    /**
     * The live list is returned, so callers that add entries change this ticket.
     */
    public ArrayList<String> getUploads() {
        return uploads;
    }

    public void setUploads(ArrayList<String> uploads) {
        this.uploads = uploads;
    }

    /**
     * Uses a has prefix rather than is; the matching setter is setHasBluePrint.
     */
    public boolean hasBluePrint() {
        return hasBluePrint;
    }

    public void setHasBluePrint(boolean hasBluePrint) {
        this.hasBluePrint = hasBluePrint;
    }

}
