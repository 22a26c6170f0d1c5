package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards only the binding's handler to the view model's doPerform. The rest of the binding is
 * not used.
 */
public final class PerformHandler extends FunctionReferenceImpl implements Function1 {
    public PerformHandler(Object obj) {
        super(1, obj, PlatformViewModel.class, "doPerform", "doPerform(Lcom/zoho/desk/platform/sdk/data/ZPActionData;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object actionBinding) {
        ((PlatformViewModel) this.receiver).doPerform(((ActionBinding) actionBinding).handler);
        return Unit.INSTANCE;
    }
}
