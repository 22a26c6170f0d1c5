/*
 * Coroutine body that writes a list of time zones into the handler's chat local data source
 * through updateTimeZone. It is launched from a coroutine scope, and the write happens on whatever
 * dispatcher that scope uses.
 */
package com.zoho.gc.livechat.asap;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateTimeZoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList timeZones;
    public final AsapChatHandler viewModel;

    public UpdateTimeZoneCoroutine(AsapChatHandler asapChatHandler, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = asapChatHandler;
        this.timeZones = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance with the same handler and list and the new continuation.
        return new UpdateTimeZoneCoroutine(this.viewModel, this.timeZones, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once; with no suspension point it either returns Unit or throws.
        return ((UpdateTimeZoneCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The list is passed on as given, with no check here for null or empty.
        this.viewModel.getChatLocalDataSource().updateTimeZone(this.timeZones);
        return Unit.INSTANCE;
    }
}
