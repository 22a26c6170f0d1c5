package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.CollectionUtils
import com.valvirio.android.CurrencyDecimalKt
import com.valvirio.android.StartupInitializer

class FirebaseDatabaseInitializer : StartupInitializer<CurrencyDecimalKt> {
    /**
     * TimberInitializer and SharedPrefInitializer are both created before this step.
     */
    override fun dependencies(): List<Class<out com.valvirio.android.StartupInitializer<*>>> {
        return CollectionUtils.of(
            TimberInitializer::class.java,
            SharedPrefInitializer::class.java,
        )
    }

    /**
     * initialize must come before getInstance. The returned instance becomes this step's result
     * for the startup runner.
     */
    override fun create(context: Context): CurrencyDecimalKt {
        CurrencyDecimalKt.initializeApp(context)
        return CurrencyDecimalKt.getInstance()
    }
}
