/*
 * Callback that rebinds a fixed progress bar with each view data it receives, always as a
 * determinate bar. Styling therefore uses the shared item styling, and an Integer raw value
 * updates the progress.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarBindingAction extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ZPItem viewItem;
    public final ClassicScreen componentListener;

    public ProgressBarBindingAction(ProgressBar progressBar, ZPItem item, ClassicScreen classicScreen) {
        super(1);
        this.progressBar = progressBar;
        this.viewItem = item;
        this.componentListener = classicScreen;
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformViewData uiLatestData = (ZPlatformViewData) o;
        // A null argument still styles the bar, without a data colour, and leaves its progress
        // unchanged.
        ProgressBarBinder.bindProgressBar(this.progressBar, uiLatestData, this.viewItem, this.componentListener, true);
        return Unit.INSTANCE;
    }
}
