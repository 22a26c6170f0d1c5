/*
 * Stand-in for the Zoho IAM (accounts) SDK's sign-in manager, which can't be had (a sign-in service:
 * not rebuilt). The Google sign-in screen hands it the Google ID token it got, or tells its listener
 * that the sign-in started or failed; no IAM token is fetched for it. The app's own
 * com.valvirio.android.AuthManager is another class.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import com.valvirio.android.OAuthToken;
import com.valvirio.android.TokenFetchCallback;

public final class AuthManager {

    private static AuthManager instance;

    /** The listener of the sign-in in progress: none is registered without the IAM SDK. */
    private static final TokenFetchCallback listener = new TokenFetchCallback() {
        @Override
        public void onTokenFetchInitiated() {
        }

        @Override
        public void onTokenFetchComplete(OAuthToken token) {
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes errorCode) {
        }
    };

    private String googleToken;

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public static TokenFetchCallback getListener() {
        return listener;
    }

    public void setGoogleToken(String token) {
        googleToken = token;
    }
}
