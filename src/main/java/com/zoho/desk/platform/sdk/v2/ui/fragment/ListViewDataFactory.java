/*
 * Supplies a ZPListViewData for the screen view model held as receiver; each invoke builds a new
 * instance tied to that view model's coroutine scope, so its work ends when the view model is
 * cleared.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.sdk.data.ZPListViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.jvm.functions.Function0;

public final class ListViewDataFactory extends FunctionReferenceImpl implements Function0 {
    public ListViewDataFactory(Object obj) {
        super(0, obj, ZPlatformScreenViewModel.class, "getListViewData", "getListViewData()Lcom/zoho/desk/platform/sdk/data/ZPListViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ZPlatformScreenViewModel viewModel = (ZPlatformScreenViewModel) this.receiver;
        // MutableSharedFlow(0, 0, SUSPEND) keeps no replay and no extra buffer, so an emitter
        // suspends until collectors take the value, and a collector that starts late misses
        // earlier values.
        return new ZPListViewData(ViewModelKt.getViewModelScope(viewModel), SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND));
    }
}
