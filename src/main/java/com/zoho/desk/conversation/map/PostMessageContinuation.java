/*
 * Holds a view model and a message fixed at construction. When it runs, it does no lookup and no
 * store access; its body only posts that message.
 */
package com.zoho.desk.conversation.map;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.conversation.pojo.Message;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands a found message to MapViewModel.messageLiveData. loadMessage launches
 * it on Dispatchers.getMain().
 */
public final class PostMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapViewModel viewModel;
    public final Message message;

    public PostMessageContinuation(MapViewModel viewModel, Message message, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Continuation create(Object param1, Continuation completion) {
        // Each start gets a new instance that carries the same view model and message and is bound
        // to the given completion.
        return new PostMessageContinuation(viewModel, message,
                completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        // postValue hands the value to the main thread; if several posts arrive before delivery,
        // observers receive only the last one.
        viewModel.messageLiveData.postValue(message);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Creates a fresh instance for the scope and runs its body once, with Unit as the resume
        // value.
        return ((PostMessageContinuation) this.create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

}
