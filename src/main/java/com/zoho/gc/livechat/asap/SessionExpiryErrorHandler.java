/*
 * Error callback that reports an expired session to the progress LiveData and then, for every
 * error, restarts observation of the last message.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ERROR_CODE;
import com.zoho.gc.livechat.network.ApiErrorException;
import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

public final class SessionExpiryErrorHandler implements ErrorCallback {
    public final AsapChatHandler handler;

    public SessionExpiryErrorHandler(AsapChatHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(Exception error) {
        if (error instanceof ApiErrorException) {
            ApiErrorException apiException = (ApiErrorException) error;
            // Only an ApiErrorException with HTTP 403 and an error code equal to INVALID_DATA's
            // name counts as expiry. Other statuses, other codes and other exception types post
            // nothing.
            if (apiException.getResponse().code() == 403 && Intrinsics.areEqual(apiException.getErrorCode(), ERROR_CODE.INVALID_DATA.name())) {
                handler.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_EXPIRED);
            }
        }
        // Runs whether or not the error meant expiry.
        handler.observeLastMessage();
    }
}
