/*
 * Error callback that posts SESSION_EXPIRED to the handler's progress LiveData only when the
 * failure is an ApiErrorException whose response is 403 and whose error code is INVALID_DATA.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ApiErrorException;
import com.zoho.gc.livechat.network.ERROR_CODE;
import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

public final class AsapSessionExpiryHandler implements ErrorCallback {
    public final AsapChatHandler viewModel;

    public AsapSessionExpiryHandler(AsapChatHandler viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(Exception error) {
        // A 403 with another error code, or an exception of any other type, leaves the progress
        // state untouched.
        if ((error instanceof ApiErrorException) && ((ApiErrorException) error).getResponse().code() == 403 && Intrinsics.areEqual(((ApiErrorException) error).getErrorCode(), ERROR_CODE.INVALID_DATA.name())) {
            this.viewModel.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_EXPIRED);
        }
    }
}
