/*
 * Lets a host intercept platform events: navigation by key, pattern actions and ZPActionHandler
 * actions, each returning a boolean. The default methods forward to DefaultImpls, which check the
 * required arguments and return false. An implementer therefore overrides only the overloads it
 * cares about.
 */
package com.zoho.desk.platform.sdk.navigation;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;

import kotlin.jvm.functions.Function0;

public interface ZPlatformOnActionListener {
    /**
     * passData is a lazy supplier; the default implementation never invokes it.
     */
    default public boolean onZPlatformAction(String screenId, String navigationKey, Function0 passData) { return DefaultImpls.onZPlatformAction(this, screenId, navigationKey, passData); }

    /**
     * patternData is the only argument here that is not null-checked, so callers may pass null.
     */
    default public boolean onZPlatformAction(String screenId, String actionKey, ZPlatformPatternData patternData, Function0 passData) { return DefaultImpls.onZPlatformAction(this, screenId, actionKey, patternData, passData); }

    default public boolean onZPlatformAction(String screenId, ZPActionHandler actionHandler) { return DefaultImpls.onZPlatformAction(this, screenId, actionHandler); }

    /**
     * Static bodies behind the default methods. Each takes the listener as its first argument and
     * ignores it.
     */
    public final class DefaultImpls {
        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, String navigationKey, Function0 passData) {
            // checkNotNullParameter throws at once when a required argument is null, before the
            // false result is reached.
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            Intrinsics.checkNotNullParameter(navigationKey, "navigationKey");
            Intrinsics.checkNotNullParameter(passData, "passData");
            return false;
        }

        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, String actionKey, ZPlatformPatternData patternData, Function0 passData) {
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            Intrinsics.checkNotNullParameter(actionKey, "actionKey");
            Intrinsics.checkNotNullParameter(passData, "passData");
            return false;
        }

        /**
         * Only screenId and actionHandler are checked; the result is always false.
         */
        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            return false;
        }
    }
}
