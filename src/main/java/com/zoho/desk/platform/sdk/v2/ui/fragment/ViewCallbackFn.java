/*
 * Creates list view data for a PlatformViewModel. Every call returns a new ZPListViewData holding
 * the view model's coroutine scope and a shared flow made for that call alone.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.valvirio.android.SharedFlows;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.sdk.data.ZPListViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewCallbackFn extends FunctionReferenceImpl implements Function0 {
    public ViewCallbackFn(Object obj) {
        // Arity 0, the bound view model, and the getter's name and JVM signature, used to describe
        // this reference and to compare it with others.
        super(0, obj, PlatformViewModel.class, "getListViewData", "getListViewData()Lcom/zoho/desk/platform/sdk/data/ZPListViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ZPListViewData invoke() {
        // receiver is the object given to the constructor; any other type fails this cast.
        PlatformViewModel viewModel = (PlatformViewModel) this.receiver;
        return new ZPListViewData(ViewModelKt.getViewModelScope(viewModel), SharedFlows.mutableSharedFlow(0, 0, null, 7, null));
    }
}
