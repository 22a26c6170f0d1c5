/*
 * Response listener that clears the handler's re-initialise flag by posting false once a request
 * succeeds with status 200.
 */
package com.zoho.gc.livechat.asap;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ResponseListener;

public final class ChatLoadingCompleteHandler implements ResponseListener {
    public final AsapChatHandler viewModel;

    public ChatLoadingCompleteHandler(AsapChatHandler asapChatHandler) {
        this.viewModel = asapChatHandler;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only an exact 200 counts: a 201 or a 204 leaves the flag as it was.
        if (response.code() == 200) {
            this.viewModel.getReInitLiveData().postValue(Boolean.FALSE);
        }
    }
}
