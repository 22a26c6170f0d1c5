/*
 * Loads the app's shared Koin modules together with the two-factor setup module in one call,
 * guarded so it runs once.
 */
package com.valvirio.android.setuptwofa.di

import com.valvirio.android.databaseModule
import com.valvirio.android.extraModule
import com.valvirio.android.networkModule
import com.valvirio.android.repositoryModule
import com.valvirio.android.utilityModule
import com.valvirio.android.viewModelModule
import org.koin.core.context.loadKoinModules

/**
 * Being lazy, the modules load only on the first read; later reads return the cached Unit and do
 * not load them again.
 */
val injectFeatureModule by lazy {
    loadKoinModules(
        listOf(
            networkModule(),
            databaseModule(),
            repositoryModule(),
            viewModelModule(),
            utilityModule(),
            extraModule(),
            twofaModule
        )
    )
}

/** The screens read [injectFeatureModule] through this call. */
@JvmName("loadFeatureModule")
fun getInjectFeatureModule() = injectFeatureModule
