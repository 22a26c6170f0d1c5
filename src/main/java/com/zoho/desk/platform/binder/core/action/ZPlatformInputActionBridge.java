/*
 * Extends the base data bridge with input callbacks for a field, each identified by a record id
 * and a key path: text change and submit, focus, checked state, page selection and web content
 * loaded. The defaults hand off to DefaultImpls, which reject a null record id or key path and
 * then ignore the event, so an implementer overrides only the events it handles. Lifecycle and
 * bind statics in DefaultImpls forward to ZPlatformBaseDataBridge.DefaultImpls after their own
 * null checks.
 */
package com.zoho.desk.platform.binder.core.action;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

public interface ZPlatformInputActionBridge extends ZPlatformBaseDataBridge {
    /**
     * No default check covers text, so overrides may receive a null text.
     */
    default void onTextChange(String recordId, String keyPath, String text) { DefaultImpls.onTextChange(this, recordId, keyPath, text); }
    default void onTextSubmit(String recordId, String keyPath, String text) { DefaultImpls.onTextSubmit(this, recordId, keyPath, text); }
    default void onFocusChange(String recordId, String keyPath, boolean hasFocus) { DefaultImpls.onFocusChange(this, recordId, keyPath, hasFocus); }
    default void onCheckedChange(String recordId, String keyPath, boolean isChecked) { DefaultImpls.onCheckedChange(this, recordId, keyPath, isChecked); }
    /**
     * The position is passed through unchecked, so no range is enforced and any int, including a
     * negative one, is accepted.
     */
    default void onPageSelected(String recordId, String keyPath, int position) { DefaultImpls.onPageSelected(this, recordId, keyPath, position); }
    default void onWebContentLoaded(String recordId, String keyPath) { DefaultImpls.onWebContentLoaded(this, recordId, keyPath); }

    public static final class DefaultImpls {
        public static void onTextChange(ZPlatformInputActionBridge bridge, String recordId, String keyPath, String text) {
            // recordId is checked before keyPath, so with both null the error names recordId. A
            // null keyPath is reported as fieldName, not keyPath.
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * Same checks in the same order as onTextChange. The submitted text itself is neither
         * checked nor used.
         */
        public static void onTextSubmit(ZPlatformInputActionBridge bridge, String recordId, String keyPath, String text) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * hasFocus is a primitive, so only the two strings can be null and need checks.
         */
        public static void onFocusChange(ZPlatformInputActionBridge bridge, String recordId, String keyPath, boolean hasFocus) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * isChecked is a primitive too, so the only failure possible here is a null record id or
         * key path.
         */
        public static void onCheckedChange(ZPlatformInputActionBridge bridge, String recordId, String keyPath, boolean isChecked) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * Only the identifiers are validated, and the selected position is discarded by the
         * default.
         */
        public static void onPageSelected(ZPlatformInputActionBridge bridge, String recordId, String keyPath, int position) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * Only the record id and key path arrive here, so there is no payload to check.
         */
        public static void onWebContentLoaded(ZPlatformInputActionBridge bridge, String recordId, String keyPath) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(keyPath, "fieldName");
        }

        /**
         * The statics from here mirror ZPlatformActionBridge's helpers: each rejects a null
         * argument, then runs or returns the base default.
         */
        public static void onSaveInstanceState(ZPlatformInputActionBridge bridge, Bundle state) {
            // A null outState throws before the base default sees it.
            Intrinsics.checkNotNullParameter(state, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(bridge, state);
        }

        public static void onPause(ZPlatformInputActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(bridge);
        }

        public static void onResume(ZPlatformInputActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(bridge);
        }

        public static void onConfigurationChanged(ZPlatformInputActionBridge bridge, Configuration newConfig) {
            // The configuration must be non-null before it reaches the base default.
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(bridge, newConfig);
        }

        public static void resumeFromBackStack(ZPlatformInputActionBridge bridge) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(bridge);
        }

        public static ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformInputActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(bridge, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindItems(ZPlatformInputActionBridge bridge, ZPlatformContentPatternData contentPatternData, ArrayList<ZPlatformViewData> componentList) {
            // contentPatternData is checked before the list, so with both null the error names
            // data rather than items.
            Intrinsics.checkNotNullParameter(contentPatternData, "data");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(bridge, contentPatternData, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindDataError(ZPlatformInputActionBridge bridge, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> componentList) {
            // uiStateType is checked ahead of the list, so it is the one named when both are null.
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(bridge, uiStateType, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformInputActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            // The list returned is whatever the base default returns for the given items.
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(bridge, componentList);
        }

        public static ArrayList<ZPlatformViewData> bindSearch(ZPlatformInputActionBridge bridge, ArrayList<ZPlatformViewData> componentList) {
            Intrinsics.checkNotNullParameter(componentList, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(bridge, componentList);
        }
    }
}
