/* Stand-in for Checkout.com Frames (not served): the card to tokenise. */
package com.checkout.android_sdk.Request;

import com.google.gson.annotations.SerializedName;

/**
 * Card details serialised by Gson, some fields under snake_case names, with type fixed as "card".
 */
public class CardTokenisationRequest {
    private final String type = "card";
    private final String number;
    private final String name;
    @SerializedName("expiry_month")
    private final String expiryMonth;
    @SerializedName("expiry_year")
    private final String expiryYear;
    private final String cvv;
    @SerializedName("billing_address")
    private final Object billingAddress;
    private final Object phone;

    public CardTokenisationRequest(String number, String name, String expiryMonth, String expiryYear, String cvv,
            Object billingAddress, Object phone) {
        this.number = number;
        this.name = name;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.billingAddress = billingAddress;
        this.phone = phone;
    }
}
