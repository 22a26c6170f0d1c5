/*
 * A static flag that turns logging on or off, with a message check that acts only when the flag is
 * set and the message is non-empty.
 */
package com.zoho.gc.gc_base;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static boolean logsEnabled;
    public static final Logger INSTANCE = new Logger();

    public static void checkAndLogMessage(String str) {
        // TextUtils.isEmpty is true for both null and "", so neither passes.
        if (logsEnabled && !TextUtils.isEmpty(str)) {
            Intrinsics.checkNotNull(str);
        }
    }

    /**
     * Returns the same singleton it is called on.
     */
    public final Logger invoke() {
        return this;
    }

    public static boolean isLogsEnabled() {
        return logsEnabled;
    }

    public static void setLogsEnabled(boolean enabled) {
        logsEnabled = enabled;
    }
}
