/*
 * Maps an emitted Boolean to a ProgressBar's visibility. True gives VISIBLE and false gives GONE,
 * so the hidden bar leaves no gap.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressVisibilityBinder extends Lambda implements Function1 {

    public final ProgressBar progressBar;

    @Override
    public Object invoke(Object visibility) {
        // Unboxing a null emission throws NullPointerException instead of hiding the bar.
        boolean booleanValue = ((Boolean) visibility).booleanValue();
        progressBar.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public ProgressVisibilityBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }
}
