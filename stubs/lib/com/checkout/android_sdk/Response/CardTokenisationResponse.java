/* Stand-in for Checkout.com Frames (not served): a tokenised card. */
package com.checkout.android_sdk.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-filled token and card details, read through getters.
 */
public class CardTokenisationResponse {
    private String token;
    private String bin;
    @SerializedName("last4")
    private String last4;
    private String scheme;

    public String getToken() {
        return token;
    }

    public String getBin() {
        return bin;
    }

    public String getLast4() {
        return last4;
    }

    public String getScheme() {
        return scheme;
    }
}
