package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ProgressBar progressBar;

    public ProgressBarVisibilityBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // True shows the progress bar. False uses GONE, so it takes no space. A
        // null Boolean throws on unboxing.
        this.progressBar.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
