/*
 * Sets up the recurring-orders feature for Koin dependency injection. Two modules say how its view
 * models and use cases are built, with each get() taking a constructor argument from whatever
 * definitions are loaded. The lazy injectRecurringModule loads both together with the network,
 * app, storage and extra modules, so it must be read before any of these view models is requested.
 */
package com.valvirio.android.recurring.base

import com.valvirio.android.DcaUseCase
import com.valvirio.android.CreateRecurringPlanUseCase
import com.valvirio.android.DeletePlanUseCase
import com.valvirio.android.DisableFeatureDcaStatusUseCase
import com.valvirio.android.GetRecurringConfigurationsUseCase
import com.valvirio.android.GetRecurringPlansUseCase
import com.valvirio.android.UpdateStatusPlanUseCase
import com.valvirio.android.appModule
import com.valvirio.android.extraModule
import com.valvirio.android.networkModule
import com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel
import com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel
import com.valvirio.android.recurring.viewmodel.RecurringOrdersListViewModel
import com.valvirio.android.recurring.viewmodel.RecurringOrdersSelectCryptoCurrencyViewModel
import com.valvirio.android.recurring.viewmodel.RecurringOrdersViewModel
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel
import com.valvirio.android.storageModule

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

// Loads the recurring feature's modules into Koin once, on first access.
val injectRecurringModule by lazy {
    // Koin must already be started here, and passing all six modules in one call makes their
    // definitions available together for get() lookups.
    loadKoinModules(
        listOf(
            networkModule(),
            appModule(),
            storageModule(),
            extraModule(),
            recurringViewModel,
            recurringUseCase
        )
    )
}

/**
 * Each viewModel entry ties the built instance to the requesting owner's Android ViewModel
 * lifecycle.
 */
val recurringViewModel = module {
    viewModel { ShareRecurringOrderViewModel(get(), get()) }

    viewModel { RecurringOrdersListViewModel(get()) }

    viewModel {
        RecurringOrdersViewModel(get(), get())
    }

    viewModel {
        RecurringOrdersSelectCryptoCurrencyViewModel()
    }

    viewModel {
        RecurringOrdersConfirmViewModel(get())
    }

    viewModel {
        RecurringOrdersDetailViewModel(get(), get())
    }
}

/**
 * factory builds a fresh use case on every injection, so use case instances are never shared
 * between view models.
 */
val recurringUseCase = module {

    factory { GetRecurringConfigurationsUseCase(get()) }

    factory { GetRecurringPlansUseCase(get()) }

    factory { UpdateStatusPlanUseCase(get()) }

    factory { DeletePlanUseCase(get()) }

    factory { CreateRecurringPlanUseCase(get()) }

    factory { DisableFeatureDcaStatusUseCase(get()) }

    factory { DcaUseCase(get(), get()) }
}
