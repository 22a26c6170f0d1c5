/*
 * Returns a new WebView TracingConfig.Builder on every call, with nothing configured yet.
 */
package com.valvirio.android;

import android.webkit.TracingConfig;

public abstract class TracingConfigFactory {
    public static TracingConfig.Builder newBuilder() {
        return new TracingConfig.Builder();
    }
}
