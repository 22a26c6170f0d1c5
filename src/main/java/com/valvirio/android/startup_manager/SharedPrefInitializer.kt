package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.AppPreferences
import com.valvirio.android.StartupInitializer

/**
 * LokaliseInitializer and FirebaseDatabaseInitializer both list this step, so preferences are
 * initialized before either of them.
 */
class SharedPrefInitializer : StartupInitializer<Unit> {
    override fun dependencies(): List<Class<out StartupInitializer<*>?>> {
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
