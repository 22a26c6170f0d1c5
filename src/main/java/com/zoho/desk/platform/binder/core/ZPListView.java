package com.zoho.desk.platform.binder.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;

import kotlin.jvm.functions.Function1;

/**
 * Interface representing a list view binder that supports rendering, data preparation,
 * handling list-specific actions, and pagination.
 *
 * This interface extends `ZPCoreBinder` and `ZPRendering` to provide functionalities such as:
 * - **Rendering**: Defines how the list view should be drawn.
 * - **Data Preparation**: Loads and structures list data for display.
 * - **List View Handling**: Provides updates related to list-specific actions.
 * - **Pagination Support**: Defines a "load more" mechanism for large datasets.
 *
 * Implementations of this interface should handle:
 * - Rendering the list view.
 * - Preparing the data for display.
 * - Managing list view-specific actions and state updates.
 * - Implementing pagination logic.
 */
public interface ZPListView extends ZPCoreBinder, ZPRendering {

    /**
     * Prepares and loads list view data from the given data source.
     *
     * This method is responsible for structuring and formatting the data before it is displayed.
     *
     * @param dataSource The `ZPListItemDataSource` containing the list data.
     */
    default void prepareListViewData(@NonNull ZPListItemDataSource dataSource) { DefaultImpls.prepareListViewData(this, dataSource); }

    /**
     * Handles list view-related updates through the provided `ZPListViewHandler`.
     *
     * @param listViewHandler A handler for managing list-specific actions and state changes.
     */
    default void onListViewHandler(@NonNull ZPListViewHandler listViewHandler) { DefaultImpls.onListViewHandler(this, listViewHandler); }

    /**
     * Provides the interval count for loading more items when scrolling.
     *
     * @return An integer representing how many items should be loaded at a time.
     */
    default int getLoadMoreIntervalCount() { return DefaultImpls.getLoadMoreIntervalCount(this); }

    /**
     * Provides a `ZPlatformDiffUtil` for handling list updates efficiently.
     *
     * @return A `ZPlatformDiffUtil` instance, or `null` if diffing is not required.
     */
    @Nullable
    default ZPlatformDiffUtil getDiffUtil() { return DefaultImpls.getDiffUtil(this); }

    /**
     * Returns the total count of items in the list.
     *
     * @return The number of items in the list.
     */
    int getItemCount();

    /**
     * Loads more items when the user scrolls near the end of the list.
     *
     * @param itemCount The number of additional items to load.
     * @param onComplete A callback function to handle post-loading operations.
     */
    default void loadMore(int itemCount, @NonNull Function1 onComplete) { DefaultImpls.loadMore(this, itemCount, onComplete); }

    /**
     * Default implementations for `ZPListView`.
     *
     * This object provides default behavior for rendering, list preparation, and pagination.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for rendering the UI.
         *
         * Delegates to `ZPRendering.DefaultImpls.render`.
         */
        @NonNull
        public static ZPRender render(@NonNull ZPListView zpListView, @NonNull ZPUIInstance type) {
            // Rejects a null type before delegating. The rendering default ignores the type and
            // returns the shared default render.
            Intrinsics.checkNotNullParameter(type, "type");
            return ZPRendering.DefaultImpls.render(zpListView, type);
        }

        /**
         * Provides a default implementation for preparing list view data.
         *
         * By default, this method does nothing.
         */
        public static void prepareListViewData(@NonNull ZPListView zpListView, @NonNull ZPListItemDataSource listDataSource) {
            // Only the argument is validated. Nothing is read from the data source, so no list
            // data is prepared.
            Intrinsics.checkNotNullParameter(listDataSource, "listDataSource");
        }

        /**
         * Provides a default implementation for handling list view updates.
         *
         * By default, this method does nothing.
         */
        public static void onListViewHandler(@NonNull ZPListView zpListView, @NonNull ZPListViewHandler listViewHandler) {
            // The handler is checked but not stored, so a binder relying on this default keeps no
            // way to push list updates later.
            Intrinsics.checkNotNullParameter(listViewHandler, "listViewHandler");
        }

        /**
         * Provides a default implementation for initializing the binder.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.initialize`.
         */
        public static void initialize(@NonNull ZPListView zpListView, @NonNull ZPInitializer initializer) {
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Goes through ZPCoreBinder's default, which reports success immediately.
            ZPCoreBinder.DefaultImpls.initialize(zpListView, initializer);
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.doPerform`.
         */
        public static void doPerform(@NonNull ZPListView zpListView, @NonNull ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // Routes through ZPCoreBinder, so every binder type shares one delegation path to the
            // action bridge default.
            ZPCoreBinder.DefaultImpls.doPerform(zpListView, actionHandler);
        }

        /**
         * Provides a default implementation for the "load more" count.
         *
         * By default, returns `0`.
         */
        public static int getLoadMoreIntervalCount(@NonNull ZPListView zpListView) {
            // Returns 0 rather than a page size. Override it together with loadMore when
            // pagination is wanted.
            return 0;
        }

        /**
         * Provides a default implementation for the list view diff util.
         *
         * By default, returns `null`.
         */
        @Nullable
        public static ZPlatformDiffUtil getDiffUtil(@NonNull ZPListView zpListView) {
            // No diff util by default, so callers of getDiffUtil must handle null.
            return null;
        }

        /**
         * Provides a default implementation for handling pagination.
         *
         * By default, this method does nothing.
         */
        public static void loadMore(@NonNull ZPListView zpListView, int itemCount, @NonNull Function1 onComplete) {
            // onComplete is checked but never invoked here. An override that loads items should
            // call it when loading ends.
            Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        }
    }
}
