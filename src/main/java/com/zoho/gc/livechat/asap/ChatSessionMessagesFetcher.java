/*
 * Function that, given a map, fetches the first page of messages for a stored session passed in at
 * construction rather than for the handler's current session.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatSessionMessagesFetcher extends Lambda implements Function1 {
    public final ZDGCSessionEntity session;
    public final AsapChatHandler viewModel;

    public ChatSessionMessagesFetcher(AsapChatHandler viewModel, ZDGCSessionEntity session) {
        super(1);
        this.viewModel = viewModel;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        HashMap hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "it");
        // Offset 0 and limit 50 are the only values under which InsertMessagesCoroutine drops a
        // fetched first message that matches the last stored one.
        this.viewModel.fetchConversation(this.session.getSessionId(), hashMap, 0L, 50L);
        return Unit.INSTANCE;
    }
}
