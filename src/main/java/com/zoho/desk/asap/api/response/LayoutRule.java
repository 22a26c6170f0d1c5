/*
 * Groups a rule's identity with its field conditions; each LayoutRuleFieldCondition in the list
 * carries its own conditions, pattern and actions.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A rule of a layout: when its field conditions hold, its actions show, hide or require fields. */
public class LayoutRule {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Links back to a layout by id only, with no check that the id exists.
     */
    @SerializedName("layoutId")
    @Expose
    private String layoutId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Starts empty and stays empty when the JSON has no "fieldConditions" key, so a rule can
     * arrive with nothing to evaluate.
     */
    @SerializedName("fieldConditions")
    @Expose
    private ArrayList<LayoutRuleFieldCondition> fieldConditions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<LayoutRuleFieldCondition> getFieldConditions() {
        return fieldConditions;
    }

    public void setFieldConditions(ArrayList<LayoutRuleFieldCondition> fieldConditions) {
        this.fieldConditions = fieldConditions;
    }

}
