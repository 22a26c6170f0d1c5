/*
 * Defines the contract for a paged list screen: initialize receives the incoming Bundle, start and
 * error callbacks and optional list-UI and navigation handlers, and getZPlatformListData delivers
 * rows as a list of ZPlatformContentPatternData through onSuccess, given a nullable nextPage
 * string and the isPageChanged flag. Beyond the edit-list shape it adds getLoadMoreOffset and
 * getDiffUtil, whose defaults return -1 and null. Optional members take their bodies from
 * DefaultImpls, static methods that receive the bridge as $this and either return fixed values or
 * forward to a parent bridge's DefaultImpls; only initialize and getZPlatformListData lack a
 * default.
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
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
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
 * Same five parent bridges as the edit-list bridge, so both screen types share the lifecycle,
 * action, utility, input and permission defaults.
 */
public interface ZPlatformListDataBridge extends ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {
    /**
     * Abstract; it differs from the edit-list version only in taking a ZPlatformOnListUIHandler.
     * Null bundle and handlers are allowed, the two callbacks are not.
     */
    void initialize(@Nullable Bundle bundle, @NotNull Function0<Unit> onStart, @NotNull Function1<Object, Unit> onError, @Nullable ZPlatformOnListUIHandler uiHandler, @Nullable ZPlatformOnNavigationHandler navigationHandler);
    /**
     * Abstract. onSuccess accepts a consumer of any supertype of
     * ArrayList<ZPlatformContentPatternData>, so a Function1 over List or Object also fits, while
     * onFail takes an untyped value; nextPage may be null and goes straight to the implementer,
     * which decides how it and isPageChanged shape the request.
     */
    void getZPlatformListData(@NotNull Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onSuccess, @NotNull Function1<Object, Unit> onFail, @Nullable String nextPage, boolean isPageChanged);
    /**
     * The default answers false and fires neither callback, so the return value is the only signal
     * a caller gets unless the implementer overrides it.
     */
    default boolean getZPlatformListHeaderData(@NotNull Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onHeaderSuccess, @NotNull Function1<? super ArrayList<ZPlatformContentPatternData>, Unit> onFail) { return DefaultImpls.getZPlatformListHeaderData(this, onHeaderSuccess, onFail); }
    /**
     * The default returns -1 from DefaultImpls; an implementer that needs another offset must
     * override it.
     */
    default int getLoadMoreOffset() { return DefaultImpls.getLoadMoreOffset(this); }
    /**
     * No-op by default.
     */
    default void onListRendered() { DefaultImpls.onListRendered(this); }
    /**
     * Returns null by default once data and items pass the null checks; the items list is not
     * modified.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindListItem(@NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindListItem(this, data, items); }
    /**
     * Section rows behave the same way: null unless overridden.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindSectionItem(@NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindSectionItem(this, data, items); }

    /**
     * The default supplies no ZPlatformDiffUtil; callers receive null unless the implementer
     * returns one.
     */
    @Nullable
    default ZPlatformDiffUtil getDiffUtil() { return DefaultImpls.getDiffUtil(this); }

    /**
     * Holds the default bodies; six are reached from this interface's own defaults (header data,
     * load-more offset, render hook, list item, section item, diff util) and the rest forward to a
     * parent's DefaultImpls with this bridge as the receiver.
     */
    public static final class DefaultImpls {
        /**
         * newConfig is null-checked before it goes to the base bridge, so a null configuration
         * throws here naming newConfig.
         */
        public static void onConfigurationChanged(@NotNull ZPlatformListDataBridge $this, @NotNull Configuration newConfig) {
            Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
            ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged($this, newConfig);
        }

        /**
         * Only requestKey is checked; a null result bundle is forwarded as is.
         */
        public static void onResultData(@NotNull ZPlatformListDataBridge $this, @NotNull String requestKey, @Nullable Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(requestKey, "requestKey");
            ZPlatformActionBridge.DefaultImpls.onResultData($this, requestKey, bundle);
        }

        /**
         * Pause, resume and back-stack resume forward with no checks, since the receiver is their
         * only argument.
         */
        public static void onPause(@NotNull ZPlatformListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.onPause($this);
        }

        public static void onResume(@NotNull ZPlatformListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.onResume($this);
        }

        public static void resumeFromBackStack(@NotNull ZPlatformListDataBridge $this) {
            ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack($this);
        }

        /**
         * outState is checked before forwarding, so the base default never receives a null Bundle
         * from this path.
         */
        public static void onSaveInstanceState(@NotNull ZPlatformListDataBridge $this, @NotNull Bundle outState) {
            Intrinsics.checkParameterIsNotNull(outState, "outState");
            ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState($this, outState);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindBottomNavigation(@NotNull ZPlatformListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindBottomNavigation($this, items);
        }

        /**
         * Both the state type and the items list are checked; the base bridge's result, possibly
         * null, is returned unchanged.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindDataError(@NotNull ZPlatformListDataBridge $this, @NotNull ZPlatformUIProtoConstants.ZPUIStateType uiStateType, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(uiStateType, "uiStateType");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindDataError($this, uiStateType, items);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindSearch(@NotNull ZPlatformListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindSearch($this, items);
        }

        /**
         * Generic item binding delegates to the base bridge, unlike bindListItem and
         * bindSectionItem, which stop here with null.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindItems(@NotNull ZPlatformListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindItems($this, data, items);
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindTopNavigation(@NotNull ZPlatformListDataBridge $this, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformBaseDataBridge.DefaultImpls.bindTopNavigation($this, items);
        }

        /**
         * Local default: validates its arguments, then returns null; for example, an items list
         * holding three entries still yields null, not that list.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindListItem(@NotNull ZPlatformListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return null;
        }

        @Nullable
        public static ArrayList<ZPlatformViewData> bindSectionItem(@NotNull ZPlatformListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return null;
        }

        /**
         * Nested items are handled by the utility bridge's default.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindNestedListItem(@NotNull ZPlatformListDataBridge $this, @NotNull ZPlatformContentPatternData data, @NotNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(items, "items");
            return ZPlatformUtilityBridge.DefaultImpls.bindNestedListItem($this, data, items);
        }

        /**
         * No check on query because it is nullable; null or empty text reaches the utility default
         * unchanged.
         */
        @Nullable
        public static ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(@NotNull ZPlatformListDataBridge $this, @Nullable CharSequence query) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData($this, query);
        }

        /**
         * photoUrl and the raw Function2 callback are both required; the callback's argument types
         * are not constrained by this signature.
         */
        public static void downloadImage(@NotNull ZPlatformListDataBridge $this, @NotNull String photoUrl, @NotNull Function2 onCompletion) {
            Intrinsics.checkParameterIsNotNull(photoUrl, "photoUrl");
            Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");
            ZPlatformUtilityBridge.DefaultImpls.downloadImage($this, photoUrl, onCompletion);
        }

        /**
         * recordId and fieldName are required before asking the utility bridge for pager pages;
         * the result may be null.
         */
        @Nullable
        public static ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformViewPagerData($this, recordId, fieldName);
        }

        /**
         * The caching answer comes from the utility bridge's default.
         */
        public static boolean isItemCacheNeeded(@NotNull ZPlatformListDataBridge $this) {
            return ZPlatformUtilityBridge.DefaultImpls.isItemCacheNeeded($this);
        }

        /**
         * Returns whatever the initialisation bridge yields, which is null under its default.
         */
        @Nullable
        public static Pair onBackPressed(@NotNull ZPlatformListDataBridge $this) {
            return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed($this);
        }

        /**
         * Permission results pass through to the initialisation bridge, which checks the list
         * again and otherwise ignores it.
         */
        public static void onRequestPermissionsResult(@NotNull ZPlatformListDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult($this, permissionsResult);
        }

        public static void onCheckPermissionsResult(@NotNull ZPlatformListDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
            ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult($this, permissionsResult);
        }

        /**
         * actionKey is required, but pattern may be null when forwarded to the action bridge.
         */
        public static void doPerform(@NotNull ZPlatformListDataBridge $this, @NotNull String actionKey, @Nullable ZPlatformPatternData pattern) {
            Intrinsics.checkParameterIsNotNull(actionKey, "actionKey");
            ZPlatformActionBridge.DefaultImpls.doPerform($this, actionKey, pattern);
        }

        /**
         * The Bundle from the action bridge is returned as is; the annotation promises it is never
         * null.
         */
        @NotNull
        public static Bundle passData(@NotNull ZPlatformListDataBridge $this) {
            return ZPlatformActionBridge.DefaultImpls.passData($this);
        }

        /**
         * The input-event delegates all require recordId and fieldName; text is nullable, while
         * checked, hasFocus and position are primitives passed unchanged.
         */
        public static void onTextSubmit(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, @Nullable String text) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onTextSubmit($this, recordId, fieldName, text);
        }

        public static void onTextChange(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, @Nullable String text) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onTextChange($this, recordId, fieldName, text);
        }

        public static void onCheckedChange(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, boolean checked) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onCheckedChange($this, recordId, fieldName, checked);
        }

        public static void onFocusChange(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, boolean hasFocus) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onFocusChange($this, recordId, fieldName, hasFocus);
        }

        /**
         * position is forwarded without any range check.
         */
        public static void onPageSelected(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName, int position) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onPageSelected($this, recordId, fieldName, position);
        }

        public static void onWebContentLoaded(@NotNull ZPlatformListDataBridge $this, @NotNull String recordId, @NotNull String fieldName) {
            Intrinsics.checkParameterIsNotNull(recordId, "recordId");
            Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
            ZPlatformInputActionBridge.DefaultImpls.onWebContentLoaded($this, recordId, fieldName);
        }

        /**
         * Empty body, so the render notification has no effect by default.
         */
        public static void onListRendered(@NotNull ZPlatformListDataBridge $this) {
        }

        /**
         * Returns false after checking both callbacks and calls neither of them.
         */
        public static boolean getZPlatformListHeaderData(@NotNull ZPlatformListDataBridge $this, @NotNull Function1 onHeaderSuccess, @NotNull Function1 onFail) {
            Intrinsics.checkParameterIsNotNull(onHeaderSuccess, "onHeaderSuccess");
            Intrinsics.checkParameterIsNotNull(onFail, "onFail");
            return false;
        }

        /**
         * Null means no diff helper is supplied.
         */
        @Nullable
        public static ZPlatformDiffUtil getDiffUtil(@NotNull ZPlatformListDataBridge $this) {
            return null;
        }

        /**
         * A fixed -1 for any bridge that does not override getLoadMoreOffset; nothing is computed.
         */
        public static int getLoadMoreOffset(@NotNull ZPlatformListDataBridge $this) {
            return -1;
        }
    }
}
