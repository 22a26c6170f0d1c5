/*
 * Reports a loaded list for the edit list screen: the ArrayList passed to invoke is wrapped in
 * SuccessWithLoadMore, with its flag fixed at false, and pushed onto the view model's
 * resultDataEvents.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListEmitter extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    @Override
    public Object invoke(Object arg) {
        final ArrayList it = (ArrayList) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.SuccessWithLoadMore(it, false));
        return Unit.INSTANCE;
    }

    public ListEmitter(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
