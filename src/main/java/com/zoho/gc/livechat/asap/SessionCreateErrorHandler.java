/*
 * Error callback for session creation: every failure, whatever its exception type, is reported by
 * posting SESSION_CREATE_FAILED to the handler's progress LiveData.
 */
package com.zoho.gc.livechat.asap;

import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

public final class SessionCreateErrorHandler implements ErrorCallback {
    public final AsapChatHandler handler;

    public SessionCreateErrorHandler(AsapChatHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(Exception error) {
        handler.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
    }
}
