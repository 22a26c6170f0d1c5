/*
 * Stand-in for the Zoho IAM (accounts) SDK's error mapper, which can't be had (sign-in service): the
 * error code whose description is the given message, else the general sign-in error. Under the name
 * the Google sign-in screen imports it by.
 */
package com.valvirio.android;

import com.zoho.accounts.clientframework.IAMErrorCodes;

public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static IAMErrorCodes fromMessage(String message) {
        for (IAMErrorCodes code : IAMErrorCodes.values()) {
            if (code.getDescription().equals(message)) {
                return code;
            }
        }
        return IAMErrorCodes.general_error;
    }
}
