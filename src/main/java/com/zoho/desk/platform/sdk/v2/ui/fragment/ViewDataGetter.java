/*
 * Builds a ZPViewData for one ZPItem against a PlatformViewModel. The item's key, the view model's
 * coroutine scope and a new shared flow make up the data, and the item's hide style sets its
 * starting visibility. Each call yields a separate object.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.valvirio.android.SharedFlows;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ViewDataGetter extends FunctionReferenceImpl implements Function1 {
    public ViewDataGetter(Object obj) {
        // Arity 1 with the bound view model; the name and signature describe getViewData taking a
        // ZPItem.
        super(1, obj, PlatformViewModel.class, "getViewData", "getViewData(Lcom/zoho/desk/platform/proto/ZPlatformUIProto$ZPItem;)Lcom/zoho/desk/platform/sdk/data/ZPViewData;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final ZPViewData invoke(Object item) {
        // The argument must be a ZPItem, otherwise the cast throws ClassCastException.
        ZPlatformUIProto.ZPItem zPItem = (ZPlatformUIProto.ZPItem) item;
        PlatformViewModel viewModel = (PlatformViewModel) this.receiver;
        String key = zPItem.getKey();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        MutableSharedFlow flow = SharedFlows.mutableSharedFlow(0, 0, null, 7, null);
        ZPViewData viewData = new ZPViewData(key, scope, flow);
        // Visibility is the inverse of the style's hide flag. isHide true gives setVisible(false),
        // and an item with isHide false starts visible.
        viewData.setVisible(!zPItem.getStyle().getIsHide());
        return viewData;
    }
}
