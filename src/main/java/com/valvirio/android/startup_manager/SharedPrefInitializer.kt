/*
 * Startup initializer that passes the context to AppPreferences.initialize. It has no dependencies
 * itself and is a prerequisite of both LokaliseInitializer and FirebaseDatabaseInitializer.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.AppPreferences
import androidx.startup.Initializer

class SharedPrefInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        initSharedPrefs(context)
    }

    fun initSharedPrefs(context: Context) {
        AppPreferences.initialize(
            context,
        )
    }
}
