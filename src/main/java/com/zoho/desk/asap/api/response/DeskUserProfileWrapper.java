/*
 * Gson fills either, both or neither field depending on which keys the JSON carries; nothing here
 * enforces one or the other.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** What setting the user returns: the profile, or a message why it failed. */
public class DeskUserProfileWrapper {

    /**
     * Null whenever the JSON lacks "userDetails", so a reader must check it before using the
     * profile.
     */
    @SerializedName("userDetails")
    @Expose
    private DeskUserProfile userDetails;
    @SerializedName("message")
    @Expose
    private String message;

    public DeskUserProfile getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(DeskUserProfile userDetails) {
        this.userDetails = userDetails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
