/*
 * Callback that re-applies the progress style to a progress bar when handed a string; the string
 * is ignored, and the captured progress bar, item, screen context and view data are passed on each
 * call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarItemBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final ZPViewData dataInfo;
    public final ZPlatformUIProto.ZPItem item;
    public final ProgressBar progressBar;
    public final ScreenComponentContext viewState;

    public ProgressBarItemBinder(ProgressBar progressBar, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's one argument.
        super(1);
        this.progressBar = progressBar;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String text) {
        // The trailing false is a fixed flag on every call; its meaning lies in
        // applyProgressStyle, so change it only with that method in view.
        ComponentStyleKt.applyProgressStyle(this.progressBar, this.item, this.viewState, this.dataInfo, false);
        return Unit.INSTANCE;
    }
}
