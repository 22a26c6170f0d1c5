/*
 * Callback that, once given headers, reloads the conversation history of the session it was built
 * with, starting from the first entry.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReconnectHistoryCallback extends Lambda implements Function1 {
    public final AsapChatHandler handler;
    public final ZDGCSessionEntity session;

    public ReconnectHistoryCallback(AsapChatHandler handler, ZDGCSessionEntity session) {
        super(1);
        this.handler = handler;
        this.session = session;
    }

    @Override
    public final Object invoke(Object param) {
        HashMap headers = (HashMap) param;
        Intrinsics.checkNotNullParameter(headers, "it");
        // Offset 0 with limit 50 asks for the first page of at most fifty entries. The session id
        // is read when the callback runs, not when it is constructed.
        handler.fetchConversation(session.getSessionId(), headers, 0L, 50L);
        return Unit.INSTANCE;
    }
}
