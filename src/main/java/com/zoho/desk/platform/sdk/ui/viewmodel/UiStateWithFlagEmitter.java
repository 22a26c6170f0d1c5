/*
 * Failure callback for a ListDataViewModel that also carries a load-more flag: invoke wraps the UI
 * state type in FailureWithLoadMore, with the flag fixed at construction, and emits it on the
 * owner's resultDataEvents. It is the failure counterpart of the success emission in
 * ListWithFlagEmitter.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateWithFlagEmitter extends Lambda implements Function1 {
    public final ListDataViewModel owner;
    public final boolean flag;

    @Override
    public Object invoke(Object arg) {
        final ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        owner.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.FailureWithLoadMore(it, UiStateWithFlagEmitter.this.flag));
        return Unit.INSTANCE;
    }

    public UiStateWithFlagEmitter(ListDataViewModel owner, boolean flag) {
        super(1);
        this.owner = owner;
        this.flag = flag;
    }
}
