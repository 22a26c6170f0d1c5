/*
 * Holds one field's condition and its actions as Gson reads them; conditions is a list of loosely
 * typed maps and actions is a nested LayoutRuleAction.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/** One field's condition of a layout rule, and the actions per value. */
public class LayoutRuleFieldCondition {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("condition")
    @Expose
    private String condition;
    @SerializedName("value")
    @Expose
    private String value;
    /** How the conditions combine, by their numbers from 1: "1", "1 and 2", "(1 or 2) and 3". */
    @SerializedName("pattern")
    @Expose
    private String pattern;
    /**
     * Gson decodes each map value by its JSON type, so numbers become Double: {"value": 5} yields
     * 5.0, nested objects become maps and arrays become lists.
     */
    @SerializedName("conditions")
    @Expose
    private ArrayList<HashMap<String, Object>> conditions = new ArrayList<>();
    /**
     * Starts as an empty LayoutRuleAction, so getActions() returns non-null unless the JSON sends
     * "actions": null or setActions(null) is called.
     */
    @SerializedName("actions")
    @Expose
    private LayoutRuleAction actions = new LayoutRuleAction();

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * No setter exists for pattern; only deserialization fills it.
     */
    public String getPattern() {
        return pattern;
    }

    public ArrayList<HashMap<String, Object>> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<HashMap<String, Object>> conditions) {
        this.conditions = conditions;
    }

    public LayoutRuleAction getActions() {
        return actions;
    }

    public void setActions(LayoutRuleAction actions) {
        this.actions = actions;
    }

}
