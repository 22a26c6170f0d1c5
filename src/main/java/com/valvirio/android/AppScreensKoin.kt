package com.valvirio.android

import org.koin.androidx.viewmodel.dsl.viewModel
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
    }
}
