/*
 * Captures the old and new SDK version strings so a message about a detected SDK update, and
 * clearing the config update time, is built only on invoke.
 */
package app.core;

import bo.app.d1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SdkUpdateDetectedLog extends Lambda implements Function0 {
    public final String oldSdkVersion;
    public final String newSdkVersion;

    public SdkUpdateDetectedLog(String oldSdkVersion, String newSdkVersion) {
        super(0);
        this.oldSdkVersion = oldSdkVersion;
        this.newSdkVersion = newSdkVersion;
    }

    @Override
    public final Object invoke() {
        // The builder holds the prefix, the quoted old version and the arrow; it is passed to d1.a
        // with the new version and the closing text, and that result is returned.
        return d1.a(new StringBuilder("Detected SDK update from '").append(this.oldSdkVersion).append("' -> '"), this.newSdkVersion, "'. Clearing config update time.");
    }
}
