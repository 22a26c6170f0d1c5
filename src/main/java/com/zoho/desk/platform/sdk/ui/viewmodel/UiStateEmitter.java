/*
 * Reports a failed edit list load as a UI state: invoke casts its argument to ZPUIStateType and
 * emits FailureWithLoadMore with a false flag on the view model's resultDataEvents.
 * UiStateEventEmitter, by contrast, sends a plain Failure with no flag.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateEmitter extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    @Override
    public Object invoke(Object arg) {
        final ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.FailureWithLoadMore(it, false));
        return Unit.INSTANCE;
    }

    public UiStateEmitter(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
