/*
 * Does the same success reporting for a ListDataViewModel: each content item passed to invoke is
 * wrapped in Success and emitted on the owner's resultDataEvents. The cast at the top throws
 * ClassCastException for any other argument type.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataRelay extends Lambda implements Function1 {
    public final ListDataViewModel owner;

    @Override
    public Object invoke(Object arg) {
        final ZPlatformContentPatternData it = (ZPlatformContentPatternData) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        owner.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.Success(it));
        return Unit.INSTANCE;
    }

    public DataRelay(ListDataViewModel owner) {
        super(1);
        this.owner = owner;
    }
}
