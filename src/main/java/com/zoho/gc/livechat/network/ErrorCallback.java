package com.zoho.gc.livechat.network;

/**
 * Receives the failure of a request; ApiCallback hands it on through DelegatingApiCallback.
 */
public interface ErrorCallback {
    void onError(Exception exception);
}
