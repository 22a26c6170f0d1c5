/*
 * Applies fragment-result events from the view model. A Set publishes data under a request key
 * through the AndroidX fragment result API, so a screen listening on that key receives it. A
 * Subscribe records the key in the view model and starts listening for results under it on this
 * fragment. Any other event is ignored.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.util.FragmentResult;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentResultUtilsKt;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$9", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class ResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the FragmentResult being handled.
        public Object L$0;
        public final ScreenFragment this$0;

        public ResultHandler(ScreenFragment screenFragment, Continuation<? super ResultHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            ResultHandler handler = new ResultHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            FragmentResult fragmentResult = (FragmentResult) obj;
            Continuation continuation = (Continuation) obj2;
            ResultHandler handler = new ResultHandler(this.this$0, continuation);
            handler.L$0 = fragmentResult;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            FragmentResult fragmentResult = (FragmentResult) this.L$0;
            ScreenFragment screenFragment = this.this$0;
            if (fragmentResult instanceof FragmentResult.Set) {
                FragmentResult.Set set = (FragmentResult.Set) fragmentResult;
                // With the AndroidX fragment result API, a result is kept per key until a started
                // listener takes it, and a newer result for the same key replaces it.
                screenFragment.setFragmentResult(set.requestKey, set.data);
            } else if (fragmentResult instanceof FragmentResult.Subscribe) {
                ZPlatformScreenViewModel viewModel = screenFragment.getViewModel();
                FragmentResult.Subscribe subscribe = (FragmentResult.Subscribe) fragmentResult;
                viewModel.addRequestKey(subscribe.requestKey);
                // Registers after the key is recorded in the view model, so the key is stored even
                // if registration throws.
                FragmentResultUtilsKt.listenForResults(screenFragment, subscribe.requestKey);
            }
            return Unit.INSTANCE;
        }
    }
