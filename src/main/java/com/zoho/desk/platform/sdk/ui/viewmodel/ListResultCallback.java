/*
 * Success callback for a bottom-sheet list load. fetchListData creates it with its isLoadMore
 * flag, stored here as forceRefresh. invoke wraps the loaded list and that flag in
 * SuccessWithLoadMore and sends it on the owner's resultDataEvents stream.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.zoho.desk.platform.sdk.util.SuccessWithLoadMore;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListResultCallback extends Lambda implements Function1 {
    public final BottomSheetViewModel owner;
    public final boolean forceRefresh;

    @Override
    public Object invoke(Object value) {
        ArrayList list = (ArrayList) value;
        // Throws if the bridge passes a null list, so no event is emitted.
        Intrinsics.checkNotNullParameter(list, "it");
        owner.resultDataEvents.onNext(new SuccessWithLoadMore(list, forceRefresh));
        return Unit.INSTANCE;
    }

    public ListResultCallback(BottomSheetViewModel owner, boolean forceRefresh) {
        super(1);
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }
}
