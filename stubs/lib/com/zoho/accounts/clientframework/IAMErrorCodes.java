/*
 * Stand-in for the Zoho IAM (accounts) SDK's error codes, which can't be had: the reasons a token
 * fetch or sign-in fails, each with its description. Only the codes the app's code names.
 */
package com.zoho.accounts.clientframework;

public enum IAMErrorCodes {
    no_user("No user is signed in"),
    user_cancelled("The user cancelled the sign-in"),
    general_error("The sign-in failed");

    private final String description;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
