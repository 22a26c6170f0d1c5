/*
 * Receives a result posted under a child-suffixed key, strips the suffix and passes the original
 * key with the Bundle to dispatchResultData, so the captured fragment's view model sees the same
 * key it asked for.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChildResultForwarder extends Lambda implements Function2 {
    public final ScreenFragment fragment;

    public ChildResultForwarder(ScreenFragment screenFragment) {
        super(2);
        this.fragment = screenFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "requestedKey");
        Intrinsics.checkNotNullParameter(bundle, "resultData");
        // removeSuffix leaves a key that lacks the suffix unchanged; for example
        // "pick_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX" becomes "pick".
        FragmentResultUtilsKt.dispatchResultData(this.fragment, StringsKt.removeSuffix(str, "_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX"), bundle);
        return Unit.INSTANCE;
    }
}
