/*
 * Turns a page of conversation data from the server into message objects tagged with this chat id
 * and the handler's app id. It passes a ConversationPostCoroutine for the handler's main
 * dispatcher to bs.d. Then it has the handler observe the last message and fetch messages with the
 * same offset and limit.
 */
package com.zoho.gc.livechat.asap;

import com.valvirio.android.bs;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ResponseListener;
import com.zoho.gc.livechat.pojo.ZDGCConversation;
import com.zoho.gc.livechat.util.LiveChatHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import kotlinx.coroutines.CoroutineScopeKt;

public final class ConversationResponseHandler implements ResponseListener {
    public final AsapChatHandler handler;
    public final long offset;
    public final long limit;
    public final String chatId;

    public ConversationResponseHandler(AsapChatHandler handler, long offset, long limit, String chatId) {
        this.handler = handler;
        this.offset = offset;
        this.limit = limit;
        this.chatId = chatId;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ZDGCConversation conversation = (ZDGCConversation) response.body();
        ArrayList messages = new ArrayList();
        // A null body skips building and posting, but the two handler calls below still run, with
        // an empty list.
        if (conversation != null) {
            for (Hashtable table : conversation.getData()) {
                messages.add(LiveChatHelper.buildMessageFromTable(table, chatId, handler.getAppId()));
            }
            bs.d(CoroutineScopeKt.CoroutineScope(handler.getMainDispatcher()), null, null, new ConversationPostCoroutine(handler, messages, null), 3, null);
        }
        handler.observeLastMessage();
        // Receives the list built here, or an empty list when the body was null, together with the
        // original paging window.
        handler.fetchMessages(messages, offset, limit);
    }
}
