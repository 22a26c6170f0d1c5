/*
 * Supplies the fixed message for a failure to set attribution data as a zero-argument function, so
 * the text is produced only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AttributionDataFailureLog extends Lambda implements Function0 {
    /**
     * This lambda holds no state, so one shared object can serve every caller.
     */
    public static final AttributionDataFailureLog instance = new AttributionDataFailureLog();
    public AttributionDataFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to set attribution data.";
    }
}
