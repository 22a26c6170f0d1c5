/*
 * Coroutine body that writes a list of resources into the handler's chat local data source through
 * updateResource. It is launched from a coroutine scope, and the write happens on whatever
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

public final class UpdateResourcesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList resources;
    public final AsapChatHandler viewModel;

    public UpdateResourcesCoroutine(AsapChatHandler asapChatHandler, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = asapChatHandler;
        this.resources = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance with the same handler and list and the new continuation.
        return new UpdateResourcesCoroutine(this.viewModel, this.resources, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once; with no suspension point it either returns Unit or throws.
        return ((UpdateResourcesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The list is passed on as given, with no check here for null or empty.
        this.viewModel.getChatLocalDataSource().updateResource(this.resources);
        return Unit.INSTANCE;
    }
}
