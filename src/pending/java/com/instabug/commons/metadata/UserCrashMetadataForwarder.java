/*
 * Forwards crash-sent notifications to a user-registered OnCrashSentCallback on an IO pool thread.
 * This happens only when the crash configuration's c() returns true and the locator holds a
 * callback. Any exception thrown while checking or invoking is captured and logged under the
 * IBG-CR tag instead of propagating to the pool.
 */
package com.instabug.commons.metadata;

import com.valvirio.android.Result;
import kotlin.ResultKt;
import com.instabug.commons.di.CommonsLocator;
import com.instabug.crash.OnCrashSentCallback;
import com.instabug.crash.models.CrashMetadata;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import kotlin.Unit;

public final class UserCrashMetadataForwarder implements OnCrashSentCallback {
    public static final UserCrashMetadataForwarder INSTANCE = new UserCrashMetadataForwarder();

    private UserCrashMetadataForwarder() {
    }

    private final com.instabug.crash.configurations.b getCrashConfigurations() {
        return com.instabug.crash.di.a.b();
    }

    @Override
    public void onCrashSent(CrashMetadata crashMetaData) {
        // The callback runs asynchronously, so onCrashSent returns before the user code executes.
        PoolProvider.postIOTask(() -> notifyUserCallback(crashMetaData));
    }

    private static final void notifyUserCallback(CrashMetadata crashMetadata) {
        OnCrashSentCallback onCrashSentCallback;
        Object result;
        UserCrashMetadataForwarder forwarder = UserCrashMetadataForwarder.INSTANCE;
        try {
            Result.Companion companion = Result.Companion;
            Unit unit = null;
            // Nulling the forwarder when c() returns false makes the next check skip the callback,
            // so unit stays null.
            if (!forwarder.getCrashConfigurations().c()) {
                forwarder = null;
            }
            if (!(forwarder == null || (onCrashSentCallback = forwarder.getUserCallback()) == null)) {
                onCrashSentCallback.onCrashSent(crashMetadata);
                unit = Unit.INSTANCE;
            }
            // Both a skipped callback (unit null) and a completed one (Unit) take this non-failure
            // path.
            result = Result.b(unit);
        } catch (Throwable throwable) {
            Result.Companion companion2 = Result.Companion;
            // A throwable from the configuration lookup, the callback lookup or the user callback
            // itself is wrapped with createFailure here rather than escaping the IO task.
            result = Result.b(ResultKt.createFailure(throwable));
        }
        Throwable error = Result.e(result);
        if (error != null) {
            InstabugSDKLogger.e("IBG-CR", "Something went wrong while calling OnCrashSentCallback", error);
        }
    }

    private final OnCrashSentCallback getUserCallback() {
        return CommonsLocator.getUserCrashMetadataCallback();
    }
}
