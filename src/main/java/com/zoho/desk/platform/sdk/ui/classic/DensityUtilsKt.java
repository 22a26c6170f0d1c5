package com.zoho.desk.platform.sdk.ui.classic;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

public final class DensityUtilsKt {

    /**
     * Converts [value] from dp to pixels using the context of [view].
     */
    public static float toPixels(View view, String contextName, float value) {
        Context context = view.getContext();
        // contextName only names the value in the exception thrown when the view has no context.
        Intrinsics.checkNotNullExpressionValue(context, contextName);
        return ZPlatformUtilKt.dpToPx(value, context);
    }
}
