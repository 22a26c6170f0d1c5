/*
 * Supplies a ZPWebViewData for the screen view model held as receiver; each invoke builds a new
 * instance tied to that view model's coroutine scope, so its work ends when the view model is
 * cleared.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.sdk.data.ZPWebViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.jvm.functions.Function0;

public final class WebViewDataFactory extends FunctionReferenceImpl implements Function0 {
    public WebViewDataFactory(Object obj) {
        super(0, obj, ZPlatformScreenViewModel.class, "getWebViewData", "getWebViewData()Lcom/zoho/desk/platform/sdk/data/ZPWebViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ZPlatformScreenViewModel viewModel = (ZPlatformScreenViewModel) this.receiver;
        // No replay and no buffer: emitters suspend until the value is collected, and subscribers
        // see only values emitted after they start collecting.
        return new ZPWebViewData(ViewModelKt.getViewModelScope(viewModel), SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND));
    }
}
