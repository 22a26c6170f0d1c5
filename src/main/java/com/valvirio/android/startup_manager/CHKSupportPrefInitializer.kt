/*
 * Startup initializer that passes the context to RejectionDialogs.initialize. Its empty dependency
 * list puts no ordering constraint on when androidx.startup runs it.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.RejectionDialogs
import androidx.startup.Initializer
import com.valvirio.android.initialize

class CHKSupportPrefInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initSupportPrefs(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    fun initSupportPrefs(context: Context) {
        RejectionDialogs.initialize(
            context,
        )
    }
}
