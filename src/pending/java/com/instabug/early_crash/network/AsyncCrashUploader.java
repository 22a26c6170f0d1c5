package com.instabug.early_crash.network;

import com.instabug.early_crash.threading.OperationExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Wraps a synchronous crash uploader, running each upload on the given executor.
 */
public final class AsyncCrashUploader implements CrashUploader {
    private final CrashUploader synchronousUploader;
    private final ExecutorService executor;

    public AsyncCrashUploader(CrashUploader synchronousUploader, ExecutorService executor) {
        this.synchronousUploader = synchronousUploader;
        this.executor = executor;
    }

    /**
     * Nothing here runs the runnable that the wrapped uploader returns. Whoever holds the future
     * must run it, or the cache entry is never deleted.
     */
    @Override
    public Future upload(String id, JSONObject jsonObject, OperationExecutor cacheExecMode, Function1 function) {
        // The returned future completes with the runnable produced by the synchronous uploader
        return executor.submit(() -> (Runnable) synchronousUploader.upload(
                id,
                jsonObject,
                cacheExecMode,
                function));
    }
}
