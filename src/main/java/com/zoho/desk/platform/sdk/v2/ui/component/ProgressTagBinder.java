/*
 * Sets each newly emitted screen context as the tag of a ProgressBar, replacing the previous tag,
 * so code reading the bar's tag finds the current context.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressTagBinder extends Lambda implements Function1 {

    public final ProgressBar progressBar;

    @Override
    public Object invoke(Object scComponentContext) {
        ScreenComponentContext it = (ScreenComponentContext) scComponentContext;
        // A null context throws here, before setTag, so a missing context never clears the
        // existing tag.
        Intrinsics.checkNotNullParameter(it, "it");
        progressBar.setTag(it);
        return Unit.INSTANCE;
    }

    public ProgressTagBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }
}
