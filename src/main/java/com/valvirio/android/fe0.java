package com.valvirio.android;

import androidx.core.graphics.ColorUtils;

/** Renamed androidx.core.graphics.ColorUtils: forwards to the real class. */
public final class fe0 {
    private fe0() {
    }

    public static int k(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
