/*
 * Registers the price alert use cases and view models with Koin so that screens can obtain them by
 * type. Each use case is built from a PostExecutionThread plus either PriceAlertRepository or
 * TradeRepository, and each view model gets its use cases through get(). Use cases are factories,
 * so every get() builds a new object, and view models asking for the same use case type never
 * share one. PostExecutionThread, both repositories, GetWalletBalancesWithFiatUseCase and
 * GetCryptoListUseCase are not declared in this module, so Koin must resolve them from other
 * loaded modules.
 */
package com.valvirio.android.pricealert.di

import com.valvirio.android.GetCryptoListUseCase
import com.valvirio.android.GetWalletBalancesWithFiatUseCase
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel
import com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListViewModel
import com.valvirio.android.pricealert.ui.general.PriceAlertGeneralViewModel
import com.valvirio.android.pricealert.ui.list.PriceAlertListViewModel
import com.valvirio.android.pricealert.usecase.CreatePriceAlertUseCase
import com.valvirio.android.pricealert.usecase.DeleteAllPriceAlertUseCase
import com.valvirio.android.pricealert.usecase.DeletePriceAlertUseCase
import com.valvirio.android.pricealert.usecase.GetNewSpotPriceUseCase
import com.valvirio.android.pricealert.usecase.GetPriceAlertListUseCase
import com.valvirio.android.pricealert.usecase.UpdatePriceAlertUseCase
import com.valvirio.android.repository.repo.TradeRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Provides the price alert use cases and view models.
 */
val priceAlertModule = module {
    factory {
        CreatePriceAlertUseCase(
            get<PostExecutionThread>(),
            get<PriceAlertRepository>()
        )
    }

    // This is the only use case here that reads from TradeRepository instead of
    // PriceAlertRepository.
    factory {
        GetNewSpotPriceUseCase(
            get<PostExecutionThread>(),
            get<TradeRepository>()
        )
    }

    factory {
        GetPriceAlertListUseCase(
            get<PostExecutionThread>(),
            get<PriceAlertRepository>()
        )
    }

    factory {
        DeletePriceAlertUseCase(
            get<PostExecutionThread>(),
            get<PriceAlertRepository>()
        )
    }

    factory {
        DeleteAllPriceAlertUseCase(
            get<PostExecutionThread>(),
            get<PriceAlertRepository>()
        )
    }

    factory {
        UpdatePriceAlertUseCase(
            get<PostExecutionThread>(),
            get<PriceAlertRepository>()
        )
    }

    // viewModel scopes each instance to the requesting screen's ViewModel store, so it survives
    // configuration changes, while the four use cases inside it are new factory instances.
    viewModel {
        PriceAlertListViewModel(
            get<UpdatePriceAlertUseCase>(),
            get<GetPriceAlertListUseCase>(),
            get<DeletePriceAlertUseCase>(),
            get<DeleteAllPriceAlertUseCase>()
        )
    }

    viewModel {
        PriceAlertAddViewModel(
            get<GetNewSpotPriceUseCase>(),
            get<CreatePriceAlertUseCase>()
        )
    }

    viewModel {
        // This view model needs no dependencies, so creating it never depends on other modules.
        PriceAlertDetailViewModel()
    }

    viewModel {
        // Wallet balances come from a use case declared outside this module.
        PriceAlertGeneralViewModel(
            get<GetPriceAlertListUseCase>(),
            get<GetWalletBalancesWithFiatUseCase>()
        )
    }

    viewModel {
        PriceAlertCryptoListViewModel(
            get<GetCryptoListUseCase>()
        )
    }
}
