/*
 * Holds one product as Gson reads it: four string fields, each null when its key is missing.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A product tickets can be raised about. */
public class Product {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from the "productName" key; a plain "name" key in the JSON is not mapped.
     */
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * Kept as text, so a numeric code sent as 42 arrives as "42", and leading zeros in a quoted
     * code are preserved.
     */
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
