/*
 * Rebinds a ZPlatformFragment's screen segment on every Unit emission, with no filter on which
 * segment changed. Each time, it reads the screen and segment from the headless UI data and hands
 * them with a SegmentBinder to letBoth. This is the same binding step that runs when an emitted
 * segment type matches.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentBinder;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$2", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsSegments extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    // The fragment to rebind; it is the only state this coroutine body carries, since the emission
    // is Unit.
    public final ZPlatformFragment fragment;

    public SetCollectorsSegments(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsSegments> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        // A new instance per emission; the Unit value itself is not needed.
        return ((SetCollectorsSegments) (Continuation) create(unit, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Unlike the other collectors, the emitted value is not stored, because a Unit signal has
        // no content.
        return (Continuation) new SetCollectorsSegments(this.fragment, (Continuation<? super SetCollectorsSegments>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ZPlatformFragment zPlatformFragment = this.fragment;
        // Fails fast if the fragment is null, before any binding happens.
        Intrinsics.checkNotNullParameter(zPlatformFragment, "<this>");
        // Screen and segment are read at emission time, not captured earlier, so a rebind
        // always uses whatever the headless UI data holds now.
        SegmentUtilsKt.letBoth(zPlatformFragment.getHeadlessUIData().screen, zPlatformFragment.getHeadlessUIData().segment, new SegmentBinder(zPlatformFragment));
        return Unit.INSTANCE;
    }
}
