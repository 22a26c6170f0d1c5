package com.valvirio.android

import android.content.Context
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

/** Renamed io.sentry.android.core.SentryAndroid.init: starts Sentry with the options the configuration sets. */
object SentryInitializer {
    fun init(context: Context, configuration: (SentryAndroidOptions) -> Unit) =
        SentryAndroid.init(context) { options -> configuration(options) }
}
