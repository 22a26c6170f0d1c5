/*
 * Single-argument function that reapplies ComponentStyleKt.applyProgressStyle to a captured
 * ProgressBar using the captured item, screen context and view data. The value passed to invoke is
 * ignored, so each call restyles from the captured state.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarIntegerBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext util;
    public final ZPViewData dataItem;

    public ProgressBarIntegerBinder(ProgressBar progressBar, ZPlatformUIProto.ZPItem item, ScreenComponentContext util,
            ZPViewData dataItem) {
        // Arity 1 declares a one-parameter function to the Kotlin Lambda base class.
        super(1);
        this.progressBar = progressBar;
        this.item = item;
        this.util = util;
        this.dataItem = dataItem;
    }

    @Override
    public Object invoke(Object it) {
        // The flag is always true here, the same as in ProgressBarStringBinder, and the argument
        // is not read.
        ComponentStyleKt.applyProgressStyle(progressBar, item, util, dataItem, true);
        return Unit.INSTANCE;
    }
}
