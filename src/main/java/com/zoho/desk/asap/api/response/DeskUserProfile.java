/*
 * Holds the user profile Gson reads from JSON: eleven string fields, each filled from the key
 * named in its annotation and left null when that key is missing. Nothing here checks or derives
 * values. Getters return what was read or last set, and setters store the argument unchanged, null
 * included.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** The signed-in user's profile. */
public class DeskUserProfile {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read independently of firstName and lastName; no code here joins the two into this field or
     * keeps them in step.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("photoURL")
    @Expose
    private String photoURL;
    /**
     * Kept as the raw string sent; it is not parsed into a time-zone object, so an unknown value
     * passes through without error.
     */
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    /**
     * Stored separately from countryLocale, with no check that the two agree.
     */
    @SerializedName("langCode")
    @Expose
    private String langCode;
    @SerializedName("countryLocale")
    @Expose
    private String countryLocale;
    /**
     * An id only; the contact record itself is not loaded into this object.
     */
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("accountId")
    @Expose
    private String accountId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getCountryLocale() {
        return countryLocale;
    }

    public void setCountryLocale(String countryLocale) {
        this.countryLocale = countryLocale;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
