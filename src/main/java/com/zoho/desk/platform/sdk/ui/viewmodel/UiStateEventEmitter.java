/*
 * Reports a failed edit list load as a plain Failure carrying the UI state type, emitted on the
 * view model's resultDataEvents. It differs from UiStateEmitter only in using Failure rather than
 * FailureWithLoadMore.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateEventEmitter extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    @Override
    public Object invoke(Object arg) {
        final ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        // A null state type throws here, before anything is emitted.
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.Failure(it));
        return Unit.INSTANCE;
    }

    public UiStateEventEmitter(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
