/*
 * When invoked, posts ZPUIStateType.UNRECOGNIZED to the view model's uiStateLiveData, so observers
 * see UNRECOGNIZED as the current state until another state is posted.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiStateResetCallback extends Lambda<Unit> implements Function0<Unit> {
    public final BaseViewModel viewModel;

    public UiStateResetCallback(BaseViewModel baseViewModel) {
        super(0);
        this.viewModel = baseViewModel;
    }

    @Override
    public Unit invoke() {
        this.viewModel.uiStateLiveData.postValue(ZPlatformUIProtoConstants.ZPUIStateType.UNRECOGNIZED);
        return Unit.INSTANCE;
    }
}
