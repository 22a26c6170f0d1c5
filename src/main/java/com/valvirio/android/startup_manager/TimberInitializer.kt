/*
 * Startup initializer with no dependencies, listed as a prerequisite of
 * FirebaseDatabaseInitializer.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import androidx.startup.Initializer

class TimberInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        initTimber(context)
    }

    fun initTimber(context: Context) {
    }
}
