package com.zoho.desk.platform.binder.core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;

/**
 * Interface representing the core binder for managing initialization and action handling.
 *
 * This interface extends `ZPBaseBinder` (Base Interface) and `ZPActionBridge` (Action Control Interface)
 * to provide core functionalities such as initialization and action execution.
 *
 * Implementations of this interface should handle:
 * - **Initialization**: Setting up the binder with necessary data or configurations.
 * - **Action Handling**: Executing user interactions and application behaviors.
 */
public interface ZPCoreBinder extends ZPBaseBinder, ZPActionBridge {

    /**
     * Initializes the binder with the provided `ZPInitializer`.
     *
     * This method should be used to initialize the binder with any required configurations or data.
     *
     * @param initializer An instance of `ZPInitializer` used to configure the initialization process.
     */
    default void initialize(@NonNull ZPInitializer initializer) { DefaultImpls.initialize(this, initializer); }

    /**
     * Default implementations for `ZPCoreBinder`.
     *
     * This object provides default behavior for initialization and action handling.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for initializing the binder.
         *
         * By default, this method calls `initializer.success()`, meaning the initialization is considered
         * successful unless overridden by an implementing class.
         *
         * @param initializer The `ZPInitializer` instance used to perform the initialization.
         */
        public static void initialize(@NonNull ZPCoreBinder zpCoreBinder, @NonNull ZPInitializer initializer) {
            // Throws at once if a Java caller passes null despite the annotation, so no success is
            // reported for a null initializer.
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Reports success straight away with no setup done. An override that replaces this
            // must report completion itself.
            initializer.success();
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates the action handling to `ZPActionBridge.DefaultImpls.doPerform`.
         *
         * @param actionHandler The `ZPActionHandler` responsible for processing actions.
         */
        public static void doPerform(@NonNull ZPCoreBinder zpCoreBinder, @NonNull ZPActionHandler actionHandler) {
            // Rejects null before delegating, so the action bridge default never sees a null
            // handler.
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // Passes this binder on as the bridge, so the bridge's default decides what happens to
            // the action.
            ZPActionBridge.DefaultImpls.doPerform(zpCoreBinder, actionHandler);
        }
    }
}
