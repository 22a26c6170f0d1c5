package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.StartupInitializer

/**
 * FirebaseDatabaseInitializer lists this as a dependency, so it is created before that step.
 */
class TimberInitializer : StartupInitializer<Unit> {

    override fun dependencies(): List<Class<out StartupInitializer<*>?>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        initTimber(context)
    }

    fun initTimber(context: Context) {
    }
}
