/*
 * Feeds the outcome of a token fetch into a pending ApiRequest and then runs it. A usable token is
 * stored as the request's authToken. A failed fetch sets the request's portalId from the tag,
 * attaches an error when errorOnFailure is set, logs the failure and runs the request anyway.
 */
package com.zoho.desk.asap.api.repositorys;

import android.text.TextUtils;

import com.valvirio.android.OAuthToken;
import com.valvirio.android.TokenFetchCallback;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public class TokenFetchListener implements TokenFetchCallback {


    public final String tag;
    public final DeskBaseAPIRepository.ApiRequest request;
    public final boolean errorOnFailure;

    @Override
    public void onTokenFetchInitiated() {

    }

    public TokenFetchListener(DeskBaseAPIRepository repository, DeskBaseAPIRepository.ApiRequest request, boolean errorOnFailure,
                       String finalTag) {
        this.request = request;
        this.errorOnFailure = errorOnFailure;
        this.tag = finalTag;
    }

    @Override
    public void onTokenFetchComplete(OAuthToken accountsOAuthToken) {
        if (accountsOAuthToken != null && !TextUtils.isEmpty(accountsOAuthToken.getToken())) {
            // The token gets a fixed prefix, so a token abc becomes "Zoho-oauthtoken abc". A null
            // or empty token falls through, and the request is not run.
            request.authToken = "Zoho-oauthtoken " + accountsOAuthToken.getToken();
            request.run();
        }
    }

    @Override
    public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
        // The request still runs; it carries the error only when one is required
        if (errorOnFailure) {
            // Status 403 with this message is what the request carries as its exception.
            ZDPortalException exception = new ZDPortalException(403, "Un Authenticated");
            request.exception = exception;
        }
        request.portalId = tag;
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(iamErrorCodes.getDescription());
        request.run();
    }
}
