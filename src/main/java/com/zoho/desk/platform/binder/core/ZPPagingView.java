package com.zoho.desk.platform.binder.core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPPagingViewHandler;

/**
 * Interface representing a paging view binder that supports rendering,
 * page navigation, and handling paging-specific actions.
 *
 * This interface extends `ZPCoreBinder` and `ZPRendering` to provide functionalities such as:
 * - **Rendering**: Defines how the paging view should be drawn.
 * - **Page Control**: Manages page navigation and indexing.
 * - **Paging View Handling**: Provides updates related to paging-specific actions.
 *
 * Implementations of this interface should handle:
 * - Rendering the paging view.
 * - Managing page navigation and indexing.
 * - Handling paging-specific actions and state updates.
 */
public interface ZPPagingView extends ZPCoreBinder, ZPRendering {

    /**
     * Provides the total number of pages in the paging view.
     *
     * @return An integer representing the total page count.
     */
    int getPageCount();

    /**
     * Provides the initial page index to be shown.
     *
     * @return An integer representing the initial page index.
     */
    default int getInitialPageIndex() { return DefaultImpls.getInitialPageIndex(this); }

    /**
     * Handles paging view-related updates through the provided `ZPPagingViewHandler`.
     *
     * @param pagingViewHandler A handler for managing paging-specific actions and state changes.
     */
    default void onPagingViewHandler(@NonNull ZPPagingViewHandler pagingViewHandler) { DefaultImpls.onPagingViewHandler(this, pagingViewHandler); }

    /**
     * Default implementations for `ZPPagingView`.
     *
     * This object provides default behavior for rendering and page control.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for rendering the UI.
         *
         * Delegates to `ZPRendering.DefaultImpls.render`.
         */
        @NonNull
        public static ZPRender render(@NonNull ZPPagingView zpPagingView, @NonNull ZPUIInstance type) {
            // The type is null-checked here and again in ZPRendering's default, which ignores it
            // and returns the shared default render.
            Intrinsics.checkNotNullParameter(type, "type");
            return ZPRendering.DefaultImpls.render(zpPagingView, type);
        }

        /**
         * Provides a default implementation for initializing the binder.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.initialize`.
         */
        public static void initialize(@NonNull ZPPagingView zpPagingView, @NonNull ZPInitializer initializer) {
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Reports success immediately via ZPCoreBinder's default.
            ZPCoreBinder.DefaultImpls.initialize(zpPagingView, initializer);
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.doPerform`.
         */
        public static void doPerform(@NonNull ZPPagingView zpPagingView, @NonNull ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // The action goes through ZPCoreBinder to the action bridge default, with this paging
            // view as the bridge.
            ZPCoreBinder.DefaultImpls.doPerform(zpPagingView, actionHandler);
        }

        /**
         * Provides a default value for the initial page index.
         *
         * By default, returns `0` (starting from the first page).
         */
        public static int getInitialPageIndex(@NonNull ZPPagingView zpPagingView) {
            // Index 0 is the first page. The index only points at a page when getPageCount is
            // above zero.
            return 0;
        }

        /**
         * Provides a default implementation for handling paging view updates.
         *
         * By default, this method does nothing.
         */
        public static void onPagingViewHandler(@NonNull ZPPagingView zpPagingView, @NonNull ZPPagingViewHandler pagingViewHandler) {
            // The handler is only null-checked and then dropped. Nothing keeps a reference to it
            // for later page changes.
            Intrinsics.checkNotNullParameter(pagingViewHandler, "pagingViewHandler");
        }
    }
}
