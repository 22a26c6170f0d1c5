/*
 * Holds help-centre settings that Gson reads from JSON: three text fields and three flags whose
 * setters drop the field's is prefix, as in setKBEnabled.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** The help centre's own preferences. */
public class HCPreferences {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw language string; nothing here validates or converts it.
     */
    @SerializedName("primaryLanguage")
    @Expose
    private String primaryLanguage;
    /**
     * A missing or JSON-null key leaves this false, so an absent flag reads the same as one sent
     * as false.
     */
    @SerializedName("isKBEnabled")
    @Expose
    private boolean isKBEnabled;
    @SerializedName("isCommunityEnabled")
    @Expose
    private boolean isCommunityEnabled;
    /**
     * Same default as the other flags: false unless the JSON sends true.
     */
    @SerializedName("isTicketsEnabled")
    @Expose
    private boolean isTicketsEnabled;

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

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public boolean isKBEnabled() {
        return isKBEnabled;
    }

    public void setKBEnabled(boolean isKBEnabled) {
        this.isKBEnabled = isKBEnabled;
    }

    public boolean isCommunityEnabled() {
        return isCommunityEnabled;
    }

    public void setCommunityEnabled(boolean isCommunityEnabled) {
        this.isCommunityEnabled = isCommunityEnabled;
    }

    public boolean isTicketsEnabled() {
        return isTicketsEnabled;
    }

    public void setTicketsEnabled(boolean isTicketsEnabled) {
        this.isTicketsEnabled = isTicketsEnabled;
    }

}
