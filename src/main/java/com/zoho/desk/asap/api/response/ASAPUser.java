/*
 * Represents a person attached to portal content, filled by Gson from JSON and nested inside types
 * such as ArticleComment, CommunityTopic and ASAPUsersList. The accessors only read or replace
 * fields.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A person as the portal shows them: author, creator, commenter, participant. */
public class ASAPUser {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A nested object that Gson maps to ASAPUserLabel; it stays null when the key is absent, so
     * check it before calling getPreferences().
     */
    @SerializedName("label")
    @Expose
    private ASAPUserLabel label;
    @SerializedName("photoURL")
    @Expose
    private String photoURL;
    /**
     * A free-form String; no allowed values are checked or listed here.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("email")
    @Expose
    private String email;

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

    public ASAPUserLabel getLabel() {
        return label;
    }

    public void setLabel(ASAPUserLabel label) {
        this.label = label;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
