/*
 * Coroutine body that deletes one chat session from the local database and then reports success to
 * the given clear-data callback.
 */
package com.zoho.gc.livechat.util;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.gc.gc_base.ZDChatCallback;
import com.zoho.gc.livechat.database.ZDGCDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DatabaseClearLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZDGCDatabase database;

    public final String chatId;

    public final ZDChatCallback.ZDClearDataCallback callback;

    @Override
    public final Object invokeSuspend(Object result) {
        // The body has no suspension points, so the suspended marker is read but never returned,
        // and the work runs straight through in one step.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so neither the delete nor the
        // callback runs.
        ResultKt.throwOnFailure(result);
        this.database.sessionDao().deleteSession(this.chatId);
        // Runs only after deleteSession returns; with the launch in DatabaseClearCallback this is
        // an IO-dispatcher thread, not the main thread.
        this.callback.onSuccess();
        return Unit.INSTANCE;
    }

    public DatabaseClearLambda(ZDGCDatabase database, String chatId, ZDChatCallback.ZDClearDataCallback callback, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, carrying the same
        // database, chatId and callback.
        return (Continuation) new DatabaseClearLambda(this.database, this.chatId, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DatabaseClearLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
