/*
 * Adapts a one-argument function call into a screen action: the argument is cast to an
 * ActionBinding, checked for null and passed, together with the receiver cast to ScreenFragment,
 * to ScreenFragment.onPerformAction, and the call returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionPerformer extends FunctionReferenceImpl implements Function1 {
    public ActionPerformer(Object obj) {
        // The receiver given here becomes this.receiver, which invoke later casts to
        // ScreenFragment, so obj must be a ScreenFragment or that cast fails.
        super(1, obj, ScreenFragment.class, "doPerform", "doPerform(Lcom/zoho/desk/platform/sdk/data/ZPActionData;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ActionBinding actionBinding = (ActionBinding) obj;
        Intrinsics.checkNotNullParameter(actionBinding, "p0");
        ScreenFragment.onPerformAction((ScreenFragment) this.receiver, actionBinding);
        return Unit.INSTANCE;
    }
}
