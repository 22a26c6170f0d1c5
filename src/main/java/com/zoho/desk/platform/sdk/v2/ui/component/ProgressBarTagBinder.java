/*
 * Callback that stores a screen component context as a progress bar's view tag, overwriting any
 * previous tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarTagBinder extends Lambda<Unit> implements Function1<ScreenComponentContext, Unit> {
    public final ProgressBar progressBar;

    public ProgressBarTagBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ScreenComponentContext viewContext) {
        // A null context throws Kotlin's null-parameter exception naming "it" before setTag runs,
        // leaving the existing tag in place.
        Intrinsics.checkNotNullParameter(viewContext, "it");
        this.progressBar.setTag(viewContext);
        return Unit.INSTANCE;
    }
}
