/*
 * Reports a failed session request by posting SESSION_CREATE_FAILED to the view model's progress
 * LiveData. postValue allows this to be called from a background thread.
 */
package com.zoho.gc.livechat.asService;

import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.util.ZDGCSessionInfo;

public final class SessionErrorCallback implements ErrorCallback {
    public final LiveChatSession viewModel;

    public SessionErrorCallback(LiveChatSession viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(Exception exception) {
        viewModel.getProgressLiveData().postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
    }
}
