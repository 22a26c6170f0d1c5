/*
 * Forwards message loading, paged fetching and mark-all-read calls to a MessagesRepository,
 * passing each caller's Continuation through unchanged as Kotlin suspend calls require.
 */
package com.valvirio.android;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesUseCase {
    public final MessagesRepository messagesRepository;
    public final Object loadLatest(Continuation $completion) {
        return this.messagesRepository.loadLatest((Continuation)$completion);
    }
    // Default-argument variant: bit 2 of the mask means forwardScroll was omitted.
    public static Object fetchMessages$default(MessagesUseCase useCase, String address, String page, boolean forwardScroll, Continuation $completion, int mask, Object marker) {
        // Only bit 4 is checked. For example, mask 4 with forwardScroll true still passes false,
        // while address and page are always passed as given.
        if ((mask & 4) != 0) {
            forwardScroll = false;
        }

        return useCase.fetchMessages(address, page, forwardScroll, $completion);
    }
    public final Object fetchMessages(String address, String page, boolean forwardScroll, Continuation $completion) {
        // Boxes the flag into a Boolean, the form the repository call takes.
        return this.messagesRepository.fetchMessages(address, page, Boxing.boxBoolean(forwardScroll), (Continuation)$completion);
    }

    public final Object markAllRead(Continuation $completion) {
        return this.messagesRepository.markAllRead((Continuation)$completion);
    }

    public MessagesUseCase(MessagesRepository messagesRepository){
        // A null repository throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messagesRepository = messagesRepository;
    }
}
