/*
 * Gson-filled rule attached to one form field of a layout: the field is identified by both name
 * and id, and the rule holds a condition, a comparison value and the message to show. The class
 * only carries the rule; no code here evaluates the condition against a value.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A validation rule of the ticket form: when its condition holds, a field's value is refused with the rule's message. */
public class ValidationRule {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Both a name and an id point at the target field; a caller can match on either one, and
     * nothing here checks that they agree.
     */
    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("fieldId")
    @Expose
    private String fieldId;
    /**
     * The condition and its value are free strings from the server, not parsed or checked here, so
     * whoever applies the rule has to read them.
     */
    @SerializedName("condition")
    @Expose
    private String condition;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Ties the rule to one layout, so rules fetched for several layouts can be filtered by this
     * id.
     */
    @SerializedName("layoutId")
    @Expose
    private String layoutId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

}
