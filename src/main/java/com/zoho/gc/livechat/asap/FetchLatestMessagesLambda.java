/*
 * Function that fetches the newest messages for the handler's current session, using the map it is
 * called with.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FetchLatestMessagesLambda extends Lambda implements Function1 {
    public final AsapChatHandler viewModel;

    public FetchLatestMessagesLambda(AsapChatHandler asapChatHandler) {
        super(1);
        this.viewModel = asapChatHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        HashMap hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "it");
        // InsertMessagesCoroutine drops a matching first message only when the limit is 50, so a
        // page fetched with limit 5 from offset 0 is not trimmed by that check.
        this.viewModel.fetchConversation(this.viewModel.getSessionId(), hashMap, 0L, 5L);
        return Unit.INSTANCE;
    }
}
