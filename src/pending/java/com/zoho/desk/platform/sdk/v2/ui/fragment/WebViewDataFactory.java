package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.valvirio.android.FunctionReferenceImpl;
import com.valvirio.android.SharedFlowKt;
import com.valvirio.android.ViewModelKt;
import com.zoho.desk.platform.sdk.data.ZPWebViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Takes no arguments and builds a new ZPWebViewData on every invoke. Nothing is cached, so
 * repeated calls give separate objects.
 */
public final class WebViewDataFactory extends FunctionReferenceImpl implements Function0 {
    public WebViewDataFactory(Object obj) {
        super(0, obj, ZPlatformScreenViewModel.class, "getWebViewData", "getWebViewData()Lcom/zoho/desk/platform/sdk/data/ZPWebViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ZPlatformScreenViewModel viewModel = (ZPlatformScreenViewModel) this.receiver;
        return new ZPWebViewData(ViewModelKt.a(viewModel), SharedFlowKt.b(0, 0, null, 7, null));
    }
}
