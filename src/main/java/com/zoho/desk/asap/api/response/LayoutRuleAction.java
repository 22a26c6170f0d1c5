/*
 * Holds three lists of names that Gson fills from JSON; this class only stores them and applies
 * nothing itself.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** What a layout rule does when its condition holds. */
public class LayoutRuleAction {

    /**
     * Each list starts empty, so a missing key reads as no names of that kind rather than as null.
     */
    @SerializedName("showFields")
    @Expose
    private ArrayList<String> showFields = new ArrayList<>();
    @SerializedName("showSections")
    @Expose
    private ArrayList<String> showSections = new ArrayList<>();
    /**
     * The getter and setter carry a doubled prefix, getSetMandatoryFields and
     * setSetMandatoryFields, because the field name itself begins with set.
     */
    @SerializedName("setMandatoryFields")
    @Expose
    private ArrayList<String> setMandatoryFields = new ArrayList<>();

    public ArrayList<String> getShowFields() {
        return showFields;
    }

    public void setShowFields(ArrayList<String> showFields) {
        this.showFields = showFields;
    }

    public ArrayList<String> getShowSections() {
        return showSections;
    }

    public void setShowSections(ArrayList<String> showSections) {
        this.showSections = showSections;
    }

    public ArrayList<String> getSetMandatoryFields() {
        return setMandatoryFields;
    }

    public void setSetMandatoryFields(ArrayList<String> setMandatoryFields) {
        this.setMandatoryFields = setMandatoryFields;
    }

}
