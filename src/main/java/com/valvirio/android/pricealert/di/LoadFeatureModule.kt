package com.valvirio.android.pricealert.di

import com.valvirio.android.ExtraKoinModule
import com.valvirio.android.ExtraKoinModuleAlt
import org.koin.core.context.loadKoinModules
import com.valvirio.android.KoinModules

// Loads the shared modules together with the price alert module once, on first access
val injectFeatureModule: Unit by lazy {
    // Lazy is synchronized by default, so concurrent first reads load the modules once; if loading
    // throws, the next read retries.
    loadKoinModules(
        listOf(
            KoinModules.coreModule(),
            KoinModules.networkModule(),
            KoinModules.repositoryModule(),
            KoinModules.useCaseModule(),
            KoinModules.viewModelModule(),
            ExtraKoinModule.module,
            ExtraKoinModuleAlt.module,
            priceAlertModule
        )
    )
}

/** The screens read [injectFeatureModule] through this call. */
@JvmName("loadFeatureModule")
fun getInjectFeatureModule() = injectFeatureModule
