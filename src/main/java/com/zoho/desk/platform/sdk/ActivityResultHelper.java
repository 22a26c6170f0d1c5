/*
 * Registers an activity-result contract with a caller as soon as a helper is built. Each result
 * then goes through dispatchResult to whatever callback is set when the result arrives. Callers
 * start the request through launcher. AndroidX rejects registration once the caller has reached
 * STARTED, so the helper must be created early, for example during field initialization.
 */
package com.zoho.desk.platform.sdk;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import androidx.activity.result.ActivityResultCaller;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHelper<Input, Result> {

    /**
     * This field is non-final, so it can be swapped or cleared after registration; while it is
     * null, results are silently dropped.
     */
    public ActivityResultCallback<Result> callback;

    public final ActivityResultLauncher launcher;

    public ActivityResultHelper(ActivityResultCaller caller, ActivityResultContract contract, ActivityResultCallback<Result> callback) {
        Intrinsics.checkNotNullParameter(caller, "caller");
        Intrinsics.checkNotNullParameter(contract, "contract");
        this.callback = callback;
        ActivityResultLauncher registered = caller.registerForActivityResult(contract, result -> dispatchResult(this, result));
        Intrinsics.checkNotNullExpressionValue(registered, "caller.registerForActivi\u2026nActivityResult(result) }");
        this.launcher = registered;
    }

    public static final void dispatchResult(ActivityResultHelper this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityResultCallback resultCallback = this$0.callback;
        if (resultCallback != null) {
            resultCallback.onActivityResult(it);
        }

    }

}
