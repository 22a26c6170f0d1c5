/*
 * Callback that takes a request key and a result Bundle and hands both to dispatchResultData for
 * the captured ScreenFragment, which passes them to its view model's onResultData.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentResultUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultDataCallback extends Lambda implements Function2 {
    public final ScreenFragment fragment;

    public ResultDataCallback(ScreenFragment screenFragment) {
        super(2);
        this.fragment = screenFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // Only the key is null-checked here, so a null Bundle goes on to onResultData unchanged.
        Intrinsics.checkNotNullParameter(str, "requestKey");
        FragmentResultUtilsKt.dispatchResultData(this.fragment, str, bundle);
        return Unit.INSTANCE;
    }
}
