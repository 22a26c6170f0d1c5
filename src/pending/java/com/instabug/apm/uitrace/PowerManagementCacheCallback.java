/*
 * Receives power-state changes and writes them into one UI trace's cache model. It keeps the
 * lowest max frame rate reported and latches low-power mode on.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.util.powermanagement.PowerChangeEvent;

public final class PowerManagementCacheCallback implements PowerChangeEvent {
    private final UiTraceCacheModel cacheModel;

    // Keeps the lowest frame rate reported while the trace is running
    @Override
    public void onMaxFrameRateChanged(int maxFrameRate) {
        UiTraceCacheModel model = cacheModel;
        // -1 means no rate is stored yet; for example, reports of 120, 60 and 90 leave 60.
        model.setMaxFrameRate(model.getMaxFrameRate() != -1 ? Math.min(maxFrameRate, model.getMaxFrameRate()) : maxFrameRate);
    }

    @Override
    public void onLowPowerModeChanged(boolean enabled) {
        UiTraceCacheModel model = cacheModel;
        // Disabling is ignored, so once low-power mode is seen during the trace the model keeps
        // true.
        if (enabled) model.setLowPowerModeEnabled(true);
    }

    public PowerManagementCacheCallback(UiTraceCacheModel cacheModel) {
        Intrinsics.checkNotNullParameter(cacheModel, "model");
        this.cacheModel = cacheModel;
    }
}
