/*
 * Holds the community settings Gson reads from a portal response, one field per JSON key by its
 * serialized name, with plain getters and setters.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The community's settings: which screen it opens on and which topic type a new topic starts with. */
public class CommunityPreference {

    @SerializedName("landingPage")
    @Expose
    private String landingPage;
    @SerializedName("defaultTopicType")
    @Expose
    private String defaultTopicType;
    /**
     * Starts empty, so a response without "topicTypes" still yields a non-null list; a JSON null
     * or setTopicTypes(null) replaces it with null.
     */
    @SerializedName("topicTypes")
    @Expose
    private ArrayList<String> topicTypes = new ArrayList<>();

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public void setDefaultTopicType(String defaultTopicType) {
        this.defaultTopicType = defaultTopicType;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object's list.
     */
    public ArrayList<String> getTopicTypes() {
        return topicTypes;
    }

    public void setTopicTypes(ArrayList<String> topicTypes) {
        this.topicTypes = topicTypes;
    }

}
