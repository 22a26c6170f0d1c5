/*
 * Registers analytics setup with androidx.startup, passing AnalyticsHelper both the plain context
 * and a Lokalise-wrapped one. Listing LokaliseInitializer as a dependency makes it run first.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.AnalyticsHelper
import androidx.startup.Initializer
import com.lokalise.sdk.LokaliseContextWrapper

class AnalyticInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return listOf(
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
