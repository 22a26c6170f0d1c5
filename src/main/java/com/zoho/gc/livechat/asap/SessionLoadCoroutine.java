/*
 * Coroutine that subscribes to the stored session for the handler's app. On each emission it
 * copies the session and user ids into the handler, publishes the user id globally and applies the
 * session. Both the read and the callbacks use the IO scheduler. The body returns right after
 * subscribing, without suspending, so every later emission is handled on an IO thread, once per
 * emitted session.
 */
package com.zoho.gc.livechat.asap;

import kotlin.ResultKt;
import io.reactivex.Flowable;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zoho.gc.livechat.ZohoGC;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SessionLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AsapChatHandler handler;

    public SessionLoadCoroutine(AsapChatHandler handler, Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    /**
     * The user id is stored on the handler first and then read back. This way the global setting
     * and applySession get the same wmsId the session carried.
     */
    public static final void onSessionLoaded(AsapChatHandler handler, ZDGCSessionEntity session) {
        handler.setSessionId(session.getSessionId());
        handler.setUserId(session.getWmsId());
        ZohoGC.Companion.setUserId(handler.getUserId());
        Intrinsics.checkNotNullExpressionValue(session, "session");
        handler.applySession(session, handler.getUserId());
    }

    /**
     * An error ends the Flowable, so no sessions are delivered after this is called.
     */
    public static final void onSessionLoadFailed(Throwable error) {
        // Load errors are ignored.
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionLoadCoroutine(handler, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SessionLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(value);

        // subscribeOn and observeOn both use the IO scheduler, so the database read and the
        // callbacks all stay off the main thread.
        Flowable sessionSource = handler.getLocalDataSource().observeSession(handler.getAppId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        sessionSource.subscribe(loaded -> onSessionLoaded(handler, (ZDGCSessionEntity) loaded), error -> onSessionLoadFailed((Throwable) error));
        return Unit.INSTANCE;
    }
}
