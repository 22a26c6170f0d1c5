/*
 * Declares the data contract for a detail screen. It joins the same five bridges as the
 * bottom-sheet bridge but adds no default methods of its own. An implementation must supply
 * initialize, which takes the detail UI handler, and getZPlatformHeaderData, which delivers one
 * ZPlatformContentPatternData rather than a list. The nested DefaultImpls offers each inherited
 * default as a static method that takes the bridge as _this. Each one forwards unchanged to the
 * parent bridge's DefaultImpls, so this type changes none of the parents' default behaviour.
 */
package com.zoho.desk.platform.binder.core;

import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A caller holding this type can use every parent bridge member; only the two methods below are
 * new, and neither has a default.
 */
public interface ZPlatformDetailDataBridge extends ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    /**
     * Header content arrives through onSuccess as a single item, or a failure arrives through
     * onFail with an Object error. Unlike the bottom-sheet list loader, this method has no paging
     * flag.
     */
    void getZPlatformHeaderData(Function1<? super ZPlatformContentPatternData, Unit> onSuccess, Function1<Object, Unit> onFail);

    /**
     * Mirrors the bottom-sheet initialize, except that the UI handler is a
     * ZPlatformOnDetailUIHandler. Nothing else in this interface receives the handlers, so an
     * implementation must keep them itself if later methods need them.
     */
    void initialize(Bundle arguments, Function0<Unit> onSuccess, Function1<Object, Unit> onFail, ZPlatformOnDetailUIHandler uiHandler, ZPlatformOnNavigationHandler navigationHandler);

    /* Default implementations delegating to the parent bridges. */
    public final class DefaultImpls {

        /**
         * Each static method here takes the bridge as _this, passes it along with the other
         * arguments to the parent that owns the member, and returns the parent's result untouched.
         */
        public static ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformDetailDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(_this, items);
        }

        public static ArrayList<ZPlatformViewData> bindDataError(ZPlatformDetailDataBridge _this, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(_this, uiStateType, items);
        }

        /**
         * This DefaultImpls has no bindListItem or bindSectionItem, since the detail bridge
         * declares neither; bindItems goes straight to the base bridge.
         */
        public static ArrayList<ZPlatformViewData> bindItems(ZPlatformDetailDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(_this, data, items);
        }

        public static ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformDetailDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return ZPlatformUtilityBridge.DefaultImpls.bindNestedListItem(_this, data, items);
        }

        public static ArrayList<ZPlatformViewData> bindSearch(ZPlatformDetailDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(_this, items);
        }

        public static ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformDetailDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(_this, items);
        }

        public static void doPerform(ZPlatformDetailDataBridge _this, String actionKey, ZPlatformPatternData data) {
            ZPlatformActionBridge.DefaultImpls.doPerform(_this, actionKey, data);
        }

        /**
         * onCompletion is a raw Function2, so its argument types go unchecked on the way to the
         * utility bridge.
         */
        public static void downloadImage(ZPlatformDetailDataBridge _this, String photoUrl, Function2 onCompletion) {
            ZPlatformUtilityBridge.DefaultImpls.downloadImage(_this, photoUrl, onCompletion);
        }

        public static ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(ZPlatformDetailDataBridge _this, CharSequence charSequence) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData(_this, charSequence);
        }

        public static ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(ZPlatformDetailDataBridge _this, String recordId, String fieldName) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformViewPagerData(_this, recordId, fieldName);
        }

        public static boolean isItemCacheNeeded(ZPlatformDetailDataBridge _this) {
            return ZPlatformUtilityBridge.DefaultImpls.isItemCacheNeeded(_this);
        }

        /**
         * Returns a raw kotlin Pair unchanged from the initialise bridge, so callers get no
         * compile-time element types.
         */
        public static Pair onBackPressed(ZPlatformDetailDataBridge _this) {
            return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed(_this);
        }

        public static void onCheckPermissionsResult(ZPlatformDetailDataBridge _this, List<ZPlatformPermissionResult> permissionsResult) {
            ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult(_this, permissionsResult);
        }

        public static void onCheckedChange(ZPlatformDetailDataBridge _this, String recordId, String fieldName, boolean isChecked) {
            ZPlatformInputActionBridge.DefaultImpls.onCheckedChange(_this, recordId, fieldName, isChecked);
        }

        public static void onConfigurationChanged(ZPlatformDetailDataBridge _this, Configuration newConfig) {
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(_this, newConfig);
        }

        public static void onFocusChange(ZPlatformDetailDataBridge _this, String recordId, String fieldName, boolean hasFocus) {
            ZPlatformInputActionBridge.DefaultImpls.onFocusChange(_this, recordId, fieldName, hasFocus);
        }

        public static void onPageSelected(ZPlatformDetailDataBridge _this, String recordId, String fieldName, int position) {
            ZPlatformInputActionBridge.DefaultImpls.onPageSelected(_this, recordId, fieldName, position);
        }

        public static void onPause(ZPlatformDetailDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(_this);
        }

        public static void onRequestPermissionsResult(ZPlatformDetailDataBridge _this, List<ZPlatformPermissionResult> permissionsResult) {
            ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult(_this, permissionsResult);
        }

        /**
         * requestKey and bundle pass untouched to the action bridge.
         */
        public static void onResultData(ZPlatformDetailDataBridge _this, String requestKey, Bundle bundle) {
            ZPlatformActionBridge.DefaultImpls.onResultData(_this, requestKey, bundle);
        }

        public static void onResume(ZPlatformDetailDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(_this);
        }

        public static void onSaveInstanceState(ZPlatformDetailDataBridge _this, Bundle outState) {
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(_this, outState);
        }

        public static void onTextChange(ZPlatformDetailDataBridge _this, String recordId, String fieldName, String text) {
            ZPlatformInputActionBridge.DefaultImpls.onTextChange(_this, recordId, fieldName, text);
        }

        public static void onTextSubmit(ZPlatformDetailDataBridge _this, String recordId, String fieldName, String text) {
            ZPlatformInputActionBridge.DefaultImpls.onTextSubmit(_this, recordId, fieldName, text);
        }

        public static void onWebContentLoaded(ZPlatformDetailDataBridge _this, String recordId, String fieldName) {
            ZPlatformInputActionBridge.DefaultImpls.onWebContentLoaded(_this, recordId, fieldName);
        }

        public static Bundle passData(ZPlatformDetailDataBridge _this) {
            return ZPlatformActionBridge.DefaultImpls.passData(_this);
        }

        /**
         * Like the rest of this class, this method adds nothing between the caller and
         * ZPlatformBaseDataBridge.DefaultImpls.
         */
        public static void resumeFromBackStack(ZPlatformDetailDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(_this);
        }
    }
}
