/*
 * Defines the data contract an edit-list screen implements: initialize receives the incoming
 * Bundle, start and error callbacks and optional UI and navigation handlers, and
 * getZPlatformEditListData answers only through its onSuccess or onFail callback. The interface
 * merges five parent bridges, and each optional method takes its default body from the nested
 * DefaultImpls class, which receives the bridge explicitly as $this. The list and section binding
 * defaults return null and the header request returns false without calling back, so an
 * implementer overrides only what its screen needs. Only initialize and getZPlatformEditListData
 * have no default and must be written by every implementer.
 */
package com.zoho.desk.platform.binder.core;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Inherits the base, initialisation, action, utility and input-action bridges, so an implementer
 * receives all their callbacks; DefaultImpls below repeats a static entry for many inherited
 * defaults that forwards to the parent's DefaultImpls with this bridge as the receiver.
 */
public interface ZPlatformEditListDataBridge extends ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {
    /**
     * Abstract, so every implementer must supply it; bundle and both handlers may be null, while
     * onStart and onError are required. onError takes an untyped Object, so the implementer
     * chooses what error value to report.
     */
    void initialize(@Nullable Bundle bundle, @NotNull Function0<Unit> onStart, @NotNull Function1<Object, Unit> onError, @Nullable ZPlatformOnEditListUIHandler uiHandler, @Nullable ZPlatformOnNavigationHandler navigationHandler);
    /**
     * Abstract and without paging arguments, unlike the plain list bridge: results come back only
     * through onSuccess or onFail, both typed Function1<Object, Unit>, so the payload type is
     * settled between implementer and caller rather than by the signature.
     */
    void getZPlatformEditListData(@NotNull Function1<Object, Unit> onSuccess, @NotNull Function1<Object, Unit> onFail);
    /**
     * The default fires neither onHeaderSuccess nor onFail and just returns false, so under the
     * default the boolean is the only answer a caller gets.
     */
    default boolean getZPlatformListHeaderData(@NotNull Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onHeaderSuccess, @NotNull Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onFail) { return DefaultImpls.getZPlatformListHeaderData(this, onHeaderSuccess, onFail); }
    /**
     * The default does nothing, so an override adds behaviour without any base call to preserve.
     */
    default void onListRendered() { DefaultImpls.onListRendered(this); }
    /**
     * The default returns null after rejecting a null data or items argument; the items list
     * passed in is left untouched.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindListItem(@NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindListItem(this, data, items); }
    /**
     * Section rows follow the same rule: null unless overridden.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindSectionItem(@NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindSectionItem(this, data, items); }

    /**
     * Static default bodies, each taking the bridge as $this; the interface's own defaults call
     * four of them (bindListItem, bindSectionItem, onListRendered, getZPlatformListHeaderData),
     * while the remaining entries forward to a parent bridge's DefaultImpls, so an override can
     * still reach the inherited behaviour.
     */
    public static final class DefaultImpls {
        /**
         * Each delegate checks its non-null reference parameters with Intrinsics before
         * forwarding, so a null argument throws here, naming the parameter, before the parent
         * default runs.
         */
        public static void onConfigurationChanged(@NotNull ZPlatformEditListDataBridge $this, @NotNull Configuration newConfig) {
            Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged($this, newConfig);
        }

        /**
         * bundle is nullable and therefore not checked; only requestKey is.
         */
        public static void onResultData(@NotNull ZPlatformEditListDataBridge $this, @NotNull String requestKey, @Nullable Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(requestKey, "requestKey");
            ZPlatformActionBridge.DefaultImpls.onResultData($this, requestKey, bundle);
        }

        /**
         * Lifecycle delegates take only the receiver, so there is nothing to check before
         * forwarding to the base bridge.
         */
        public static void onPause(@NotNull ZPlatformEditListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause($this);
        }

        public static void onResume(@NotNull ZPlatformEditListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume($this);
        }

        public static void resumeFromBackStack(@NotNull ZPlatformEditListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack($this);
        }

        public static void onSaveInstanceState(@NotNull ZPlatformEditListDataBridge $this, @NotNull Bundle outState) {
            Intrinsics.checkParameterIsNotNull(outState, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState($this, outState);
        }

        /**
         * The bind delegates forward to the base bridge and return whatever list it gives back,
         * which may be null per the annotation.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindBottomNavigation(@NotNull ZPlatformEditListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation($this, items);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindDataError(@NotNull ZPlatformEditListDataBridge $this, @NotNull ZPlatformUIProtoConstants.ZPUIStateType uiStateType, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(uiStateType, "uiStateType");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError($this, uiStateType, items);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindSearch(@NotNull ZPlatformEditListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch($this, items);
        }

        /**
         * Forwards to the base bridge's generic item binder; contrast bindListItem below, which
         * has its own null-returning default instead of delegating.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindItems(@NotNull ZPlatformEditListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems($this, data, items);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindTopNavigation(@NotNull ZPlatformEditListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation($this, items);
        }

        /**
         * Does not delegate: after the null checks it returns null, the same value the interface
         * default yields, so an implementation that never overrides bindListItem produces no bound
         * list even for a non-empty items argument.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindListItem(@NotNull ZPlatformEditListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return null;
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindSectionItem(@NotNull ZPlatformEditListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return null;
        }

        /**
         * Nested list items are bound by the utility bridge's default, not locally.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindNestedListItem(@NotNull ZPlatformEditListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformUtilityBridge.DefaultImpls.bindNestedListItem($this, data, items);
        }

        /**
         * query is nullable and passed through unchecked, so a null or empty search reaches the
         * utility default as given.
         */
        @Nullable
        public static ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(@NotNull ZPlatformEditListDataBridge $this, @Nullable CharSequence query) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData($this, query);
        }

        /**
         * onCompletion is a raw Function2, so its argument types are not enforced here; both
         * parameters are still null-checked.
         */
        public static void downloadImage(@NotNull ZPlatformEditListDataBridge $this, @NotNull String photoUrl, @NotNull Function2 onCompletion) {
            Intrinsics.checkParameterIsNotNull(photoUrl, "photoUrl");
            Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");
            ZPlatformUtilityBridge.DefaultImpls.downloadImage($this, photoUrl, onCompletion);
        }

        @Nullable
        public static ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformViewPagerData($this, recordId, fieldName);
        }

        public static boolean isItemCacheNeeded(@NotNull ZPlatformEditListDataBridge $this) {
            return ZPlatformUtilityBridge.DefaultImpls.isItemCacheNeeded($this);
        }

        /**
         * Back handling comes from the initialisation bridge, whose default returns null.
         */
        @Nullable
        public static Pair onBackPressed(@NotNull ZPlatformEditListDataBridge $this) {
            return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed($this);
        }

        /**
         * Both permission delegates forward to the initialisation bridge, where the default only
         * null-checks the list and ignores its contents.
         */
        public static void onRequestPermissionsResult(@NotNull ZPlatformEditListDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult($this, permissionsResult);
        }

        public static void onCheckPermissionsResult(@NotNull ZPlatformEditListDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult($this, permissionsResult);
        }

        public static void doPerform(@NotNull ZPlatformEditListDataBridge $this, @NotNull String actionKey, @Nullable ZPlatformPatternData pattern) {
            Intrinsics.checkParameterIsNotNull(actionKey, "actionKey");
            ZPlatformActionBridge.DefaultImpls.doPerform($this, actionKey, pattern);
        }

        @NotNull
        public static Bundle passData(@NotNull ZPlatformEditListDataBridge $this) {
            return ZPlatformActionBridge.DefaultImpls.passData($this);
        }

        /**
         * The input-event delegates null-check recordId and fieldName but not the value argument:
         * text is nullable, and checked, hasFocus and position are primitives that cannot be null.
         */
        public static void onTextSubmit(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, @Nullable String text) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onTextSubmit($this, recordId, fieldName, text);
        }

        public static void onTextChange(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, @Nullable String text) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onTextChange($this, recordId, fieldName, text);
        }

        public static void onCheckedChange(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, boolean checked) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onCheckedChange($this, recordId, fieldName, checked);
        }

        public static void onFocusChange(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, boolean hasFocus) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onFocusChange($this, recordId, fieldName, hasFocus);
        }

        /**
         * position is an int passed as is; no range check is made here.
         */
        public static void onPageSelected(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, int position) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onPageSelected($this, recordId, fieldName, position);
        }

        public static void onWebContentLoaded(@NotNull ZPlatformEditListDataBridge $this, @NotNull String recordId, @NotNull String fieldName) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onWebContentLoaded($this, recordId, fieldName);
        }

        /**
         * Empty body, so the default reaction to onListRendered is nothing.
         */
        public static void onListRendered(@NotNull ZPlatformEditListDataBridge $this) {
        }

        /**
         * Checks both callbacks and returns false without calling either; for example, a caller
         * passing two lambdas gets false back and neither lambda runs.
         */
        public static boolean getZPlatformListHeaderData(@NotNull ZPlatformEditListDataBridge $this, @NotNull Function1 onHeaderSuccess, @NotNull Function1 onFail) {
            Intrinsics.checkParameterIsNotNull(onHeaderSuccess, "onHeaderSuccess");
            Intrinsics.checkParameterIsNotNull(onFail, "onFail");
            return false;
        }
    }
}
