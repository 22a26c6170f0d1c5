/*
 * Declares the data contract a bottom-sheet screen's binder implements, joining the base,
 * initialise, action, utility and input-action bridges into one type. An implementation must
 * supply initialize and getZPlatformListData, and both answer through callbacks. The list,
 * section, diff and load-more hooks and the two sheet-state callbacks have defaults. Every default
 * method here calls a static method in the nested DefaultImpls class and passes itself as the
 * receiver, so an override can still reach the default by calling DefaultImpls directly. The
 * remaining DefaultImpls methods forward unchanged to the matching parent bridge's DefaultImpls.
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
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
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
 * Combines five parent bridges, so one implementing object must meet all of their contracts as
 * well as the two abstract methods declared here.
 */
public interface ZPlatformBottomSheetDataBridge extends ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    /**
     * The default yields null rather than a list, so a list row gets no bound views unless the
     * implementation overrides this; the default ignores both the data and the items passed in.
     */
    default ArrayList<ZPlatformViewData> bindListItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindListItem(this, data, items); }

    /**
     * Works like bindListItem but for section rows: the default returns null and ignores both
     * arguments.
     */
    default ArrayList<ZPlatformViewData> bindSectionItem(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindSectionItem(this, data, items); }

    /**
     * Null by default, so no ZPlatformDiffUtil is supplied; an override returns one whose methods
     * compare rows by their old and new positions.
     */
    default ZPlatformDiffUtil getDiffUtil() { return DefaultImpls.getDiffUtil(this); }

    /**
     * The default offset is -1; an implementation returns its own value by overriding this.
     */
    default int getLoadMoreOffset() { return DefaultImpls.getLoadMoreOffset(this); }

    /**
     * Results come back through onSuccess with the loaded rows, or through onFail with an Object
     * error, not as a return value, so loading can finish after the call returns. The boolean is
     * the only paging input, so an implementation must track its own position between calls.
     */
    void getZPlatformListData(Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onSuccess, Function1<Object, Unit> onFail, boolean isLoadMore);

    /**
     * Receives the screen's argument Bundle and the bottom-sheet UI and navigation handlers. No
     * other method in this interface takes those handlers, so an implementation that needs them
     * later must keep references. Completion is signalled by calling onSuccess or onFail.
     */
    void initialize(Bundle arguments, Function0<Unit> onSuccess, Function1<Object, Unit> onFail, ZPlatformOnBottomSheetUIHandler uiHandler, ZPlatformOnNavigationHandler navigationHandler);

    /**
     * Hook for the sheet reaching its expanded state; the default does nothing.
     */
    default void onExpanded() { DefaultImpls.onExpanded(this); }

    /**
     * newState is an int passed straight through, and the default ignores it, so overriding is the
     * only way to react to sheet state changes.
     */
    default void onStateChanged(int newState) { DefaultImpls.onStateChanged(this, newState); }

    /* Default implementations, mostly delegating to the parent bridges. */
    public final class DefaultImpls {

        /**
         * Each static form takes the bridge as _this. This one and the other parent-member forms
         * add no behaviour of their own and return whatever the parent's DefaultImpls returns.
         */
        public static ArrayList<ZPlatformViewData> bindBottomNavigation(ZPlatformBottomSheetDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation(_this, items);
        }

        public static ArrayList<ZPlatformViewData> bindDataError(ZPlatformBottomSheetDataBridge _this, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError(_this, uiStateType, items);
        }

        public static ArrayList<ZPlatformViewData> bindItems(ZPlatformBottomSheetDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems(_this, data, items);
        }

        /**
         * Constant null, matching the interface default; data and items are unused.
         */
        public static ArrayList<ZPlatformViewData> bindListItem(ZPlatformBottomSheetDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return null;
        }

        public static ArrayList<ZPlatformViewData> bindNestedListItem(ZPlatformBottomSheetDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return ZPlatformUtilityBridge.DefaultImpls.bindNestedListItem(_this, data, items);
        }

        public static ArrayList<ZPlatformViewData> bindSearch(ZPlatformBottomSheetDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch(_this, items);
        }

        public static ArrayList<ZPlatformViewData> bindSectionItem(ZPlatformBottomSheetDataBridge _this, ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> items) {
            return null;
        }

        public static ArrayList<ZPlatformViewData> bindTopNavigation(ZPlatformBottomSheetDataBridge _this, ArrayList<ZPlatformViewData> items) {
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation(_this, items);
        }

        public static void doPerform(ZPlatformBottomSheetDataBridge _this, String actionKey, ZPlatformPatternData data) {
            ZPlatformActionBridge.DefaultImpls.doPerform(_this, actionKey, data);
        }

        /**
         * onCompletion is a raw Function2 with no type arguments, so the compiler does not check
         * what it receives; it is forwarded as is.
         */
        public static void downloadImage(ZPlatformBottomSheetDataBridge _this, String photoUrl, Function2 onCompletion) {
            ZPlatformUtilityBridge.DefaultImpls.downloadImage(_this, photoUrl, onCompletion);
        }

        /**
         * Returns null, so by default this sheet has no diff helper.
         */
        public static ZPlatformDiffUtil getDiffUtil(ZPlatformBottomSheetDataBridge _this) {
            return null;
        }

        /**
         * Every implementation that does not override getLoadMoreOffset reports this -1.
         */
        public static int getLoadMoreOffset(ZPlatformBottomSheetDataBridge _this) {
            return -1;
        }

        public static ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(ZPlatformBottomSheetDataBridge _this, CharSequence charSequence) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData(_this, charSequence);
        }

        public static ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformViewPagerData(_this, recordId, fieldName);
        }

        public static boolean isItemCacheNeeded(ZPlatformBottomSheetDataBridge _this) {
            return ZPlatformUtilityBridge.DefaultImpls.isItemCacheNeeded(_this);
        }

        /**
         * Returns a raw kotlin Pair, so its element types are unchecked; the value comes unchanged
         * from ZPlatformInitialiseDataBridge.DefaultImpls.
         */
        public static Pair onBackPressed(ZPlatformBottomSheetDataBridge _this) {
            return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed(_this);
        }

        public static void onCheckPermissionsResult(ZPlatformBottomSheetDataBridge _this, List<ZPlatformPermissionResult> permissionsResult) {
            ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult(_this, permissionsResult);
        }

        public static void onCheckedChange(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName, boolean isChecked) {
            ZPlatformInputActionBridge.DefaultImpls.onCheckedChange(_this, recordId, fieldName, isChecked);
        }

        public static void onConfigurationChanged(ZPlatformBottomSheetDataBridge _this, Configuration newConfig) {
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(_this, newConfig);
        }

        /**
         * Empty body; the interface default onExpanded ends here.
         */
        public static void onExpanded(ZPlatformBottomSheetDataBridge _this) {
        }

        public static void onFocusChange(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName, boolean hasFocus) {
            ZPlatformInputActionBridge.DefaultImpls.onFocusChange(_this, recordId, fieldName, hasFocus);
        }

        public static void onPageSelected(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName, int position) {
            ZPlatformInputActionBridge.DefaultImpls.onPageSelected(_this, recordId, fieldName, position);
        }

        public static void onPause(ZPlatformBottomSheetDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause(_this);
        }

        public static void onRequestPermissionsResult(ZPlatformBottomSheetDataBridge _this, List<ZPlatformPermissionResult> permissionsResult) {
            ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult(_this, permissionsResult);
        }

        public static void onResultData(ZPlatformBottomSheetDataBridge _this, String requestKey, Bundle bundle) {
            ZPlatformActionBridge.DefaultImpls.onResultData(_this, requestKey, bundle);
        }

        public static void onResume(ZPlatformBottomSheetDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume(_this);
        }

        public static void onSaveInstanceState(ZPlatformBottomSheetDataBridge _this, Bundle outState) {
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(_this, outState);
        }

        /**
         * Empty body that discards newState.
         */
        public static void onStateChanged(ZPlatformBottomSheetDataBridge _this, int newState) {
        }

        public static void onTextChange(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName, String text) {
            ZPlatformInputActionBridge.DefaultImpls.onTextChange(_this, recordId, fieldName, text);
        }

        public static void onTextSubmit(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName, String text) {
            ZPlatformInputActionBridge.DefaultImpls.onTextSubmit(_this, recordId, fieldName, text);
        }

        public static void onWebContentLoaded(ZPlatformBottomSheetDataBridge _this, String recordId, String fieldName) {
            ZPlatformInputActionBridge.DefaultImpls.onWebContentLoaded(_this, recordId, fieldName);
        }

        public static Bundle passData(ZPlatformBottomSheetDataBridge _this) {
            return ZPlatformActionBridge.DefaultImpls.passData(_this);
        }

        public static void resumeFromBackStack(ZPlatformBottomSheetDataBridge _this) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(_this);
        }
    }
}
