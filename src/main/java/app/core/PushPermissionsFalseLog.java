/*
 * Supplies the fixed message saying shouldReportPushPermissionsAsGranted returns false, produced
 * only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushPermissionsFalseLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final PushPermissionsFalseLog instance = new PushPermissionsFalseLog();

    public PushPermissionsFalseLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Returning false for shouldReportPushPermissionsAsGranted.";
    }
}
