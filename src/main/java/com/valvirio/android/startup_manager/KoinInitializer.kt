/*
 * Startup initializer with no dependencies that starts the global Koin container with the Android
 * context and the app's module list. It returns the KoinApplication as its result.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.valvirio.android.ExtraKoinModule
import com.valvirio.android.ExtraKoinModuleAlt
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import com.valvirio.android.KoinModules
import androidx.startup.Initializer

class KoinInitializer : Initializer<KoinApplication> {

    override fun create(context: Context): KoinApplication {
        // startKoin sets up a process-wide container and throws if Koin has already been started,
        // so this must be the only place that starts it.
        return startKoin {
            androidContext(context)
            this.modules(
                KoinModules.networkModule(),
                KoinModules.repositoryModule(),
                KoinModules.viewModelModule(),
                KoinModules.useCaseModule(),
                KoinModules.storageModule(),
                KoinModules.dataModule(),
                ExtraKoinModuleAlt.module(),
                ExtraKoinModule.module(),
                KoinModules.utilsModule(),
            )
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
