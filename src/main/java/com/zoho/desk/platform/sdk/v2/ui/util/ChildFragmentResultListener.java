/*
 * Relays a fragment result one level down: a result that the captured ScreenFragment receives
 * under some key is posted again, with the same key and Bundle, on that fragment's child fragment
 * manager, where its child fragments listening for that key receive it.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChildFragmentResultListener extends Lambda implements Function2 {
    public final ScreenFragment fragment;

    public ChildFragmentResultListener(ScreenFragment screenFragment) {
        super(2);
        this.fragment = screenFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        String str2 = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str2, "requestedKey");
        Intrinsics.checkNotNullParameter(bundle, "resultData");
        // Posting on the child manager rather than on the fragment's own manager is what lets the
        // result reach listeners that children of this fragment registered.
        this.fragment.getChildFragmentManager().setFragmentResult(str2, bundle);
        return Unit.INSTANCE;
    }
}
