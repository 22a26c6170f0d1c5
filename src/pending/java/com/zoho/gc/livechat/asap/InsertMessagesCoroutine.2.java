package com.zoho.gc.livechat.asap;

import com.valvirio.android.ae4;
import com.valvirio.android.q35;
import com.valvirio.android.tg2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that writes a built message list to the new-chat data store.
 */
public final class InsertMessagesCoroutine extends q35 implements Function2 {
    public final AsapChatHandler handler;
    public final ArrayList messages;

    public InsertMessagesCoroutine(AsapChatHandler handler, ArrayList messages, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.messages = messages;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start makes a fresh instance over the same handler and the same list reference.
        return new InsertMessagesCoroutine(handler, messages, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InsertMessagesCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        tg2.d();
        ae4.b(value);

        // Nothing in this body catches a failure from the insert.
        handler.getNewChatDataStore().insertMessages(messages);

        return Unit.INSTANCE;
    }
}
