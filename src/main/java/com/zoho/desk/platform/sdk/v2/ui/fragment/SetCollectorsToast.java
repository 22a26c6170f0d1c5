/*
 * Shows each emitted message string as a short Toast in the ZPlatformFragment's context. invoke
 * runs a fresh instance per message through create, which stores the string in message before
 * invokeSuspend displays it.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.widget.Toast;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$6", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsToast extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    // The emitted text, cast to String when it is shown.
    public Object message;
    public final ZPlatformFragment fragment;

    public SetCollectorsToast(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsToast> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((SetCollectorsToast) (Continuation) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsToast setCollectorsToast = new SetCollectorsToast(this.fragment, (Continuation<? super SetCollectorsToast>) continuation);
        setCollectorsToast.message = obj;
        return (Continuation) setCollectorsToast;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // message emitted after detach fails here. Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.requireContext(), (String) this.message, 0).show();
        return Unit.INSTANCE;
    }
}
