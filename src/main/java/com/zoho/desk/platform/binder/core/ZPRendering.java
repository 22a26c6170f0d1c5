package com.zoho.desk.platform.binder.core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Interface defining the rendering capability for UI elements.
 *
 * This interface provides a method for rendering UI based on the provided instance type.
 * Implementations should define how different UI instances are rendered.
 */
public interface ZPRendering {

    /**
     * Renders the UI instance based on the given type.
     *
     * This method is responsible for defining how a specific UI instance should be drawn.
     *
     * @param type The `ZPUIInstance` instance responsible for rendering.
     * @return A `ZPRender` instance containing rendering details.
     */
    @NonNull
    default ZPRender render(@NonNull ZPUIInstance type) { return DefaultImpls.render(this, type); }

    /**
     * Default implementations for the `ZPRendering` interface.
     *
     * This object provides a default implementation of:
     * - `render` - Defines the default rendering behavior.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for rendering.
         *
         * By default, this returns `ZPRender.Default.INSTANCE` instance.
         */
        @NonNull
        public static ZPRender render(@NonNull ZPRendering zpRendering, @NonNull ZPUIInstance type) {
            // The type is validated but not otherwise used.
            Intrinsics.checkNotNullParameter(type, "type");
            // Returns the same shared singleton for every type, so all default renders are one
            // object.
            return ZPRender.Default.INSTANCE;
        }
    }
}
