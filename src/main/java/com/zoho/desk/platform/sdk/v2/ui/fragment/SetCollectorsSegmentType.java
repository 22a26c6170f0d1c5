/*
 * Rebinds a ZPlatformFragment's screen segment when an emitted segment type matches the fragment's
 * own. The fragment's proto segment type from its headless UI data is converted with
 * toScreenSegmentType and compared with the emission. Only on a match are the current screen and
 * segment passed to letBoth with a SegmentBinder for this fragment. invoke runs a fresh instance
 * per emission, with the value stored by create.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentBinder;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$3", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsSegmentType extends SuspendLambda implements Function2<ZPScreenSegmentType, Continuation<? super Unit>, Object> {
    // The emitted type, set by create before invokeSuspend reads it.
    public Object screenSegmentType;
    public final ZPlatformFragment fragment;

    public SetCollectorsSegmentType(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsSegmentType> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ZPScreenSegmentType zPScreenSegmentType, Continuation<? super Unit> continuation) {
        return ((SetCollectorsSegmentType) (Continuation) create(zPScreenSegmentType, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsSegmentType setCollectorsSegmentType = new SetCollectorsSegmentType(this.fragment, (Continuation<? super SetCollectorsSegmentType>) continuation);
        setCollectorsSegmentType.screenSegmentType = obj;
        return (Continuation) setCollectorsSegmentType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ZPScreenSegmentType zPSegmentType;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ZPScreenSegmentType zPScreenSegmentType = (ZPScreenSegmentType) this.screenSegmentType;
        ZPlatformUIProtoConstants.ZPSegmentType zPSegmentType2 = this.fragment.getHeadlessUIData().segmentType;
        // A fragment with no segment type compares against null, so a non-null emission leaves it
        // untouched.
        if (zPSegmentType2 != null) {
            zPSegmentType = SegmentUtilsKt.toScreenSegmentType(zPSegmentType2);
        } else {
            zPSegmentType = null;
        }
        // Compared by reference. An emission that is the converted type of this fragment triggers
        // a rebind, and any other value is ignored.
        if (zPScreenSegmentType == zPSegmentType) {
            ZPlatformFragment zPlatformFragment = this.fragment;
            // The fragment is checked as the receiver of the binding step. Its screen and segment
            // are read at this moment, not when the emission was made.
            Intrinsics.checkNotNullParameter(zPlatformFragment, "<this>");
            SegmentUtilsKt.letBoth(zPlatformFragment.getHeadlessUIData().screen, zPlatformFragment.getHeadlessUIData().segment, new SegmentBinder(zPlatformFragment));
        }
        return Unit.INSTANCE;
    }
}
