package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Bundle;

import com.zoho.desk.platform.sdk.v2.ui.util.FragmentResultUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hands the result of an action's screen or activity back to the screen's view model. */
public final class ActionResultCallback implements Function2<String, Bundle, Unit> {
    public final ScreenFragment fragment;

    public ActionResultCallback(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String requestKey, Bundle bundle) {
        FragmentResultUtilsKt.dispatchResultData(fragment, requestKey, bundle);
        return Unit.INSTANCE;
    }
}
