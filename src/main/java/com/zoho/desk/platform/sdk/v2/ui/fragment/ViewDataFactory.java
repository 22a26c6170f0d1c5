/*
 * Builds a ZPViewData for one UI item on behalf of the screen view model held as receiver. Each
 * call creates a new instance keyed by the item's key and bound to the view model's coroutine
 * scope and to an unbuffered shared flow. The item's style sets whether it starts visible.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.SharedFlowKt;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ViewDataFactory extends FunctionReferenceImpl implements Function1 {
    public ViewDataFactory(Object obj) {
        super(1, obj, ZPlatformScreenViewModel.class, "getViewData", "getViewData(Lcom/zoho/desk/platform/proto/ZPlatformUIProto$ZPItem;)Lcom/zoho/desk/platform/sdk/data/ZPViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ZPlatformUIProto.ZPItem zPItem2 = (ZPlatformUIProto.ZPItem) obj;
        Intrinsics.checkNotNullParameter(zPItem2, "p0");
        ZPlatformScreenViewModel viewModel = (ZPlatformScreenViewModel) this.receiver;
        String key = zPItem2.getKey();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // With zero replay, zero extra capacity and SUSPEND, emit waits for subscribers, and
        // values sent while no one collects are not kept for later collectors.
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        ZPViewData viewData = new ZPViewData(key, scope, flow);
        // Visibility is the inverse of the style's hide flag: isHide true gives a view that starts
        // hidden, and false gives one that starts visible.
        viewData.setVisible(!zPItem2.getStyle().getIsHide());
        return viewData;
    }
}
