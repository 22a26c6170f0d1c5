/*
 * Sends every cached crash: invoke hands the work to the executor and returns at once. The
 * background task lists the cached ids and, for each one, reads the JSON, uploads it, and runs the
 * runnable the uploader returns, which performs the post-upload handling on this same thread.
 * Cache reads use the direct operation executor. When an upload succeeds, the response is mapped
 * to crash metadata and passed to the crash-sent callback.
 */
package com.instabug.early_crash.network;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import com.instabug.commons.logging.ExtensionsKt;
import com.instabug.crash.OnCrashSentCallback;
import com.instabug.crash.models.CrashMetadata;
import com.instabug.early_crash.caching.CacheHandler;
import com.instabug.early_crash.threading.OperationExecutor;
import com.instabug.library.map.Mapper;
import com.instabug.library.networkv2.RequestResponse;

import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Fetches all locally-cached crash ids and their data and syncs them to the server
 */
public final class CachedCrashSyncer implements CrashSyncer {
    private final CacheHandler cacheHandler;
    private final CrashUploader uploader;
    private final Executor executor;
    private final Mapper metadataMapper;
    private final OnCrashSentCallback crashMetadataCallback;

    public CachedCrashSyncer(CacheHandler cacheHandler, CrashUploader uploader, Executor executor,
            Mapper metadataMapper, OnCrashSentCallback crashMetadataCallback) {
        this.cacheHandler = cacheHandler;
        this.uploader = uploader;
        this.executor = executor;
        this.metadataMapper = metadataMapper;
        this.crashMetadataCallback = crashMetadataCallback;
    }

    @Override
    public void invoke() {
        executor.execute(() -> sendCachedCrashes());
    }

    private void sendCachedCrashes() {
        Object result;
        try {
            // A throwable raised while listing ids or by the iterator stops the loop. It is
            // wrapped as a Kotlin failure and reported below. Each sendCrash call catches its own
            // errors, so one bad crash does not stop the others.
            Iterator iterator = cacheHandler.getCrashIds(OperationExecutor.Companion.directExecutor()).iterator();
            while (iterator.hasNext()) {
                sendCrash((String) iterator.next());
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // For success results this does nothing beyond its own checks. For failure results it
        // reports the given message.
        ExtensionsKt.runOrReportError(result, "Something went wrong while retrieving crashes", true);
    }

    private void sendCrash(String crashId) {
        Object result;
        try {
            OperationExecutor.Companion companion = OperationExecutor.Companion;
            JSONObject crash = cacheHandler.getCrash(crashId, companion.directExecutor());
            Object value = crash;
            // A null crash means the id had no readable data. It is logged and treated as a
            // success value, so no upload is attempted.
            if (crash != null) {
                // CrashUploadCallbacks invokes this callback only on the success path, so metadata
                // is mapped only for crashes the server accepted.
                Function1<RequestResponse, Unit> callback = response -> {
                    mapAndNotify(crash, response);
                    return Unit.INSTANCE;
                };
                Runnable runnable = (Runnable) uploader.upload(crashId, crash, companion.directExecutor(), callback);
                // A null runnable is skipped. Running a non-null one deletes the cached crash or
                // handles the failure on this thread.
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                ExtensionsKt.logError("Something went wrong retrieving crash with id " + crashId);
                value = Unit.INSTANCE;
            }
            result = value;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        ExtensionsKt.runOrReportError(result, "Something went wrong retrieving crash with id " + crashId, true);
    }

    private void mapAndNotify(JSONObject jsonObject, RequestResponse response) {
        // The mapper receives the crash JSON and the server response as a pair. A null result
        // means no metadata can be built, and the callback is skipped.
        CrashMetadata metadata = (CrashMetadata) metadataMapper.map(TuplesKt.to(jsonObject, response));
        if (metadata != null) {
            crashMetadataCallback.onCrashSent(metadata);
        }
    }
}
