/*
 * Thin wrapper over ChatMessageRepository that exposes two message queries in their Java
 * suspending form, passing the Continuation straight through.
 */
package com.valvirio.android;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.Continuation;

public final class MessageFetcher {
    public final ChatMessageRepository messagesRepository;

    public MessageFetcher(ChatMessageRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messagesRepository = messagesRepository;
    }

    public final Object fetchMessages(String chatId, Message.Type type, Message.Status status,
            Continuation continuation) {
        // Returns whatever the repository returns, which in this suspending form may be the result
        // or the suspension marker, so callers must handle both.
        return messagesRepository.fetchMessages(chatId, type, status, continuation);
    }

    /**
     * Filters by owner id instead of message type; the forwarding is otherwise identical.
     */
    public final Object fetchMessagesForChat(String chatId, String ownerId, Message.Status status,
            Continuation continuation) {
        return messagesRepository.fetchMessagesForChat(chatId, ownerId, status, continuation);
    }
}
