/*
 * Function that, given a map, fetches the first 50 messages from offset 0 for the session passed
 * in at construction, using that session's id rather than the handler's current one.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionMessagesFetcher extends Lambda implements Function1 {
    public final ZDGCSessionEntity session;
    public final AsapChatHandler viewModel;

    public SessionMessagesFetcher(AsapChatHandler asapChatHandler, ZDGCSessionEntity session) {
        super(1);
        this.viewModel = asapChatHandler;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        HashMap hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "it");
        // Offset 0 with limit 50 is the one paging pair under which InsertMessagesCoroutine checks
        // for and drops a duplicate first message.
        this.viewModel.fetchConversation(this.session.getSessionId(), hashMap, 0L, 50L);
        return Unit.INSTANCE;
    }
}
