/*
 * Adapts a UI state callback to the view model: each state passed to invoke is posted to the view
 * model's uiStateLiveData, and Unit is returned.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateForwarder extends Lambda<Unit> implements Function1<ZPlatformUIProtoConstants.ZPUIStateType, Unit> {
    public final BaseViewModel viewModel;

    public UiStateForwarder(BaseViewModel baseViewModel) {
        super(1);
        this.viewModel = baseViewModel;
    }

    @Override
    public Unit invoke(ZPlatformUIProtoConstants.ZPUIStateType state) {
        ZPlatformUIProtoConstants.ZPUIStateType it = state;
        Intrinsics.checkNotNullParameter(it, "it");
        // postValue hands the state to the main thread, so invoke may be called from any thread.
        this.viewModel.uiStateLiveData.postValue(it);
        return Unit.INSTANCE;
    }
}
