/*
 * Shows each message string the view model emits as a short toast, using the fragment's context.
 * requireContext throws if a message arrives while the fragment is not attached.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.widget.Toast;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$4", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class ToastHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the message text for this run.
        public Object L$0;
        public final ScreenFragment this$0;

        public ToastHandler(ScreenFragment screenFragment, Continuation<? super ToastHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            ToastHandler handler = new ToastHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            String str = (String) obj;
            Continuation continuation = (Continuation) obj2;
            // A new instance per message keeps each text in its own L$0.
            ToastHandler handler = new ToastHandler(this.this$0, continuation);
            handler.L$0 = str;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            String str = (String) this.L$0;
            // Duration 0 is Toast.LENGTH_SHORT. show() is called straight away on the collector's
            // thread.
            Toast.makeText(this.this$0.requireContext(), str, 0).show();
            return Unit.INSTANCE;
        }
    }
