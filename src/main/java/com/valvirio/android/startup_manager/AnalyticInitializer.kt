package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.AnalyticsHelper
import com.valvirio.android.CollectionUtils
import com.valvirio.android.StartupInitializer
import com.lokalise.sdk.LokaliseContextWrapper

class AnalyticInitializer : StartupInitializer<Unit> {
    /**
     * LokaliseInitializer must be created first, because the second argument below wraps the
     * context with LokaliseContextWrapper.
     */
    override fun dependencies(): List<Class<out StartupInitializer<*>?>> {
        return CollectionUtils.of(
            LokaliseInitializer::class.java,
        )
    }

    override fun create(context: Context) {
        initAnalytics(context)
    }

    fun initAnalytics(context: Context) {
        AnalyticsHelper.setup(
            context,
            LokaliseContextWrapper.wrap(context),
        )
    }
}
