/*
 * Reports one successfully loaded content item for the edit list screen: invoking it with a
 * ZPlatformContentPatternData wraps the item in Success and pushes it onto the view model's
 * resultDataEvents stream.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataEmitter extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    @Override
    public Object invoke(Object arg) {
        final ZPlatformContentPatternData it = (ZPlatformContentPatternData) arg;
        // A null item throws here, before anything is emitted.
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.Success(it));
        return Unit.INSTANCE;
    }

    public DataEmitter(EditListViewModel viewModel) {
        // super(1) gives this Kotlin lambda an arity of one argument.
        super(1);
        this.viewModel = viewModel;
    }
}
