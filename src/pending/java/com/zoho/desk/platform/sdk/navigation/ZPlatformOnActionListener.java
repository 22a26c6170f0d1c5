package com.zoho.desk.platform.sdk.navigation;

import com.valvirio.android.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;

import kotlin.jvm.functions.Function0;

/**
 * Receives screen actions in three forms: by navigation key, by action key with pattern data, or
 * through an action handler. Each returns a boolean, and every default returns false.
 */
public interface ZPlatformOnActionListener {
    public boolean onZPlatformAction(String screenId, String navigationKey, Function0 passData);

    public boolean onZPlatformAction(String screenId, String actionKey, ZPlatformPatternData patternData, Function0 passData);

    public boolean onZPlatformAction(String screenId, ZPActionHandler actionHandler);

    public final class DefaultImpls {
        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, String navigationKey, Function0 passData) {
            Intrinsics.h(screenId, "screenId");
            Intrinsics.h(navigationKey, "navigationKey");
            Intrinsics.h(passData, "passData");
            return false;
        }

        /**
         * Unlike the other arguments, patternData gets no check here, so a null patternData passes
         * through.
         */
        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, String actionKey, ZPlatformPatternData patternData, Function0 passData) {
            Intrinsics.h(screenId, "screenId");
            Intrinsics.h(actionKey, "actionKey");
            Intrinsics.h(passData, "passData");
            return false;
        }

        public static boolean onZPlatformAction(ZPlatformOnActionListener zPlatformOnActionListener, String screenId, ZPActionHandler actionHandler) {
            Intrinsics.h(screenId, "screenId");
            Intrinsics.h(actionHandler, "actionHandler");
            return false;
        }
    }
}
