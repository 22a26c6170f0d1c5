/*
 * Starts Sentry error reporting when the app process is created. configureSentry sets the DSN, a
 * "beta"="false" tag, the "production" environment, a tracing sample rate of 1.0 and filterEvent
 * as the before-send hook.
 */
package com.valvirio;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Map;

public final class CHApplication extends Application {

    public static final void configureSentry(SentryAndroidOptions options) {
        Intrinsics.checkNotNullParameter(options, "options");
        // Sentry calls this for each event before sending it, and sends whatever the hook returns.
        options.setBeforeSend(CHApplication::filterEvent);
        options.setDsn("https://examplePublicKey@o0.ingest.us.sentry.io/0");
        Map<String, String> tags = options.getTags();
        Intrinsics.checkNotNullExpressionValue(tags, "options.tags");
        tags.put("beta", "false");
        options.setEnvironment("production");
        // Set traces_sample_rate to 1.0 to capture 100% of transactions for tracing.
        options.setTracesSampleRate(1.0);
    }

    /**
     * Returns every event unchanged at every level, so no event is dropped here. The level checks
     * inside have no effect on the result.
     */
    public static final SentryEvent filterEvent(SentryEvent event, Hint hint) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(hint, "<anonymous parameter 1>");
        if (event.getLevel() != SentryLevel.WARNING && event.getLevel() != SentryLevel.INFO) {
            event.getLevel();
            SentryLevel debugLevel = SentryLevel.DEBUG;
        }
        return event;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The options callback runs as part of init, so the settings apply before any event is
        // captured.
        SentryAndroid.init(this, CHApplication::configureSentry);
    }

}
