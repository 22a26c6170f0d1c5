/*
 * Declares the app's Koin definitions; each KoinModules function builds a new Module on each call,
 * and whoever starts Koin loads what they return. Three Retrofit singles are kept under the v3, v4
 * and root qualifiers, and the service helper turns one of them into each service single.
 * Repositories, use cases and view models get their dependencies by type with get(), so each type
 * asked for must be defined in some loaded module, or Koin throws when it is resolved. Singles are
 * made on first request and then reused; factories give a new object per request.
 */
package com.valvirio.android

import androidx.room.Room
import com.valvirio.android.auth.ui.onboarding.CreateWalletViewModel
import com.valvirio.android.auth.ui.password.AccountChangePasswordViewModel
import com.valvirio.android.data.remote.service.AccountManagementService
import com.valvirio.android.data.remote.service.AccountManagementServiceV4
import com.valvirio.android.data.remote.service.RewardService
import com.valvirio.android.data.remote.service.BannerService
import com.valvirio.android.data.remote.service.CheckOutService
import com.valvirio.android.data.remote.service.FeatureFlagService
import com.valvirio.android.data.remote.service.FeatureFlagsService
import com.valvirio.android.data.remote.service.NewsChartService
import com.valvirio.android.data.remote.service.NotificationService
import com.valvirio.android.data.remote.service.PointService
import com.valvirio.android.data.remote.service.PointServiceV4
import com.valvirio.android.data.remote.service.PriceAlertService
import com.valvirio.android.data.remote.service.RecurringOrdersService
import com.valvirio.android.data.remote.service.TradeService
import com.valvirio.android.data.remote.service.TradeServiceV4
import com.valvirio.android.data.remote.service.TradeUpsellService
import com.valvirio.android.data.remote.service.WalletService
import com.valvirio.android.data.remote.service.auth.AuthV4Service
import com.valvirio.android.data.remote.service.auth.ValvirioAuthService
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.common.feature_flags.GetFeatureFlagUseCase
import com.valvirio.android.mvvm.common.feature_flags.GetFeatureFlagsMapper
import com.valvirio.android.mvvm.common.firebase.FirebaseConfig
import com.valvirio.android.mvvm.common.firebase.FirebaseDBRepository
import com.valvirio.android.mvvm.common.firebase.FirebaseDBService
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import com.valvirio.android.mvvm.common.firebase.FirebaseViewModel
import com.valvirio.android.mvvm.common.view_model.PointViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.mvvm.common.view_model.LoginViewModel
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.android.mvvm.feature.rooms.AppDatabase
import com.valvirio.android.network.ApiClient
import com.valvirio.android.repository.TradeRepositoryImpl
import com.valvirio.android.repository.ValvirioAuthRepositoryImpl
import com.valvirio.android.repository.repo.TradeRepository
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's Koin graph: the HTTP stack and Retrofit services, the repositories, use cases and
 * view models, and the local database. Retrofit `v3`/`v4` serve the API's two versions, `root`
 * the paths given from the host's root.
 */
object KoinModules {

    /**
     * Names of the three Retrofit singles. Every Retrofit in networkModule is registered under one
     * of them, so it has to be asked for by name.
     */
    private val V3 = named("v3")
    private val V4 = named("v4")
    private val ROOT = named("root")

    /**
     * Fetches the Retrofit under version (v3 unless one is given) and has it create T's
     * implementation; reified T supplies the Class that create needs.
     */
    private inline fun <reified T> Scope.service(version: org.koin.core.qualifier.Qualifier = V3): T =
        get<Retrofit>(version).create(T::class.java)

    fun networkModule(): Module = module {
        single { ApiClient.okHttpClient { AppApplication.buildDefaultHeaders(androidContext()) } }
        // The base URL is read from EnvironmentConfig.current only when this single is first
        // built, so a later change of environment does not reach a Retrofit that already exists.
        // The two get() calls resolve by the types that ApiClient.retrofit takes.
        single(V3) { ApiClient.retrofit(EnvironmentConfig.current.apiV3Url, get(), get()) }
        single(V4) { ApiClient.retrofit(EnvironmentConfig.current.apiV4Url, get(), get()) }
        single(ROOT) { ApiClient.retrofit(EnvironmentConfig.current.baseUrl, get(), get()) }
        // Services with no qualifier come from the v3 Retrofit, the helper's default. Those given
        // V4 or ROOT use that API version or paths from the host root; NewsChartService is one
        // example.
        single { service<ValvirioAuthService>() }
        single { service<AuthV4Service>(V4) }
        single { service<WalletService>() }
        single { service<com.valvirio.android.data.remote.service.WidgetService>() }
        single { service<FeatureFlagsService>() }
        single { service<BannerService>() }
        single { service<NewsChartService>(ROOT) }
        single { service<FirebaseDBService>() }
        single { service<com.valvirio.android.data.remote.service.BrazeService>() }
        single { service<com.valvirio.android.data.remote.service.WarningMessageService>() }
        single { service<PriceAlertService>() }
        single { service<NotificationService>() }
        single { service<PointService>() }
        single { service<PointServiceV4>(V4) }
        single { service<TradeService>() }
        single { service<TradeServiceV4>(V4) }
        single { service<FeatureFlagService>() }
        single { service<CheckOutService>() }
        single { service<TradeUpsellService>() }
        single { service<AccountManagementService>() }
        single { service<AccountManagementServiceV4>(V4) }
        single { service<RewardService>() }
        single { service<RecurringOrdersService>() }
        single { service<com.valvirio.android.data.remote.service.KYCService>() }
    }

    fun repositoryModule(): Module = module {
        // Bound to the interface type, so only get<ValvirioAuthRepository>() finds it; asking for
        // the Impl class finds nothing in this definition. TradeRepository below works the same
        // way.
        single<ValvirioAuthRepository> { ValvirioAuthRepositoryImpl(androidContext(), get(), get()) }
        single { WalletRepository(androidContext(), get(), get()) }
        single { BalanceRepository(androidContext(), get()) }
        single { PointRepository(androidContext(), get(), get()) }
        single { NewsChartRepository(androidContext(), get()) }
        single { FirebaseDBRepository(androidContext(), get()) }
        single { PriceAlertRepository(androidContext(), get()) }
        single { RoomRepository(get()) }
        single { NotificationRepository(androidContext(), get()) }
        single<TradeRepository> { TradeRepositoryImpl(androidContext(), get(), get(), get(), get()) }
        single { CheckOutRepository(androidContext(), get()) }
        single { AccountManagementRepository(androidContext(), get(), get()) }
        single { RewardRepository(androidContext(), get()) }
        single { WarningMessageRepository(androidContext(), get()) }
        // The full name is needed because the imported FeatureFlagService is the remote service, a
        // different type with the same simple name.
        single { com.valvirio.android.FeatureFlagService(androidContext(), get()) }
        // This SendReceiveService is made here from the v3 Retrofit and handed only to this
        // repository. It has no definition of its own in these modules.
        single { CryptoRepository(androidContext(), service<com.valvirio.android.data.remote.service.SendReceiveService>()) }
        single { RecurringOrdersRepository(androidContext(), get()) }
    }

    fun viewModelModule(): Module = module {
        // A viewModel definition builds a new instance each time a factory asks. The owner's
        // ViewModelStore keeps that instance, so a screen reuses it across configuration changes.
        viewModel { FirebaseDomainViewModel(get(), get()) }
        viewModel { FirebaseViewModel(get()) }
        viewModel { PointViewModel(get()) }
        viewModel { UserWalletViewModel(get(), get()) }
        viewModel { TwoFactorViewModel(get()) }
        viewModel { WarningMessageViewModel(get()) }
        viewModel { LoginViewModel(get(), get()) }
        viewModel { QRScanViewModel() }
        viewModel { DeepLinkViewModel(get()) }
        viewModel { WidgetViewModel(get(), get()) }
        viewModel { SuperWalletViewModel(get(), get(), get(), get(), get()) }
        viewModel { NotificationViewModel(androidContext(), get()) }
        viewModel { ResetPasswordViewModel(get()) }
        viewModel { CreateWalletViewModel(get()) }
        viewModel { AccountChangePasswordViewModel(get()) }
        viewModel { CloseAccountViewModel(get()) }
        viewModel { NewAccountViewModel(get()) }
        viewModel { RiskWarningViewModel(get()) }
        viewModel { AccountInformationViewModel(get(), get()) }
        viewModel { RewardViewModel(get()) }
        viewModel { RewardsViewModel(get(), get()) }
        viewModel { com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel(get(), get()) }
        viewModel { com.valvirio.android.mvvm.common.view_model.CheckOutViewModel(get()) }
        viewModel { com.valvirio.android.core.viewmodel.SelectVoucherViewModel(get()) }
        // Through includes, loading viewModelModule() also loads the definitions of these feature
        // modules.
        includes(AppScreensKoin.module)
        includes(AccountRewardsKoin.module)
        includes(LegacyTradingKoin.module)
    }

    fun useCaseModule(): Module = module {
        // With factory, every get() of a mapper or use case gives a fresh instance, and none is
        // shared between two requesters.
        factory { GetFeatureFlagsMapper() }
        factory { GetFeatureFlagUseCase(get(), get(), get()) }
        factory { FetchBannersUseCase(get(), get(), get()) }
        factory { GetWalletBalancesWithFiatUseCase(get(), get()) }
        factory { GetCryptoListUseCase(get(), get()) }
        factory { UserInfoUseCase(get()) }
        factory { ValidatePromoCodeUseCase(get(), get()) }
    }

    fun storageModule(): Module = module {
        // One database file, valvirio.db, behind one RoomDatabase single; the three DAOs below
        // come from that same instance.
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "valvirio.db").build() }
        single { get<AppDatabase>().walletDao() }
        single { get<AppDatabase>().rateDao() }
        single { get<AppDatabase>().currencyDao() }
    }

    fun dataModule(): Module = module {
        single { ApiClient.gson() }
        single { FirebaseConfig() }
    }

    fun utilsModule(): Module = module {
        single { PostExecutionThread() }
    }

    fun coreModule(): Module = module {
        includes(dataModule(), utilsModule())
    }
}

/** Modules the features load next to [KoinModules]. */
object ExtraKoinModule {
    /**
     * The property holds a single Module, and module() returns that same object each time, unlike
     * the KoinModules functions, which build a new one per call.
     */
    val module: Module = module {
    }

    fun module(): Module = module
}

/**
 * Same shape as ExtraKoinModule: one held module, which module() returns.
 */
object ExtraKoinModuleAlt {
    val module: Module = module {
    }

    fun module(): Module = module
}

/**
 * These top-level functions forward to KoinModules, so each call builds a new Module.
 * storageModule() and databaseModule() both give the storage definitions.
 */
fun networkModule(): Module = KoinModules.networkModule()
fun storageModule(): Module = KoinModules.storageModule()
/**
 * appModule groups the repositories, the use cases and core (data and utils) into one module
 * through includes.
 */
fun appModule(): Module = module { includes(KoinModules.repositoryModule(), KoinModules.useCaseModule(), KoinModules.coreModule()) }
fun extraModule(): Module = ExtraKoinModule.module
fun databaseModule(): Module = KoinModules.storageModule()
fun repositoryModule(): Module = KoinModules.repositoryModule()
fun viewModelModule(): Module = KoinModules.viewModelModule()
fun utilityModule(): Module = KoinModules.utilsModule()
