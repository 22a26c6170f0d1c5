/*
 * Startup initializer that calls CountFormatter.setup with the context after SharedPrefInitializer
 * has run. AnalyticInitializer depends on it, so it runs before analytics setup.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.CountFormatter
import androidx.startup.Initializer

class LokaliseInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return listOf(
            SharedPrefInitializer::class.java,
        )
    }

    override fun create(context: Context) {
        initLokalise(context)
    }

    fun initLokalise(context: Context) {
        CountFormatter.setup(
            context,
        )
    }
}
