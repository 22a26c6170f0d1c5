/*
 * Builds web view data for a PlatformViewModel. Each call wraps the view model's coroutine scope
 * and a newly made shared flow in a new ZPWebViewData, so no two calls share a flow.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.valvirio.android.SharedFlows;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.sdk.data.ZPWebViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;

import kotlin.jvm.functions.Function0;

public final class ActionHandler extends FunctionReferenceImpl implements Function0 {
    public ActionHandler(Object obj) {
        // Arity 0, the bound view model, and the getter's name and JVM signature, which Kotlin
        // uses to describe this function reference and to compare it with others.
        super(0, obj, PlatformViewModel.class, "getWebViewData", "getWebViewData()Lcom/zoho/desk/platform/sdk/data/ZPWebViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ZPWebViewData invoke() {
        PlatformViewModel viewModel = (PlatformViewModel) this.receiver;
        return new ZPWebViewData(ViewModelKt.getViewModelScope(viewModel), SharedFlows.mutableSharedFlow(0, 0, null, 7, null));
    }
}
