/*
 * Gson-filled description of one ticket form field: its identifiers, its label, its type, how it
 * is shown, its limits and flags, and, for pick-lists and the status field, the values it allows.
 * Objects of this type arrive either inside a section's field list or in the flat "data" list of
 * fields. Fields are set from JSON by key, so the order of declarations, including statusMapping
 * after the accessors, has no effect on parsing.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A field of the ticket form. */
public class TicketField {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Several names for the same field are carried side by side; callers choose which one to match
     * on, and nothing here keeps them consistent.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("apiName")
    @Expose
    private String apiName;
    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("displayLabel")
    @Expose
    private String displayLabel;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("toolTip")
    @Expose
    private String toolTip;
    @SerializedName("toolTipType")
    @Expose
    private String toolTipType;
    @SerializedName("defaultValue")
    @Expose
    private String defaultValue;
    /**
     * Numeric limits arrive as strings and are never parsed here, so a caller must convert them
     * and handle null or non-numeric text itself.
     */
    @SerializedName("maxLength")
    @Expose
    private String maxLength;
    @SerializedName("decimalPlaces")
    @Expose
    private String decimalPlaces;
    /**
     * These flags are primitives, so any flag missing from the JSON reads as false.
     */
    @SerializedName("isCustomField")
    @Expose
    private boolean isCustomField;
    @SerializedName("isMandatory")
    @Expose
    private boolean isMandatory;
    @SerializedName("isReadOnly")
    @Expose
    private boolean isReadOnly;
    @SerializedName("isPHI")
    @Expose
    private boolean isPHI;
    @SerializedName("isNested")
    @Expose
    private boolean isNested;
    /**
     * Starts empty, so a field with no listed values gives an empty list rather than null unless
     * the JSON sends an explicit null.
     */
    @SerializedName("allowedValues")
    @Expose
    private ArrayList<String> allowedValues = new ArrayList<>();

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

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public String getToolTipType() {
        return toolTipType;
    }

    public void setToolTipType(String toolTipType) {
        this.toolTipType = toolTipType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public boolean isCustomField() {
        return isCustomField;
    }

    public void setCustomField(boolean isCustomField) {
        this.isCustomField = isCustomField;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public boolean isPHI() {
        return isPHI;
    }

    public void setPHI(boolean isPHI) {
        this.isPHI = isPHI;
    }

    public boolean isNested() {
        return isNested;
    }

    public void setNested(boolean isNested) {
        this.isNested = isNested;
    }

    /**
     * Returns the live list; changes to it change this field.
     */
    public ArrayList<String> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(ArrayList<String> allowedValues) {
        this.allowedValues = allowedValues;
    }

    /** The status field's values, each with the kind of status it stands for (open, on hold, closed). */
    @SerializedName("statusMapping")
    @Expose
    private ArrayList<TicketStatusMapping> statusMapping = new ArrayList<>();

    /**
     * Has no matching setter, so this list is filled only by Gson or by changing the returned list
     * in place.
     */
    public ArrayList<TicketStatusMapping> getStatusMapping() {
        return statusMapping;
    }

}
