/*
 * Startup initializer with no dependencies that runs SupportInit.setup and then IconLoader.load on
 * the same context, in that order.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.IconLoader
import androidx.startup.Initializer
import com.valvirio.android.SupportInit

class OtherInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        initOther(context)
    }

    fun initOther(context: Context) {
        SupportInit.setup(
            context
        )
        IconLoader.load(context)
    }
}
