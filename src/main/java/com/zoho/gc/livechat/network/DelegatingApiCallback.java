/*
 * Routes ApiCallback's two outcomes to plain listener objects: errors go to the ErrorCallback, and
 * non-null successful responses go to the ResponseListener.
 */
package com.zoho.gc.livechat.network;

import retrofit2.Response;

public final class DelegatingApiCallback extends ApiCallback {
    public final ErrorCallback errorHandler;
    public final ResponseListener successHandler;

    public DelegatingApiCallback(ErrorCallback errorHandler2, ResponseListener successHandler2) {
        this.errorHandler = errorHandler2;
        this.successHandler = successHandler2;
    }

    @Override
    public final void handleSuccess(Response response) {
        // A null response is dropped without calling either handler.
        if (response != null) {
            this.successHandler.onResponse(response);
        }
    }

    @Override
    public final void handleError(Exception exception) {
        this.errorHandler.onError(exception);
    }
}
