/*
 * Defines a Koin module for these screens. Repositories are singletons, each built from the app
 * context and a service created on the Retrofit instance qualified "v3". View models take those
 * repositories through get().
 */
package com.valvirio.android

import com.valvirio.android.data.remote.service.HistoryService
import com.valvirio.android.data.remote.service.NewsService
import com.valvirio.android.data.remote.service.TransactionHistoryDetailService
import com.valvirio.android.mvvm.common.view_model.NewsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import org.koin.core.module.Module
import org.koin.dsl.module

/** The view models of the shared layer's app screens (PDPA consent, saved cards, history, news, notifications). */
object AppScreensKoin {
    val module: Module = module {
        viewModel { UserInfoViewModel(get()) }
        viewModel { CreditCardViewModel(get()) }
        viewModel { CreditCardAddViewModel(get()) }
        viewModel { WithdrawAddBankAccountViewModel(get()) }
        viewModel { TravelRuleIntroViewModel() }
        // Because the repository is a single, every NewsViewModel shares one instance. The
        // Retrofit named "v3" must be registered in the Koin container by the time this is
        // resolved, or get throws on first use.
        single { NewsRepository(androidContext(), get<Retrofit>(named("v3")).create(NewsService::class.java)) }
        viewModel { NewsViewModel(get()) }
        single { HistoryRepository(androidContext(), get<Retrofit>(named("v3")).create(HistoryService::class.java)) }
        viewModel { HistoryViewModel(get()) }
        // The middle get() is resolved by the type of the constructor's second parameter.
        single { WalletHistoryDetailsRepository(androidContext(), get(), get<Retrofit>(named("v3")).create(TransactionHistoryDetailService::class.java)) }
        viewModel { WalletHistoryDetailsViewModel(get()) }
        viewModel { ParentWalletViewModel() }
        viewModel { HistoryFilterViewModel() }
    }
}
