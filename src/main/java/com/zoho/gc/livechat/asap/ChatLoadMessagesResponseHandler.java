/*
 * Response listener that, whatever the response contains, starts a fetch of the latest messages
 * for the handler's current session by passing FetchLatestMessagesLambda to
 * ChatBaseViewModel.withAuthHeaders.
 */
package com.zoho.gc.livechat.asap;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.ChatBaseViewModel;
import com.zoho.gc.livechat.network.ResponseListener;

public final class ChatLoadMessagesResponseHandler implements ResponseListener {
    public final AsapChatHandler viewModel;

    public ChatLoadMessagesResponseHandler(AsapChatHandler asapChatHandler) {
        this.viewModel = asapChatHandler;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only the non-null check touches the response; its status and body are not inspected.
        ChatBaseViewModel.withAuthHeaders(new FetchLatestMessagesLambda(this.viewModel));
    }
}
