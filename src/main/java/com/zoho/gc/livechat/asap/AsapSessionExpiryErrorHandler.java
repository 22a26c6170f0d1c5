/*
 * Error callback that maps an expired session to UI state: on a failure it checks for a 403
 * response carrying the INVALID_DATA error code and, only then, posts SESSION_EXPIRED to the
 * handler's progress LiveData.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ApiErrorException;
import com.zoho.gc.livechat.network.ERROR_CODE;
import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

public final class AsapSessionExpiryErrorHandler implements ErrorCallback {
    public final AsapChatHandler viewModel;

    public AsapSessionExpiryErrorHandler(AsapChatHandler asapChatHandler) {
        this.viewModel = asapChatHandler;
    }

    @Override
    public final void onError(Exception exception) {
        // Other failures, such as a 500 or a 403 with a different code, are ignored; postValue
        // lets this run off the main thread.
        if ((exception instanceof ApiErrorException) && ((ApiErrorException) exception).getResponse().code() == 403 && Intrinsics.areEqual(((ApiErrorException) exception).getErrorCode(), ERROR_CODE.INVALID_DATA.name())) {
            this.viewModel.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_EXPIRED);
        }
    }
}
