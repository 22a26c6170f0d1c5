package com.zoho.desk.platform.binder.core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler;

import kotlin.jvm.functions.Function1;

/**
 * Interface representing a generic view binder that supports
 * data preparation and action handling.
 *
 * This interface extends `ZPCoreBinder` (Core Interface) to provide functionalities such as:
 * - View preparation: Prepares and loads data for the view.
 *
 * Implementations of this interface should handle:
 * - Preparing the data for the view.
 * - Managing view-specific actions and state updates.
 */
public interface ZPView extends ZPCoreBinder {

    /**
     * Prepares and loads view data.
     *
     * This method is responsible for structuring and formatting the data before it is displayed.
     *
     * @param prepareDataItem A callback function for processing data items.
     */
    default void prepareViewData(@NonNull Function1 prepareDataItem) { DefaultImpls.prepareViewData(this, prepareDataItem); }

    /**
     * Handles view-related updates through the provided `ZPViewHandler`.
     *
     * @param viewHandler A handler for managing view-specific actions and state changes.
     */
    default void onViewHandler(@NonNull ZPViewHandler viewHandler) { DefaultImpls.onViewHandler(this, viewHandler); }

    /**
     * Default implementations for `ZPView`.
     *
     * This object provides default behavior for view preparation.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for preparing view data.
         *
         * By default, this method does nothing.
         *
         * @param zpView The `ZPView` instance.
         * @param prepareDataItem A callback function for processing data items.
         */
        public static void prepareViewData(@NonNull ZPView zpView, @NonNull Function1 prepareDataItem) {
            // The callback is checked but never invoked, unlike ZPScreen's prepareUIStateData
            // default, which invokes it with a no-op handler.
            Intrinsics.checkNotNullParameter(prepareDataItem, "prepareDataItem");
        }

        /**
         * Provides a default implementation for handling view updates.
         *
         * By default, this method does nothing.
         *
         * @param zpView The `ZPView` instance.
         * @param viewHandler The `ZPViewHandler` instance responsible for managing view-specific events.
         */
        public static void onViewHandler(@NonNull ZPView zpView, @NonNull ZPViewHandler viewHandler) {
            // The handler is checked and not stored, so no view updates can be pushed through it
            // later.
            Intrinsics.checkNotNullParameter(viewHandler, "viewHandler");
        }

        /**
         * Provides a default implementation for initializing the binder.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.initialize`.
         *
         * @param zpView The `ZPView` instance.
         * @param initializer The `ZPInitializer` instance used for initialization.
         */
        public static void initialize(@NonNull ZPView zpView, @NonNull ZPInitializer initializer) {
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Reports success immediately via ZPCoreBinder's default.
            ZPCoreBinder.DefaultImpls.initialize(zpView, initializer);
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.doPerform`.
         *
         * @param zpView The `ZPView` instance.
         * @param actionHandler The `ZPActionHandler` instance responsible for executing actions.
         */
        public static void doPerform(@NonNull ZPView zpView, @NonNull ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // Routes the action through ZPCoreBinder to the action bridge default, with this view
            // as the bridge.
            ZPCoreBinder.DefaultImpls.doPerform(zpView, actionHandler);
        }
    }
}
