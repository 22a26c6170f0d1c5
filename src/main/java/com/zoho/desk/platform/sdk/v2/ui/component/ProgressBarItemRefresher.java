/*
 * Callback that re-applies the progress style to a progress bar when handed an integer; the
 * integer is never read, so each call passes the same captured progress bar, item, screen context
 * and view data.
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

public final class ProgressBarItemRefresher extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ZPViewData dataInfo;
    public final ZPlatformUIProto.ZPItem item;
    public final ProgressBar progressBar;
    public final ScreenComponentContext viewState;

    public ProgressBarItemRefresher(ProgressBar progressBar, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's one argument.
        super(1);
        this.progressBar = progressBar;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        // Same call as the string-driven progress binder, fixed false flag included, so both
        // triggers pass identical arguments for the same captured state.
        ComponentStyleKt.applyProgressStyle(this.progressBar, this.item, this.viewState, this.dataInfo, false);
        return Unit.INSTANCE;
    }
}
