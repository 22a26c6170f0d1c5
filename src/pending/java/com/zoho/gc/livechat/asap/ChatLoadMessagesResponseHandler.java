package com.zoho.gc.livechat.asap;

import com.valvirio.android.HttpResponse;
import com.valvirio.android.Intrinsics;
import com.zoho.gc.livechat.BaseChatViewModel;
import com.zoho.gc.livechat.network.ResponseListener;

public final class ChatLoadMessagesResponseHandler implements ResponseListener {
    public final AsapChatHandler viewModel;

    public ChatLoadMessagesResponseHandler(AsapChatHandler asapChatHandler) {
        this.viewModel = asapChatHandler;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response content is never read. It only triggers a fetch of the latest messages
        // using the current headers.
        BaseChatViewModel.withHeaders(new FetchLatestMessagesLambda(this.viewModel));
    }
}
