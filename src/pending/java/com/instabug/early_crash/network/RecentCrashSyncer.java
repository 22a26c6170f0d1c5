/*
 * Uploads just the newest cached crash, making the caller wait a bounded time for it. invoke
 * submits the work to the executor and blocks on it for timeoutSeconds. The background task
 * fetches the most recent crash id and JSON, uploads it, and runs the runnable the uploader
 * returns. No response callback is passed, so no metadata notification comes out of this path.
 */
package com.instabug.early_crash.network;

import com.instabug.commons.logging.ExtensionsKt;
import com.instabug.early_crash.caching.CacheHandler;
import com.instabug.early_crash.threading.OperationExecutor;
import com.instabug.library.diagnostics.IBGDiagnostics;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * A crash syncer implementation which sends only the most recently cached crash.
 */
public final class RecentCrashSyncer implements CrashSyncer {
    private final CacheHandler cacheHandler;
    private final CrashUploader uploader;
    private final ExecutorService executor;
    /**
     * Upper bound, in seconds, on how long invoke blocks. EarlyCrashLocator sets it to 3.
     */
    private final long timeoutSeconds;

    public RecentCrashSyncer(CacheHandler cacheHandler, CrashUploader uploader, ExecutorService executor,
            long timeoutSeconds) {
        this.cacheHandler = cacheHandler;
        this.uploader = uploader;
        this.executor = executor;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void invoke() {
        try {
            // If the wait times out, the task is not cancelled and keeps running on the executor.
            // Only the caller stops waiting.
            executor.submit(() -> syncRecentCrash()).get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Throwable e) {
            // An ExecutionException means syncRecentCrash itself threw, so it is reported as a
            // non-fatal. A timeout or interruption is only logged.
            if (e instanceof ExecutionException) {
                IBGDiagnostics.reportNonFatalAndLog(
                        e,
                        "Failed to sync most recent early crash",
                        "IBG-CR");
            } else {
                ExtensionsKt.logError("Failed to sync most recent early crash", e);
            }
        }
    }

    private void syncRecentCrash() {
        // Calls the interface's default-argument helper with its optional argument left at the
        // default. A null pair means the cache holds no crash.
        Pair pair = CacheHandler.DefaultImpls.getMostRecentCrash$default(cacheHandler, null, 1, null);
        if (pair != null) {
            Runnable runnable = (Runnable) uploader.upload(
                    (String) pair.getFirst(),
                    (JSONObject) pair.getSecond(),
                    OperationExecutor.Companion.defaultExecutor(),
                    null);
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
