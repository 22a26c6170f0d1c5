package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The deferred part of performAction: remembers the action as the last one and hands it to the view model.
 */
public final class PendingActionInvoker implements Function0<Unit> {
    public final BaseScreenFragment fragment;
    public final ZPlatformUIProto.ZPAction action;
    public final ZPlatformPatternData data;

    public PendingActionInvoker(BaseScreenFragment fragment, ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        this.fragment = fragment;
        this.action = action;
        this.data = data;
    }

    @Override
    public Unit invoke() {
        fragment.lastAction = action;
        if (fragment.baseViewModel != null) {
            fragment.baseViewModel.doPerform(action.getActionKey(), data);
        }
        return Unit.INSTANCE;
    }
}
