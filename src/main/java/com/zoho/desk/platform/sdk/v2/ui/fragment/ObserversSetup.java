/*
 * Starts one collector per view model flow in the given coroutine scope, pairing each flow with
 * its handler. The flows carry load results, view recreation requests, segment refreshes, toasts,
 * navigation events, pass-on requests, UI states, permission requests, fragment results and list
 * changes. Each launchIn returns at once, so all ten collectors run side by side inside
 * coroutineScope and end when that scope is cancelled. Every handler receives the same fragment
 * and acts on it directly.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class ObserversSetup extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the CoroutineScope that the collectors are launched in.
        public Object L$0;
        public final ScreenFragment this$0;

        public ObserversSetup(ScreenFragment screenFragment, Continuation<? super ObserversSetup> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            ObserversSetup setup = new ObserversSetup(this.this$0, (Continuation) continuation);
            setup.L$0 = obj;
            return (Continuation) setup;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            Continuation continuation = (Continuation) obj2;
            ObserversSetup setup = new ObserversSetup(this.this$0, continuation);
            setup.L$0 = coroutineScope;
            return setup.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
            // Each handler is created with a null continuation. onEach then calls its invoke for
            // every value, and invoke builds a fresh instance per value.
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().loadRequestsFlow, new LoadingStateHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().refreshRequestsFlow, new StateRecreationHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().segmentRefreshRequestsFlow, new SegmentTypeHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().toastMessagesFlow, new ToastHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().dataEventsFlow, new NavigationEventHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().passOnRequestsFlow, new PassOnActionHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().uiStatesFlow, new UiStateHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().permissionRequestsFlow, new PermissionHandler(this.this$0, null)), coroutineScope);
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().resultEventsFlow, new ResultHandler(this.this$0, null)), coroutineScope);
            // Launch order only sets the order the collectors start in. Values from different
            // flows are handled in whatever order they arrive.
            FlowKt.launchIn(FlowKt.onEach(this.this$0.getViewModel().listViewChangesFlow, new AdapterChangeHandler(this.this$0, null)), coroutineScope);
            return Unit.INSTANCE;
        }
    }
