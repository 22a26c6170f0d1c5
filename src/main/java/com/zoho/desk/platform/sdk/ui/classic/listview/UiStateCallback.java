/*
 * Applies a UI state from the data layer to the owning list view. If resetChecked was set at
 * construction, the adapter's loading flag is turned off first. The state is then passed to
 * updateUiState.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateCallback extends Lambda implements Function1 {

    public final boolean resetChecked;

    public final ListRecyclerView owner;

    public UiStateCallback(boolean resetChecked, ListRecyclerView owner) {
        super(1);
        this.resetChecked = resetChecked;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        ZPlatformUIProtoConstants.ZPUIStateType uiStateType = (ZPlatformUIProtoConstants.ZPUIStateType) object;
        Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
        // Loading is cleared before the new state is applied; a null adapter skips only this step.
        if (resetChecked) {
            LoadMoreAdapter listAdapter = owner.adapter;
            if (listAdapter != null) {
                listAdapter.setLoading(false);
            }
        }
        // Runs whether or not resetChecked is set and whether or not an adapter exists.
        owner.updateUiState(uiStateType);
        return Unit.INSTANCE;
    }
}
