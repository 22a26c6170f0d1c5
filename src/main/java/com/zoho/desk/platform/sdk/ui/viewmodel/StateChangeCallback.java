/*
 * Failure callback paired with ListResultCallback for a bottom-sheet list load. fetchListData
 * builds it with the same isLoadMore flag, kept here as forceRefresh. invoke sends the reported UI
 * state type with that flag as FailureWithLoadMore on the owner's resultDataEvents, so a failed
 * load-more can be told from a failed first load.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import com.zoho.desk.platform.sdk.util.FailureWithLoadMore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateChangeCallback extends Lambda implements Function1 {
    public final BottomSheetViewModel owner;
    public final boolean forceRefresh;

    @Override
    public Object invoke(Object value) {
        ZPlatformUIProtoConstants.ZPUIStateType stateType = (ZPlatformUIProtoConstants.ZPUIStateType) value;
        // Throws if the bridge reports a null state type, and then no event is emitted.
        Intrinsics.checkNotNullParameter(stateType, "it");
        owner.resultDataEvents.onNext(new FailureWithLoadMore(stateType, forceRefresh));
        return Unit.INSTANCE;
    }

    public StateChangeCallback(BottomSheetViewModel owner, boolean forceRefresh) {
        super(1);
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }
}
