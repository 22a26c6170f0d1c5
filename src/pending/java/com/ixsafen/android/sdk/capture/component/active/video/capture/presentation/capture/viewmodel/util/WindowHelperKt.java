/*
 * Classifies the window that a Context belongs to. getWindowSizeClass measures the window and
 * builds a WindowSizeClass from its density-independent width and height. isTabletDisplay then
 * tests such a class against fixed width and height categories.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.util;

import android.content.Context;

import androidx.window.core.layout.WindowSizeClass;
import androidx.window.core.layout.a;
import androidx.window.core.layout.b;

import kotlin.jvm.internal.Intrinsics;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

public final class WindowHelperKt {
    public static final WindowSizeClass getWindowSizeClass(Context viewContext) {
        Intrinsics.checkNotNullParameter(viewContext, "viewContext");
        WindowMetrics windowMetrics = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(viewContext);
        int width = windowMetrics.getBounds().width();
        int height = windowMetrics.getBounds().height();
        // Bounds are in pixels, and dividing by density converts them to dp. For example, a 1080
        // by 2400 px window at density 2.625 gives about 411.4 by 914.3 dp, passed width first.
        float density = viewContext.getResources().getDisplayMetrics().density;
        return WindowSizeClass.c.a(((float) width) / density, ((float) height) / density);
    }

    public static final boolean isTabletDisplay(WindowSizeClass windowSizeClass) {
        Intrinsics.checkNotNullParameter(windowSizeClass, "windowSizeClass");
        b widthSizeClass = windowSizeClass.b();
        a heightSizeClass = windowSizeClass.a();
        // Returns true only when both categories match their constants. A mismatch in either one
        // gives false.
        return Intrinsics.areEqual(widthSizeClass, b.d) && Intrinsics.areEqual(heightSizeClass, a.e);
    }
}
