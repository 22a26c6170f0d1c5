/*
 * A coroutine body that reads the stored session for the view model's chat id once, then loads
 * that chat's messages. The lookup runs as an RxJava subscription on the io scheduler, so
 * invokeSuspend returns at once without suspending. The session id and the message load happen
 * later on an io thread.
 */
package com.zoho.gc.livechat.asService;

import kotlin.ResultKt;
import io.reactivex.Flowable;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LiveChatSession viewModel;

    public LoadSessionCoroutine(LiveChatSession viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the same view model for each launch, as the coroutine
        // machinery expects from create.
        return new LoadSessionCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadSessionCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any lookup starts.
        ResultKt.throwOnFailure(obj);
        // take(1) ends the stream after the first emitted session, so later changes to the stored
        // session do not trigger another message load.
        Flowable single = this.viewModel.getLocalDataSource().observeSession(this.viewModel.getChatId())
                .take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        LiveChatSession viewModel = this.viewModel;
        single.subscribe(session -> onSessionLoaded(viewModel, (ZDGCSessionEntity) session),
                error -> onSessionError((Throwable) error));
        return Unit.INSTANCE;
    }

    public static final void onSessionLoaded(LiveChatSession viewModel, ZDGCSessionEntity session) {
        // The session id is set before the messages for the same chat id are loaded.
        viewModel.setSessionId(session.sessionId);
        viewModel.loadMessages(viewModel.chatId);
    }

    public static final void onSessionError(Throwable error) {
    }
}
