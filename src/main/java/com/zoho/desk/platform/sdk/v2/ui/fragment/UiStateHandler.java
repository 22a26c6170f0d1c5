/*
 * Applies each UI state the view model emits to the screen through UiStateBinder.bindUiState.
 * Before binding, a Show of type LOAD clears the layout data's loading flag. Once that flag is
 * cleared, LoadingStateHandler's overlay-hiding step no longer runs.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.binder.core.ZPUIStateType;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$7", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class UiStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the ZPUIState being handled.
        public Object L$0;
        public final ScreenFragment this$0;

        public UiStateHandler(ScreenFragment screenFragment, Continuation<? super UiStateHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            UiStateHandler handler = new UiStateHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            ZPUIState zPUIState = (ZPUIState) obj;
            Continuation continuation = (Continuation) obj2;
            UiStateHandler handler = new UiStateHandler(this.this$0, continuation);
            handler.L$0 = zPUIState;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            ZPUIState zPUIState = (ZPUIState) this.L$0;
            // Only a Show whose type is LOAD clears the flag. Every other state leaves it as it
            // is.
            if ((zPUIState instanceof ZPUIState.Show) && ((ZPUIState.Show) zPUIState).getType() == ZPUIStateType.LOAD) {
                this.this$0.getLayoutData().loading = false;
            }
            // Runs for every state, including the LOAD case, with null passed as the third
            // argument.
            UiStateBinder.bindUiState(this.this$0, zPUIState, null);
            return Unit.INSTANCE;
        }
    }
