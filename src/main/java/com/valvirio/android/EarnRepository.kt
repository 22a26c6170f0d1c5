/*
 * Groups the Earn network calls and their Koin wiring. Each suspend method passes one Retrofit
 * service call to BaseRepository.executeAPI, and the calls are spread over three service
 * interfaces. earnModule builds those interfaces from the Retrofit registered as "v3", keeps them
 * and the repository as singletons, and declares the Earn view models on top of them.
 */
package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.EarnListPortfoliosService
import com.valvirio.android.data.remote.service.EarnPortfolioService
import com.valvirio.android.data.remote.service.EarnService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/** The Earn calls: products, subscribing, history and the fixed portfolio with its redemption. */
class EarnRepository(
    context: Context,
    private val service: EarnService,
    private val portfolioService: EarnPortfolioService,
    private val listPortfoliosService: EarnListPortfoliosService,
) : BaseRepository(context) {
    /** The first page of product groups, all of them. */
    suspend fun getProducts() = executeAPI { service.getEarnFixedList(1, false, false, "") }

    /** The user went through the earn onboarding. */
    suspend fun updateOnBoardingStatus() = executeAPI { service.request2UpdateOnBoardingStatus() }

    /** The user saw the guide [guide] ("earn_guide_product", "earn_guide_history"). */
    suspend fun updateGuideStatus(guide: String) = executeAPI { service.updateStateOfEarnGuildTour(linkedMapOf(guide to "seen")) }

    suspend fun getProductByGroupId(groupId: String) = executeAPI { service.getProductByGroupId(groupId) }

    suspend fun subscribe(request: EarnSubscriptionRequest) = executeAPI { service.requestEarnSubscription(request) }

    /**
     * The page number goes to the list service unchanged.
     */
    suspend fun getFixedPortfolios(page: Int) = executeAPI { listPortfoliosService.getFixedListPortfolio(page) }

    suspend fun getPortfolioSummary() = executeAPI { portfolioService.getSummaryPortfolio() }

    suspend fun redeem(subscriptionId: String) = executeAPI { portfolioService.redeemPortfolio(subscriptionId) }

    suspend fun getHistoryFilterData() = executeAPI { service.getEarnFilterData() }

    suspend fun getHistories(transactionType: String, filter: EarnHistoryFilter, fromTime: String, toTime: String, page: Int) =
        executeAPI {
            // Always asks for "fixed" products; the filter supplies currency, status and
            // redemption method, and the page comes first.
            service.getEarnHistories(page, "fixed", transactionType, filter.currency, fromTime, toTime,
                status = filter.status, redemptionMethod = filter.redemptionMethod)
        }
}

/**
 * Fetches the Retrofit qualified "v3" and creates the service interface T; T is reified so that
 * T::class.java is available at runtime.
 */
private inline fun <reified T> Scope.service(): T = get<Retrofit>(named("v3")).create(T::class.java)

/** The Earn screens' services, repository and view models; [AppInitializer] loads it. */
val earnModule = module {
    // Each single is created once per Koin container, so every screen shares one instance of each
    // service.
    single { service<EarnService>() }
    single { service<EarnPortfolioService>() }
    single { service<EarnListPortfoliosService>() }
    // Koin resolves each get() by type, so the three service singles above fill the matching
    // constructor parameters.
    single { EarnRepository(androidContext(), get(), get(), get()) }
    // The second get() needs a BalanceRepository definition in a loaded module, or creating this
    // view model fails.
    viewModel { EarnSubscribeViewModel(get(), get()) }
    viewModel { EarnPortfolioFixedViewModel(get()) }
    viewModel { EarnPortfolioFixedDetailViewModel() }
    viewModel { RedeemProcessingViewModel(get()) }
    viewModel { EarnHistoryViewModel(get()) }
    viewModel { EarnProductListViewModel(get()) }
    viewModel { EarnOnBoardingViewModel(get()) }
    viewModel { EarnStartEarningViewModel(get()) }
}
