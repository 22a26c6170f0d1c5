/*
 * Describes one department as Gson reads it from JSON: the text fields stay null and the two flags
 * stay false when their keys are missing. Gson sets fields directly by their serialized names, so
 * renaming a getter or setter does not change the mapping, while changing a @SerializedName string
 * does.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A department tickets can be raised in. */
public class Department {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Separate from name; nothing here falls back from one to the other when this one is null.
     */
    @SerializedName("nameInCustomerPortal")
    @Expose
    private String nameInCustomerPortal;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photoURL")
    @Expose
    private String photoURL;
    /**
     * A missing or JSON-null key leaves this false, so a department sent without the flag reads as
     * not enabled.
     */
    @SerializedName("isEnabled")
    @Expose
    private boolean isEnabled;
    @SerializedName("isAssignToTeamEnabled")
    @Expose
    private boolean isAssignToTeamEnabled;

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

    public String getNameInCustomerPortal() {
        return nameInCustomerPortal;
    }

    public void setNameInCustomerPortal(String nameInCustomerPortal) {
        this.nameInCustomerPortal = nameInCustomerPortal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isAssignToTeamEnabled() {
        return isAssignToTeamEnabled;
    }

    public void setAssignToTeamEnabled(boolean isAssignToTeamEnabled) {
        this.isAssignToTeamEnabled = isAssignToTeamEnabled;
    }

}
