package com.zoho.desk.platform.binder.core;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

/**
 * Interface defining a base data bridge for binding and managing
 * different types of data models in the platform.
 *
 * This interface extends `ZPBaseBinder` (Base Interface) and provides methods
 * to bind different types of UI components such as top navigation,
 * bottom navigation, search bars, items, and error states.
 *
 * Implementations of this interface should handle:
 * - Binding UI components (Top Navigation, Bottom Navigation, Items, Search Bar).
 * - Formatting data according to view needs.
 * - Handling lifecycle events such as resume from backstack, configuration change, pause, resume & save instance state
 */
public interface ZPlatformBaseDataBridge extends ZPBaseBinder {

    /**
     * Binds top navigation data, if needed
     * Binds the provided list of `ZPlatformViewData` items to the top navigation component.
     *
     * @param items A list of `ZPlatformViewData` representing top navigation items.
     * @return `ArrayList<ZPlatformViewData>?` containing the bound items.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindTopNavigation(@NonNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindTopNavigation(this, items); }

    /**
     * Binds bottom navigation data, if needed
     * Binds the provided list of `ZPlatformViewData` items to the bottom navigation component.
     *
     * @param items A list of `ZPlatformViewData` representing bottom navigation items.
     * @return `ArrayList<ZPlatformViewData>?` containing the bound items.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindBottomNavigation(@NonNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindBottomNavigation(this, items); }

    /**
     * Binds search bar (top navigation search bar) data, if needed
     * Binds the provided list of `ZPlatformViewData` items to the search bar component.
     *
     * @param items A list of `ZPlatformViewData` representing search-related items.
     * @return `ArrayList<ZPlatformViewData>?` containing the bound items.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindSearch(@NonNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindSearch(this, items); }

    /**
     * Binds items data to the given view, if needed
     *
     * @param data  The `ZPlatformContentPatternData` containing source information.
     * @param items A list of `ZPlatformViewData` representing the items.
     * @return `ArrayList<ZPlatformViewData>?` containing the bound items.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindItems(@NonNull ZPlatformContentPatternData data, @NonNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindItems(this, data, items); }

    /**
     * Binds error data, if needed
     * Binds the provided list of `ZPlatformViewData` items to data error view.
     *
     * @param uiStateType The `ZPUIStateType` uses to decide which view data has to be binded.
     * @param items       A list of `ZPlatformViewData` representing current view items.
     * @return `ArrayList<ZPlatformViewData>?` containing the bound error items.
     */
    @Nullable
    default ArrayList<ZPlatformViewData> bindDataError(@NonNull ZPlatformUIProtoConstants.ZPUIStateType uiStateType, @NonNull ArrayList<ZPlatformViewData> items) { return DefaultImpls.bindDataError(this, uiStateType, items); }

    /**
     * Handles resuming from backstack.
     * Is used to handle the behaviour when nav binder returns to this position due to backstack pressed
     */
    default void resumeFromBackStack() { DefaultImpls.resumeFromBackStack(this); }

    /**
     * Handles configuration change.
     * @param newConfig The modified Configuration
     */
    default void onConfigurationChanged(@NonNull Configuration newConfig) { DefaultImpls.onConfigurationChanged(this, newConfig); }

    /**
     * Handles screen goes into idle state
     */
    default void onPause() { DefaultImpls.onPause(this); }

    /**
     * Handles Screen goes into active state
     */
    default void onResume() { DefaultImpls.onResume(this); }

    /**
     * Handles saving state of the data bridge
     * @param outState The bundle with the entire state data
     */
    default void onSaveInstanceState(@NonNull Bundle outState) { DefaultImpls.onSaveInstanceState(this, outState); }

    /**
     * Default implementations for `ZPlatformBaseDataBridge`.
     *
     * This object provides default behavior for the base data bridge.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Returns null rather than echoing items back, so callers must null-check the result
         * before using it in place of the input.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindTopNavigation(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return null;
        }

        /**
         * Same as top navigation: items are checked, and null is returned instead of a bound list.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindBottomNavigation(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return null;
        }

        /**
         * Both arguments are null-checked before returning null. No error items are built for any
         * state type.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindDataError(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull ZPlatformUIProtoConstants.ZPUIStateType uiStateType, @NonNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(uiStateType, "uiStateType");
            Intrinsics.checkNotNullParameter(items, "items");
            return null;
        }

        /**
         * Null for every content pattern. data and items are only checked.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindItems(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull ZPlatformContentPatternData data, @NonNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(items, "items");
            return null;
        }

        /**
         * Search items are likewise not bound, and null is returned.
         */
        @Nullable
        public static ArrayList<ZPlatformViewData> bindSearch(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull ArrayList<ZPlatformViewData> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return null;
        }

        /**
         * Empty: returning from the back stack changes nothing in the default bridge.
         */
        public static void resumeFromBackStack(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder) {

        }

        /**
         * The configuration is checked and ignored, so nothing is rebuilt on change.
         */
        public static void onConfigurationChanged(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull Configuration newConfig) {
            Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        }

        /**
         * No state is kept by default, so pause has nothing to stop.
         */
        public static void onPause(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder) {

        }

        /**
         * Nothing to restart, matching the empty onPause.
         */
        public static void onResume(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder) {

        }

        /**
         * Nothing is written to outState, so the default bridge saves no state.
         */
        public static void onSaveInstanceState(@NonNull ZPlatformBaseDataBridge zpBaseViewBinder, @NonNull Bundle outState) {
            Intrinsics.checkNotNullParameter(outState, "outState");
        }
    }
}
