/*
 * Declares the deposit and withdrawal dependencies as a Koin module. Each Retrofit service is
 * created from the Retrofit registered under the "v3" qualifier. The repositories are singletons
 * built from the app context and those services, and the view models are created through Koin's
 * viewModel declaration. Each get() is resolved by the parameter type it fills, so each needed
 * type must be declared once in a loaded module.
 */
package com.valvirio.android.wallet.di

import com.google.gson.Gson
import com.valvirio.android.AppPreferences
import com.valvirio.android.BankAccountRepository
import com.valvirio.android.BankAccountViewModel
import com.valvirio.android.BankViewModel
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.DepositMethodViewModel
import com.valvirio.android.DepositRepository
import com.valvirio.android.EmptyGeneralViewModel
import com.valvirio.android.MatchMoveRequestDepositViewModel
import com.valvirio.android.PermissionViewModel
import com.valvirio.android.RequestDepositToBankViewModel
import com.valvirio.android.WithdrawBankInputViewModel
import com.valvirio.android.WithdrawConfirmViewModel
import com.valvirio.android.WithdrawResultViewModel
import com.valvirio.android.XfersRepository
import com.valvirio.android.data.remote.service.FiatDepositService
import com.valvirio.android.data.remote.service.FiatWithdrawalService
import com.valvirio.android.data.remote.service.MatchMoveDepositService
import com.valvirio.android.data.remote.service.PaynowService
import com.valvirio.android.data.remote.service.WithdrawToBankService
import com.valvirio.android.data.remote.service.XfersService
import com.valvirio.android.repository.FiatWithdrawalRepositoryImpl
import com.valvirio.android.repository.repo.FiatWithdrawalRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The reified T gives create the service interface's class. Resolution fails if no Retrofit named
 * "v3" is declared.
 */
private inline fun <reified T> Scope.service(): T = get<Retrofit>(named("v3")).create(T::class.java)

/** The wallet's deposit and withdrawal screens: their services, repositories and view models. */
val walletModule = module {
    // single creates one instance per Koin container, on first request.
    single { service<PaynowService>() }
    single { service<MatchMoveDepositService>() }
    single { service<FiatDepositService>() }
    single { service<XfersService>() }
    single { service<WithdrawToBankService>() }
    single { service<FiatWithdrawalService>() }
    // The three get() calls are resolved by DepositRepository's parameter types, each from one of
    // the services declared above.
    single { DepositRepository(androidContext(), get(), get(), get()) }
    single { XfersRepository(androidContext(), get()) }
    single { BankAccountRepository(androidContext(), get()) }
    // Declared under the interface type, so a request for FiatWithdrawalRepository gets this
    // implementation.
    single<FiatWithdrawalRepository> { FiatWithdrawalRepositoryImpl(androidContext(), get()) }
    // The wallet settings the wallet screen last stored in the preferences.
    factory(AppPreferences.preferencesQualifier()) {
        // As a factory, this re-reads the stored value on each request. A missing key parses "{}",
        // giving a CurrencyInfo with no fields set rather than null. Malformed stored JSON makes
        // Gson throw during resolution.
        Gson().fromJson(AppPreferences.getString("wallet_data", null) ?: "{}", CurrencyInfo::class.java)
    }
    viewModel { DepositMethodViewModel(get()) }
    viewModel { PermissionViewModel(androidApplication()) }
    viewModel { MatchMoveRequestDepositViewModel(get()) }
    viewModel { RequestDepositToBankViewModel(get()) }
    viewModel { BankViewModel(get()) }
    viewModel { EmptyGeneralViewModel() }
    viewModel { BankAccountViewModel(get()) }
    viewModel { WithdrawBankInputViewModel(get(), get()) }
    // getOrNull yields null when the second dependency cannot be resolved, so the view model is
    // still created.
    viewModel { WithdrawConfirmViewModel(get(), getOrNull()) }
    viewModel { WithdrawResultViewModel() }
}
