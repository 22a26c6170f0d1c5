/*
 * Supplies the fixed message saying shouldReportPushPermissionsAsGranted returns true because
 * notifications are enabled on Tiramisu or later, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushPermissionsTiramisuLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final PushPermissionsTiramisuLog instance = new PushPermissionsTiramisuLog();

    public PushPermissionsTiramisuLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "shouldReportPushPermissionsAsGranted: Returning true since notifications enabled is true and device has upgraded to Tiramisu or beyond.";
    }
}
