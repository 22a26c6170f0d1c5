/*
 * Stand-in for the Zoho IAM (accounts) SDK's OAuth token, which can't be had (sign-in service): the
 * token a signed-in user's requests carry. Under the name the help centre's code imports it by.
 */
package com.valvirio.android;

public class OAuthToken {

    private final String token;

    public OAuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
