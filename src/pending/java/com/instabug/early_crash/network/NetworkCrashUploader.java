package com.instabug.early_crash.network;

import kotlin.ResultKt;
import com.instabug.commons.logging.ExtensionsKt;
import com.instabug.crash.settings.CrashSettings;
import com.instabug.early_crash.caching.CacheHandler;
import com.instabug.early_crash.threading.OperationExecutor;
import com.instabug.library.diagnostics.IBGDiagnostics;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RateLimitedException;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TimeUtils;
import com.instabug.library.util.threading.SimpleCompletableFuture;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Uploads / syncs a crash to the server using a network manager request that runs on the same thread.
 */
public final class NetworkCrashUploader implements CrashUploader {
    private final CacheHandler cacheHandler;
    private final ParameterizedFactory requestFactory;
    private final NetworkManager networkManager;
    private final CrashSettings crashSettings;

    public NetworkCrashUploader(CacheHandler cacheHandler, ParameterizedFactory requestFactory,
            NetworkManager networkManager, CrashSettings crashSettings) {
        this.cacheHandler = cacheHandler;
        this.requestFactory = requestFactory;
        this.networkManager = networkManager;
        this.crashSettings = crashSettings;
    }

    /**
     * Returns the follow-up step instead of running it, so the caller picks the thread. While rate
     * limited, no request is sent and the step only deletes the crash. Any exception is reported
     * and gives null.
     */
    @Override
    public Runnable upload(String id, JSONObject jsonObject, OperationExecutor cacheExecMode, Function1 callback) {
        Object result;
        try {
            Runnable runnable;
            if (crashSettings.isRateLimited()) {
                runnable = () -> onRateLimited(id, cacheExecMode);
            } else {
                Future<Runnable> future = sendRequest(id, jsonObject, cacheExecMode, callback);
                // sendRequest always completes the future before returning, so get() does not
                // wait.
                runnable = future.get();
            }
            result = runnable;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (Runnable) ExtensionsKt.getOrReportError(result, null, "Error while syncing early crashes", true);
    }

    private Future<Runnable> sendRequest(String id, JSONObject jsonObject, OperationExecutor cacheExecMode,
            Function1 function) {
        SimpleCompletableFuture<Runnable> future = new SimpleCompletableFuture<>();
        Request request = (Request) requestFactory.create(jsonObject);
        if (request != null) {
            // Records the start time just before the request; a success resets it to 0.
            crashSettings.setLastRequestStartedAt(TimeUtils.currentTimeMillis());
            networkManager.doRequestOnSameThread(
                    1,
                    request, true,
                    new CrashUploadCallbacks(future, this, id, cacheExecMode, function));
        }

        // Completes with a no-op when no request was made or the callbacks did not complete the future
        if (!future.isDone()) {
            future.complete(() -> {
            });
        }

        return future;
    }

    private void onRateLimitExceeded(String id, OperationExecutor cacheExecMode, RateLimitedException exception) {
        // Stores the period from the exception, then takes the same path as a rate limit found
        // before sending.
        crashSettings.setLimitedUntil(exception.getPeriod());
        onRateLimited(id, cacheExecMode);
    }

    /**
     * Called whenever crash sync is rate limited. It does the below:
     * - Removes the crash from the cache
     * - Logs a message to the console log indicating that this feature is rate limited
     */
    private void onRateLimited(String id, OperationExecutor cacheExecMode) {
        cacheHandler.delete(id, cacheExecMode);
        InstabugSDKLogger.d(
                "IBG-CR", String.format(
                        "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits",
                        "Crashes"));
    }

    /**
     * A rate limit deletes the crash. Other failures only report it, so the crash stays cached for
     * a later sync.
     */
    private void onRequestFailed(String id, Throwable throwable, OperationExecutor cacheExecMode) {
        if (throwable instanceof RateLimitedException) {
            onRateLimitExceeded(id, cacheExecMode, (RateLimitedException) throwable);
        } else {
            IBGDiagnostics.reportNonFatalAndLog(
                    throwable, "Reporting early crash got an error " + (throwable != null ? throwable.getMessage() : null),
                    "IBG-CR");
        }
    }

    /**
     * Called when a crash is successfully sent to the servers. It does the below:
     * - Removes the crash from cache
     * - Resets the last request start time
     * - Updates crash last synced at time to be the current timestamp
     */
    private void onRequestSucceeded(String id, RequestResponse response, OperationExecutor cacheExecMode) {
        // Deletion follows the caller's execution mode, so with a direct executor it finishes on
        // the running thread.
        cacheHandler.delete(id, cacheExecMode);
        crashSettings.setLastRequestStartedAt(0L);
        ExtensionsKt.logVerbose("reporting EarlyCrash request Succeeded, Response code: "
                + (response != null ? Integer.valueOf(response.getResponseCode()) : null));
        crashSettings.setLastSyncTime(TimeUtils.currentTimeMillis());
    }

    /**
     * Entry points for CrashUploadCallbacks. They run only when the caller runs the returned step.
     */
    public void reportSuccess(String id, RequestResponse response, OperationExecutor cacheExecMode) {
        onRequestSucceeded(id, response, cacheExecMode);
    }

    public void reportFailure(String id, Throwable throwable, OperationExecutor cacheExecMode) {
        onRequestFailed(id, throwable, cacheExecMode);
    }
}
