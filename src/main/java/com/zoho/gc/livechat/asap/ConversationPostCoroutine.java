/*
 * Coroutine body that posts an already built list of chat messages to the handler's messages
 * LiveData. It has the two-argument function shape that a coroutine builder calls with a scope and
 * a continuation. Each run makes a fresh copy through create, then posts the list once and
 * finishes without ever suspending.
 */
package com.zoho.gc.livechat.asap;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AsapChatHandler handler;
    public final ArrayList messages;

    public ConversationPostCoroutine(AsapChatHandler handler, ArrayList messages, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.messages = messages;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Every start gets its own instance with the same handler and list; the incoming value is
        // ignored.
        return new ConversationPostCoroutine(handler, messages, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ConversationPostCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(value);
        // postValue queues delivery to observers on the main thread, so this call is valid from
        // any thread.
        handler.getMessagesLiveData().postValue(messages);
        return Unit.INSTANCE;
    }
}
