/*
 * Handles each emitted FragmentResult for a ZPlatformFragment as a coroutine body with no
 * suspension points. A Set publishes its bundle under its request key through the fragment result
 * API. A Subscribe registers a ResultListener that routes results for that key back to the
 * fragment's view model through onResultData. Any other FragmentResult is ignored. invoke makes a
 * fresh instance through create for every emission, and create stores the emitted value in result
 * before invokeSuspend reads it.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.util.FragmentResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$8", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsFragmentResult extends SuspendLambda implements Function2<FragmentResult, Continuation<? super Unit>, Object> {
    // The emitted FragmentResult, written by create; invokeSuspend casts it back, so it must be
    // set before that runs.
    public Object result;
    public final ZPlatformFragment fragment;

    public SetCollectorsFragmentResult(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsFragmentResult> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(FragmentResult fragmentResult, Continuation<? super Unit> continuation) {
        // Each emission gets its own instance, so the stored value of one emission never leaks
        // into the handling of the next; Unit is passed as the resume value.
        return ((SetCollectorsFragmentResult) (Continuation) create(fragmentResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsFragmentResult setCollectorsFragmentResult = new SetCollectorsFragmentResult(this.fragment, (Continuation<? super SetCollectorsFragmentResult>) continuation);
        setCollectorsFragmentResult.result = obj;
        return (Continuation) setCollectorsFragmentResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value is a failed Result; invoke passes Unit, so it does not
        // throw on that path.
        ResultKt.throwOnFailure(obj);
        FragmentResult fragmentResult = (FragmentResult) this.result;
        if (fragmentResult instanceof FragmentResult.Set) {
            ZPlatformFragment zPlatformFragment = this.fragment;
            FragmentResult.Set set2 = (FragmentResult.Set) fragmentResult;
            // setFragmentResult hands requestKey and the data bundle to the parent fragment
            // manager, which delivers them to a listener registered for that key.
            FragmentKt.setFragmentResult(zPlatformFragment, set2.requestKey, set2.data);
        } else if (fragmentResult instanceof FragmentResult.Subscribe) {
            ZPlatformFragment zPlatformFragment2 = this.fragment;
            // The listener is tied to this fragment's lifecycle. Registering again for the same
            // request key replaces the earlier listener rather than adding a second one.
            FragmentKt.setFragmentResultListener(zPlatformFragment2, ((FragmentResult.Subscribe) fragmentResult).requestKey, new ResultListener(zPlatformFragment2));
        }
        return Unit.INSTANCE;
    }

    /** Forwards a received fragment result to the fragment's view model. */
    public static final class ResultListener extends Lambda implements Function2 {
        /**
         * The fragment whose view model receives results; captured when the Subscribe is handled.
         */
        public final ZPlatformFragment fragment;

        public ResultListener(ZPlatformFragment zPlatformFragment) {
            super(2);
            this.fragment = zPlatformFragment;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj2, Object obj3) {
            String str = (String) obj2;
            Bundle bundle = (Bundle) obj3;
            // Both arguments are checked before use, so a null key or bundle throws here instead
            // of reaching the view model.
            Intrinsics.checkNotNullParameter(str, "requestKey");
            Intrinsics.checkNotNullParameter(bundle, "data");
            this.fragment.getViewModel().onResultData(str, bundle);
            return Unit.INSTANCE;
        }
    }
}
