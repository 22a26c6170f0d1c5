package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Listener a child screen's pending request leaves on its parent screen: the result, once it arrives, is delivered
 * to the parent's bridges too.
 */
public final class ParentResultRelay implements Function2<String, Bundle, Unit> {
    public final BaseScreenFragment parent;
    public final boolean isLoading;

    public ParentResultRelay(BaseScreenFragment parent, boolean isLoading) {
        this.parent = parent;
        this.isLoading = isLoading;
    }

    @Override
    public Unit invoke(String requestKey, Bundle result) {
        BaseScreenFragment.deliverResultToListeners(parent, requestKey, result);
        return Unit.INSTANCE;
    }
}
