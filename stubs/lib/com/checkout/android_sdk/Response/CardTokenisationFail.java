/* Stand-in for Checkout.com Frames (not served): why a card was not tokenised. */
package com.checkout.android_sdk.Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-filled refusal details; error codes start as an empty list.
 */
public class CardTokenisationFail {
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("error_type")
    private String errorType;
    @SerializedName("error_codes")
    private List<String> errorCodes = new ArrayList<>();

    public String getRequestId() {
        return requestId;
    }

    public String getErrorType() {
        return errorType;
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }
}
