/*
 * Observer callback that rebinds a ProgressBar: each new ZPlatformViewData is passed, with the
 * item and action host fixed at construction, to ProgressBarBinder.bindProgressBar.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rebinds a progress bar from observed data using the given item and action host. */
public final class ProgressBarDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ProgressBar progressBar;
    public final ZPItem item;
    public final ClassicScreen actionHost;

    public ProgressBarDataBinder(
            ProgressBar progressBar,
            ZPItem item,
            ClassicScreen actionHost
    ) {
        super(1);
        this.progressBar = progressBar;
        this.item = item;
        this.actionHost = actionHost;
    }

    @Override
    public Unit invoke(ZPlatformViewData newData) {
        // The last argument is the constant false on every call, so every rebind through this
        // callback passes the same flag value.
        ProgressBarBinder.bindProgressBar(progressBar, newData, item, actionHost, false);
        return Unit.INSTANCE;
    }
}
