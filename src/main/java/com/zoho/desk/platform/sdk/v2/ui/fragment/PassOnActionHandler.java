/*
 * Each time the view model signals a pass-on request, this handler reads the screen's configured
 * pass-on action. It performs that action through the fragment's action handling, tagged as a
 * PassOn notification carrying the action's key. The emitted value is a bare Unit, so nothing is
 * kept per emission and the action comes entirely from the screen's layout data.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Takes Unit values, so unlike the value-carrying handlers it has no L$0 field.
 */
@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$6", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class PassOnActionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ScreenFragment this$0;

        public PassOnActionHandler(ScreenFragment screenFragment, Continuation<? super PassOnActionHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation) new PassOnActionHandler(this.this$0, (Continuation) continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            Unit unit = (Unit) obj;
            Continuation continuation = (Continuation) obj2;
            // The emitted Unit is discarded, and a fresh instance runs immediately.
            return new PassOnActionHandler(this.this$0, continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            // Read again on every emission, so the current screen definition is always the one
            // used.
            ZPlatformUIProto.ZPAction passOnAction = this.this$0.getLayoutData().zpScreen.getPassOnAction();
            ScreenFragment screenFragment = this.this$0;
            String actionKey = passOnAction.getActionKey();
            // Throws, naming actionKey, if the action has no key. The check on the next lines does
            // the same for the action itself.
            Intrinsics.checkNotNullExpressionValue(actionKey, "action.actionKey");
            ZPActionNotifierType.PassOn passOn = new ZPActionNotifierType.PassOn(actionKey);
            Intrinsics.checkNotNullExpressionValue(passOnAction, "action");
            // ActionBinding pairs the PassOn notifier with the action. onPerformAction is called
            // statically with the fragment as its first argument.
            ScreenFragment.onPerformAction(screenFragment, new ActionBinding(passOn, passOnAction));
            return Unit.INSTANCE;
        }
    }
