/*
 * Holds one account record as parsed by Gson.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** An account the signed-in contact belongs to. */
public class ASAPAccount {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("website")
    @Expose
    private String website;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

}
