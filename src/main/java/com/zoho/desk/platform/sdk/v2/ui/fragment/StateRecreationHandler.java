/*
 * Rebuilds the fragment's view in place when the view model asks for it. The current state is
 * saved into a new Bundle and parked on the view model as extraBundle. The fragment is then
 * detached and re-attached in its parent FragmentManager, which tears down and recreates its view
 * without removing the fragment itself.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$2", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class StateRecreationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ScreenFragment this$0;

        public StateRecreationHandler(ScreenFragment screenFragment, Continuation<? super StateRecreationHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation) new StateRecreationHandler(this.this$0, (Continuation) continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            Unit unit = (Unit) obj;
            Continuation continuation = (Continuation) obj2;
            // The emitted Unit carries no data, and a fresh instance runs immediately.
            return new StateRecreationHandler(this.this$0, continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            final ScreenFragment screenFragment = this.this$0;
            final FragmentManager parentFragmentManager = screenFragment.getParentFragmentManager();
            final Bundle bundle = new Bundle();
            // Must run before the detach, so the bundle captures the view that is about to be
            // destroyed.
            screenFragment.onSaveInstanceState(bundle);
            // Kept on the view model, which is not part of the detach and attach transactions
            // below.
            screenFragment.getViewModel().extraBundle = bundle;
            // Detach and re-attach the fragment so its view is recreated
            if (Build.VERSION.SDK_INT >= 24) {
                parentFragmentManager.beginTransaction().detach(screenFragment).commitNow();
                parentFragmentManager.beginTransaction().attach(screenFragment).commitNow();
            } else {
                parentFragmentManager.beginTransaction().detach(screenFragment).attach(screenFragment).commit();
            }
            return Unit.INSTANCE;
        }
    }
