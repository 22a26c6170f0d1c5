/*
 * Extends the base data bridge with action callbacks: doPerform for a keyed action, onResultData
 * for returned results and passData for outgoing data. Each default method hands itself to the
 * matching static in DefaultImpls, whose bodies only null-check arguments, so an implementer
 * overrides just the callbacks it needs. The remaining statics forward lifecycle and bind calls to
 * ZPlatformBaseDataBridge.DefaultImpls unchanged, after rejecting null arguments.
 */
package com.zoho.desk.platform.binder.core.action;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

public interface ZPlatformActionBridge extends ZPlatformBaseDataBridge {
    default void doPerform(String actionKey, ZPlatformPatternData data) { DefaultImpls.doPerform(this, actionKey, data); }

    default void onResultData(String requestCode, Bundle data) { DefaultImpls.onResultData(this, requestCode, data); }

    /**
     * The default yields null, so any caller must treat a null Bundle as no data to pass.
     */
    default Bundle passData() { return DefaultImpls.passData(this); }

    public static final class DefaultImpls {
        public static void onResultData(ZPlatformActionBridge bridge, String requestCode, Bundle data) {
            // Only requestCode is checked, and a null data Bundle is accepted and ignored. A null
            // requestCode throws with requestKey in the message, not the Java parameter name.
            Intrinsics.checkNotNullParameter(requestCode, "requestKey");
        }

        public static void doPerform(ZPlatformActionBridge bridge, String actionKey, ZPlatformPatternData data) {
            // Only the key must be non-null. The data may be null and is dropped, so the default
            // performs nothing for any key.
            Intrinsics.checkNotNullParameter(actionKey, "actionKey");
        }

        public static Bundle passData(ZPlatformActionBridge bridge) {
            return null;
        }

        /**
         * From here on, each static forwards to the base bridge's default with the same arguments
         * and returns its result unchanged.
         */
        public static void onPause(ZPlatformActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(bridge);
        }

        public static void onSaveInstanceState(ZPlatformActionBridge bridge, Bundle state) {
            // The bundle is checked first, so a null outState fails before the base default runs.
            Intrinsics.checkNotNullParameter(state, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(bridge, state);
        }

        public static void onResume(ZPlatformActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(bridge);
        }

        public static void onConfigurationChanged(ZPlatformActionBridge bridge, Configuration newConfig) {
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(bridge, newConfig);
        }

        public static void resumeFromBackStack(ZPlatformActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(bridge);
        }

        public static ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            // Each bind helper throws on a null list, reported as items, and returns whatever list
            // the base default returns.
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(bridge, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindItems(ZPlatformActionBridge bridge, ZPlatformContentPatternData contentPatternData, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(contentPatternData, "data");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(bridge, contentPatternData, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindDataError(ZPlatformActionBridge bridge, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> componentList) {
            // Both arguments must be non-null. uiStateType is checked first, so when both are null
            // the error names uiStateType.
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(bridge, uiStateType, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(bridge, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindSearch(ZPlatformActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(bridge, componentList);
        }
    }
}
