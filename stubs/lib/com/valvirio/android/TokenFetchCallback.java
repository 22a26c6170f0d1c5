/*
 * Stand-in for the Zoho IAM (accounts) SDK's token callback, which can't be had (sign-in service):
 * told when a token fetch starts, gives a token, or fails. Under the name the help centre's code
 * imports it by.
 */
package com.valvirio.android;

import com.zoho.accounts.clientframework.IAMErrorCodes;

public interface TokenFetchCallback {

    void onTokenFetchInitiated();

    void onTokenFetchComplete(OAuthToken token);

    void onTokenFetchFailed(IAMErrorCodes errorCode);
}
