/*
 * Declares what a map screen's data source must provide. It combines the base, initialise, action
 * and utility bridges and adds four map calls that each implementer has to write. An implementer
 * receives callbacks and two handlers through initialize, then answers getMapItems, onMapReady and
 * accessory clicks. DefaultImpls holds static forwarders. Each one checks its non-null arguments
 * with Intrinsics, then passes the same instance and arguments to the DefaultImpls of the parent
 * interface that owns that member.
 */
package com.zoho.desk.platform.binder.core;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnMapUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * No default bodies are declared in this interface, so its DefaultImpls methods run only when they
 * are called by name.
 */
public interface ZPlatformMapDataBridge extends
        ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge,
        ZPlatformActionBridge, ZPlatformUtilityBridge {

    /**
     * Takes the launch arguments, two callbacks and the UI and navigation handlers. Function0 and
     * Function1 are raw types, so nothing here checks what the callbacks accept or return.
     */
    void initialize(
            Bundle argument,
            Function0 onReady,
            Function1 onPreInitError,
            final ZPlatformOnMapUIHandler handler,
            final ZPlatformOnNavigationHandler onNavigationHandler
    );

    /**
     * Items are delivered by invoking response rather than by a return value, which lets an
     * implementer answer after this method returns.
     */
    void getMapItems(Function1 response);

    void onMapReady();

    void onMapAccessoryViewClicked(ZPlatformContentPatternData item);

    /**
     * Each method takes the implementing instance as an explicit first argument, because a static
     * member has no this. The instance is passed on unchanged to the parent DefaultImpls.
     */
    public static final class DefaultImpls {
        public static void doPerform(ZPlatformMapDataBridge instance, String actionKey, ZPlatformPatternData data) {
            // Intrinsics.checkNotNullParameter throws at once when actionKey is null and names the
            // parameter in the message. data is not checked and may be null.
            Intrinsics.checkNotNullParameter(actionKey, "actionKey");
            ZPlatformActionBridge.DefaultImpls.doPerform(instance, actionKey, data);
        }
        public static void onResultData(ZPlatformMapDataBridge instance, String requestKey, Bundle data) {
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            ZPlatformActionBridge.DefaultImpls.onResultData(instance, requestKey, data);
        }
        /**
         * There are no arguments to check, so the call goes straight to the action bridge default.
         */
        public static Bundle passData(ZPlatformMapDataBridge instance) {
            return ZPlatformActionBridge.DefaultImpls.passData(instance);
        }
        /**
         * This method and the next four forward to ZPlatformUtilityBridge.DefaultImpls.
         */
        public static boolean isItemCacheNeeded(ZPlatformMapDataBridge instance) {
            return ZPlatformUtilityBridge.DefaultImpls.isItemCacheNeeded(instance);
        }
        public static void downloadImage(ZPlatformMapDataBridge instance, String photoUrl, Function2 onCompletion) {
            Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
            Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
            ZPlatformUtilityBridge.DefaultImpls.downloadImage(instance, photoUrl, onCompletion);
        }
        /**
         * input is not checked, so a null CharSequence reaches the utility default unchanged.
         */
        public static
        ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(ZPlatformMapDataBridge instance, CharSequence input) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData(instance, input);
        }
        public static
        ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(ZPlatformMapDataBridge instance, String recordId, String fieldName) {
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(fieldName, "fieldName");
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformViewPagerData(instance, recordId, fieldName);
        }
        public static
        ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformMapDataBridge instance, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformUtilityBridge.DefaultImpls.bindNestedListItem(instance, data, items);
        }
        /**
         * The lifecycle and binding forwarders from here to bindDataError delegate to
         * ZPlatformBaseDataBridge.DefaultImpls. The bind methods return whatever list that default
         * returns.
         */
        public static void onPause(ZPlatformMapDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(instance);
        }
        public static void onConfigurationChanged(ZPlatformMapDataBridge instance, Configuration newConfig) {
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(instance, newConfig);
        }
        public static void onResume(ZPlatformMapDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(instance);
        }
        public static void resumeFromBackStack(ZPlatformMapDataBridge instance) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(instance);
        }
        public static void onSaveInstanceState(ZPlatformMapDataBridge instance, Bundle outState) {
            Intrinsics.checkNotNullParameter(outState, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(instance, outState);
        }
        public static
        ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformMapDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(instance, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformMapDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(instance, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindItems(ZPlatformMapDataBridge instance, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(instance, data, items);
        }
        public static
        ArrayList<ZPlatformViewData> bindSearch(ZPlatformMapDataBridge instance, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(instance, items);
        }
        /**
         * uiStateType and items are both checked before the call, so a null in either fails here
         * rather than inside the base default.
         */
        public static
        ArrayList<ZPlatformViewData> bindDataError(ZPlatformMapDataBridge instance, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(instance, uiStateType, items);
        }
        /**
         * The back-press and permission forwarders delegate to
         * ZPlatformInitialiseDataBridge.DefaultImpls. The returned Pair is raw, so only that
         * default decides its component types.
         */
        public static Pair onBackPressed(ZPlatformMapDataBridge instance) {
            return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed(instance);
        }
        /**
         * A null permissionsResult throws here. An empty list passes the check and is forwarded
         * unchanged.
         */
        public static void onRequestPermissionsResult(ZPlatformMapDataBridge instance, List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult(instance, permissionsResult);
        }
        public static void onCheckPermissionsResult(ZPlatformMapDataBridge instance, List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult(instance, permissionsResult);
        }
    }
}
