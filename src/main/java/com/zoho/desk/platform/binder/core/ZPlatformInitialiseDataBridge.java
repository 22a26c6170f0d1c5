/*
 * Defines optional hooks for permission results and back presses, each with a default in
 * DefaultImpls that the interface method forwards to with itself as $this.
 */
package com.zoho.desk.platform.binder.core;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ZPlatformInitialiseDataBridge {
    default void onRequestPermissionsResult(@NotNull List<ZPlatformPermissionResult> permissionsResult) { DefaultImpls.onRequestPermissionsResult(this, permissionsResult); }
    default void onCheckPermissionsResult(@NotNull List<ZPlatformPermissionResult> permissionsResult) { DefaultImpls.onCheckPermissionsResult(this, permissionsResult); }
    @Nullable default Pair onBackPressed() { return DefaultImpls.onBackPressed(this); }

    public static final class DefaultImpls {
        /**
         * The defaults reject a null list but otherwise ignore the results, so an implementer that
         * never overrides them reacts to no permission outcome.
         */
        public static void onRequestPermissionsResult(@NotNull ZPlatformInitialiseDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
        }

        public static void onCheckPermissionsResult(@NotNull ZPlatformInitialiseDataBridge $this, @NotNull List<ZPlatformPermissionResult> permissionsResult) {
            Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
        }

        /**
         * Returns null rather than a Pair, the value the list and edit-list bridges' delegates
         * forward.
         */
        @Nullable
        public static Pair onBackPressed(@NotNull ZPlatformInitialiseDataBridge $this) {
            return null;
        }
    }
}
