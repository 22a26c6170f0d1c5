package com.zoho.desk.platform.binder.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier;
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface representing a screen binder that supports rendering, data preparation,
 * handling screen-specific actions, and managing back stack behavior.
 *
 * This interface extends `ZPCoreBinder`, `ZPRendering`, and `ZPSystemActionBridge`
 * to provide functionalities such as:
 * - **Rendering**: Defines how the screen should be drawn.
 * - **Data Preparation**: Loads and structures screen data for display.
 * - **Screen Handling**: Provides updates related to screen-specific actions.
 * - **Back Stack Management**: Handles screen back navigation.
 * - **System Actions**: Manages system-level interactions.
 *
 * Implementations of this interface should handle:
 * - Rendering the screen and its UI state.
 * - Preparing the data for display.
 * - Managing screen-specific actions and state updates.
 * - Handling back navigation and system actions.
 */
public interface ZPScreen extends ZPCoreBinder, ZPRendering, ZPSystemActionBridge {

    /**
     * Renders the segments of this screen.
     *
     * @param render A callback invoked with each screen segment that should be rendered.
     */
    default void doRender(@NonNull Function1<? super ZPScreenSegmentType, Unit> render) { DefaultImpls.doRender(this, render); }

    /**
     * Prepares and loads screen data from the given data source.
     *
     * This method is responsible for structuring and formatting the data before it is displayed.
     *
     * @param dataSource The `ZPScreenDataSource` containing the screen data.
     */
    void prepareScreenData(@NonNull ZPScreenDataSource dataSource);

    /**
     * Handles screen-related updates through the provided `ZPScreenHandler`.
     *
     * @param screenHandler A handler for managing screen-specific actions and state changes.
     */
    default void onScreenHandler(@NonNull ZPScreenHandler screenHandler) { DefaultImpls.onScreenHandler(this, screenHandler); }

    /**
     * Handles resuming the screen from the back stack.
     *
     * This method is called when the screen is brought back into focus from a navigation history.
     */
    default void resumeFromBackStack() { DefaultImpls.resumeFromBackStack(this); }

    /**
     * Handles result data delivered to this screen.
     *
     * @param requestKey The key identifying the request the result belongs to.
     * @param result A Bundle containing the result data, may be `null`.
     */
    default void onResultData(@NonNull String requestKey, @Nullable Bundle result) { DefaultImpls.onResultData(this, requestKey, result); }

    /**
     * Handles back navigation when the back button is pressed.
     *
     * @param backPress A callback for processing the back navigation.
     */
    default void onBackPressed(@NonNull ZPBackPress backPress) { DefaultImpls.onBackPressed(this, backPress); }

    /**
     * Supplies the data items for one UI state type. prepareDataItem receives a two-argument
     * handler taking a key and a data item, as the default passes NoOpDataItemHandler.
     */
    default void prepareUIStateData(@NonNull ZPUIStateType type, @NonNull Function1 prepareDataItem) { DefaultImpls.prepareUIStateData(this, type, prepareDataItem); }

    /**
     * Default implementations for `ZPScreen`.
     *
     * This object provides default behavior for rendering, back stack management, and system actions.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for rendering the screen.
         *
         * Renders every segment in order: top navigation, collapsing header, floating header,
         * container and bottom navigation.
         */
        public static void doRender(@NonNull ZPScreen zpScreen, @NonNull Function1<? super ZPScreenSegmentType, Unit> render) {
            Intrinsics.checkNotNullParameter(render, "render");
            // Segments go out in this fixed order, top to bottom. Reordering these calls changes
            // the order the render callback sees them.
            render.invoke(ZPScreenSegmentType.TOP_NAVIGATION);
            render.invoke(ZPScreenSegmentType.COLLAPSING_HEADER);
            render.invoke(ZPScreenSegmentType.FLOATING_HEADER);
            render.invoke(ZPScreenSegmentType.CONTAINER);
            render.invoke(ZPScreenSegmentType.BOTTOM_NAVIGATION);
        }

        /**
         * Provides a default implementation for handling screen updates.
         *
         * By default, this method does nothing.
         */
        public static void onScreenHandler(@NonNull ZPScreen zpScreen, @NonNull ZPScreenHandler screenHandler) {
            // The handler is checked and discarded, so no screen updates can be pushed through it
            // later.
            Intrinsics.checkNotNullParameter(screenHandler, "screenHandler");
        }

        /**
         * Provides a default implementation for resuming from the back stack.
         *
         * By default, this method does nothing.
         */
        public static void resumeFromBackStack(@NonNull ZPScreen zpScreen) {
            // No default implementation
        }

        /**
         * Provides a default implementation for handling result data.
         *
         * By default, this method does nothing.
         */
        public static void onResultData(@NonNull ZPScreen zpScreen, @NonNull String requestKey, @Nullable Bundle bundle) {
            // Only requestKey is checked. The result bundle may be null and is ignored either way.
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        }

        /**
         * Provides a default implementation for handling system actions.
         *
         * Delegates to `ZPSystemActionBridge.DefaultImpls.onSystemAction`.
         */
        public static void onSystemAction(@NonNull ZPScreen zpScreen, @NonNull ZPSystemActionNotifier actionNotifier) {
            Intrinsics.checkNotNullParameter(actionNotifier, "actionNotifier");
            // Delegates to the system action bridge default, with this screen as the bridge.
            ZPSystemActionBridge.DefaultImpls.onSystemAction(zpScreen, actionNotifier);
        }

        /**
         * Provides a default implementation for back stack handling.
         *
         * By default, it continues with the default back navigation.
         */
        public static void onBackPressed(@NonNull ZPScreen zpScreen, @NonNull ZPBackPress backPress) {
            Intrinsics.checkNotNullParameter(backPress, "backPress");
            // Calling perform continues the normal back navigation. An override that does not call
            // perform does not continue it from here.
            backPress.perform();
        }

        /**
         * Provides a default implementation for initializing the binder.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.initialize`.
         */
        public static void initialize(@NonNull ZPScreen zpScreen, @NonNull ZPInitializer initializer) {
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Reports success immediately via ZPCoreBinder's default.
            ZPCoreBinder.DefaultImpls.initialize(zpScreen, initializer);
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.doPerform`.
         */
        public static void doPerform(@NonNull ZPScreen zpScreen, @NonNull ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // Routes the action through ZPCoreBinder to the action bridge default.
            ZPCoreBinder.DefaultImpls.doPerform(zpScreen, actionHandler);
        }

        /**
         * Provides a default implementation for preparing the specified state for the UI.
         *
         * By default, it passes a handler that ignores every data item.
         */
        public static void prepareUIStateData(@NonNull ZPScreen zpScreen, @NonNull ZPUIStateType type, @NonNull Function1 prepareDataItem) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(prepareDataItem, "prepareDataItem");
            // The callback is always invoked, with a handler that discards every key and item, so
            // each state type still gets exactly one call.
            prepareDataItem.invoke(NoOpDataItemHandler.INSTANCE);
        }

        /**
         * Provides a default implementation for rendering the UI.
         *
         * Delegates to `ZPRendering.DefaultImpls.render`.
         */
        @NonNull
        public static ZPRender render(@NonNull ZPScreen zpScreen, @NonNull ZPUIInstance type) {
            Intrinsics.checkNotNullParameter(type, "type");
            // Ends at ZPRendering's default, which returns the shared default render whatever the
            // type.
            return ZPRendering.DefaultImpls.render(zpScreen, type);
        }
    }
}
