/*
 * Adds a "csr" value to serialized session JSON when a custom rating dialog was invoked during the
 * session. a(long time) records the invocation time as an executor task. a(long, String) later
 * reads that time, picks 1 or 2 from how much session time has passed since it, and writes the
 * value into the JSON. reset() clears the time on the same executor. The invocation time is the
 * only mutable state, and the configuration check in canApplyCustomRate() guards both recording
 * and appending.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import com.valvirio.android.Result;
import kotlin.ResultKt;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.extenstions.GenericExtKt;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class CustomRatingDialogManager implements f {

    private final com.instabug.library.sessionV3.providers.d appDataProvider;
    private final com.instabug.library.sessionV3.configurations.e rateDetectionConfigurations;
    private final com.instabug.library.sessionV3.configurations.b sessionConfigurations;
    private final Executor executor;
    /**
     * Null means no invocation has been recorded since creation or the last reset, and a(long,
     * String) then returns its input unchanged.
     */
    private Long invocationTime = null;


    public CustomRatingDialogManager(com.instabug.library.sessionV3.providers.d appDataProvider,
                                     com.instabug.library.sessionV3.configurations.e rateDetectionConfigurations,
                                     com.instabug.library.sessionV3.configurations.b sessionConfigurations,
                                     Executor executor) {
        this.appDataProvider = appDataProvider;
        this.rateDetectionConfigurations = rateDetectionConfigurations;
        this.sessionConfigurations = sessionConfigurations;
        this.executor = executor;
    }

    @Override
    public String a(long sessionDuration, String v3SessionData) {

        if (invocationTime != null && canApplyCustomRate()) {
            int csr = resolveCsr(sessionDuration);

            String updatedValue = appendCsr(v3SessionData, csr);

            return updatedValue != null ? updatedValue : v3SessionData;
        }

        return v3SessionData;
    }

    @Override
    public void reset() {
        // Clears the time as a task on the same executor that records it in a(long time).
        executor.execute(() -> invocationTime = null);
    }

    // 2 when more time than the configured limit passed since the invocation, else 1
    private int resolveCsr(long sessionDuration) {
        return isDurationExceeded(sessionDuration) ? 2 : 1;
    }

    private boolean isDurationExceeded(long sessionDuration) {
        // A missing invocation time counts as 0. For example, with an invocation at 40 and a
        // session duration of 100, 60 is compared with rateDetectionConfigurations.a(); if that
        // returns 50, the result is true and csr becomes 2.
        long duration = invocationTime != null ? invocationTime : 0L;
        return (sessionDuration - duration) > rateDetectionConfigurations.a();
    }

    private String appendCsr(String v3SessionData, int csr) {

        Object result = null;

        try {
            Result.Companion companion = Result.Companion;
            // A null input becomes an empty object, so the output is then just {"csr":n};
            // malformed JSON throws into the catch below.
            final JSONObject sessionRatingEventJSON = orEmptyJson(v3SessionData != null ? new JSONObject(v3SessionData) : null);
            sessionRatingEventJSON.put("csr", csr);
            result = Result.constructorImpl(sessionRatingEventJSON.toString());
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            result = Result.constructorImpl(ResultKt.createFailure(throwable));
        }

        Throwable error = Result.exceptionOrNull(result);

        // Any failure, such as unparseable data, is reported and logged, and the method then falls
        // back to returning the input string.
        if (error != null) {
            String message = GenericExtKt.constructErrorMessage("Something Went Wrong While adding Custom Store Rate Mode in Rating Dialog Data", error);
            InstabugCore.reportError(error, message);
            InstabugSDKLogger.e("IBG-Core", message, error);
        }

        return Result.exceptionOrNull(result) == null ? (String) result : v3SessionData;
    }

    private JSONObject orEmptyJson(JSONObject jsonObject) {
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    @Override
    public void a(long time) {
        executor.execute(() -> {
                    // The time is recorded only when the configuration allows it,
                    // appDataProvider.n() is true and a_4.e() is non-null; otherwise the call has
                    // no effect.
                    if (canApplyCustomRate() && appDataProvider.n()) {
                        if (com.instabug.library.sessionV3.manager.a.a_4.e() != null) {
                            invocationTime = time;
                            com.instabug.library.util.extenstions.e.b("Custom Ratting Dialog API is invoked at " + time, null, false, 3, null);
                        }
                    }
                }
        );
    }

    private boolean canApplyCustomRate() {
        // sessionConfigurations.j(), the enabled flag and rateDetectionConfigurations.b() must all
        // be true.
        return sessionConfigurations.j() && rateDetectionConfigurations.isEnabled() && rateDetectionConfigurations.b();
    }
}
