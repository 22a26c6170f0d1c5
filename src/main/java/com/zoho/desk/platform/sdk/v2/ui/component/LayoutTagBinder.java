/*
 * Callback that stores a screen component context as a linear layout's view tag, replacing any tag
 * set before.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutTagBinder extends Lambda<Unit> implements Function1<ScreenComponentContext, Unit> {
    public final LinearLayout layout;

    public LayoutTagBinder(LinearLayout linearLayout) {
        super(1);
        this.layout = linearLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ScreenComponentContext viewContext) {
        // Null throws Kotlin's null-parameter exception naming "it", so the existing tag stays
        // untouched.
        Intrinsics.checkNotNullParameter(viewContext, "it");
        this.layout.setTag(viewContext);
        return Unit.INSTANCE;
    }
}
