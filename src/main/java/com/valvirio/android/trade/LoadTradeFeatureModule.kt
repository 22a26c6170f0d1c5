/*
 * Registers the trade screens' ViewModels and their use cases with Koin. Both definition modules
 * are loaded into the global context once, the first time injectTradeModule is read. The ViewModel
 * module builds each screen's ViewModel from use cases that the container resolves by type when
 * that ViewModel is created. The use case module supplies fresh use case instances for those
 * lookups. Because both modules go in through one loadKoinModules call, a ViewModel definition can
 * depend on a use case defined later in the file or in any other loaded module.
 */
package com.valvirio.android.trade

import com.valvirio.android.BuyOrderUseCase
import com.valvirio.android.BuyProcessingUseCase
import com.valvirio.android.CheckTradeValidateInputUseCase
import com.valvirio.android.CreateOrderQuoteUseCase
import com.valvirio.android.CreateTradeBuyOrderUseCase
import com.valvirio.android.CreateTradeOrderUseCase
import com.valvirio.android.FeatureFlagUseCase
import com.valvirio.android.GetMessage2faEnableUseCase
import com.valvirio.android.GetTradeOrderDetailUseCase
import com.valvirio.android.GetTradeSellPriceUseCase
import com.valvirio.android.GetTradeSpotPriceUseCase
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.OrderStatusUseCase
import com.valvirio.android.PaymentMethodUseCase
import com.valvirio.android.SwapProcessingUseCase
import com.valvirio.android.SwapQuoteUseCase
import com.valvirio.android.TradeGrabPaymentViewModel
import com.valvirio.android.DcaUseCase
import com.valvirio.android.EarnUseCase
import com.valvirio.android.ValidatePromoCodeUseCase
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import com.valvirio.android.trade.viewmodel.ShareEventTradeViewModel
import com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel
import com.valvirio.android.trade.viewmodel.TradeBuyProcessingViewModel
import com.valvirio.android.trade.viewmodel.TradeBuyViewModel
import com.valvirio.android.trade.viewmodel.TradeOrderSuccessViewModel
import com.valvirio.android.trade.viewmodel.TradePaymentMethodViewModel
import com.valvirio.android.trade.viewmodel.TradeSellConfirmViewModel
import com.valvirio.android.trade.viewmodel.TradeSellProcessingViewModel
import com.valvirio.android.trade.viewmodel.TradeSellViewModel
import com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel
import com.valvirio.android.trade.viewmodel.TradeSwapProcessingViewModel
import com.valvirio.android.trade.viewmodel.TradeSwapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The default lazy mode is synchronized, so concurrent first reads still load the modules only
 * once. loadKoinModules needs a Koin application that is already started. If it throws, the lazy
 * stays uninitialized and the next read tries the load again.
 */
private val injectTradeModuleLazy: kotlin.Lazy<Unit> = kotlin.lazy {
    org.koin.core.context.loadKoinModules(listOf(viewModelModule, useCaseModule))
}

/**
 * Callers read this property to trigger registration before resolving any trade ViewModel. After
 * the first successful read it just returns Unit, so repeated reads never register the definitions
 * twice.
 */
val injectTradeModule get() = injectTradeModuleLazy.value


/**
 * Each viewModel definition ties one instance to the ViewModelStoreOwner that requests it. The
 * named arguments must match the constructor parameter names, so renaming a parameter means
 * renaming it here too.
 */
val viewModelModule = module {

    viewModel {
        ShareEventTradeViewModel(
            featureFlagUseCase = get()
        )
    }

    // Each get() is resolved only when this ViewModel is first requested, so a type with no
    // definition in any loaded module fails at that moment rather than when the module loads.
    viewModel {
        TradeBuyViewModel(
            getTradeUserInfoUseCase = get(),
            useCaseGetDepthPriceBuy = get(),
            getTradeSpotPriceUseCase = get(),
            createOrderQuoteUseCase = get(),
            checkTradeValidateInputUseCase = get(),
            getMessage2faEnableUseCase = get()
        )
    }

    viewModel {
        TradeSellViewModel(
            getTradeUserInfoUseCase = get(),
            useCaseGetTradeSellPrice = get(),
            checkTradeValidateInputUseCase = get(),
            createOrderQuoteUseCase = get(),
            getWalletBalancesWithFiatUseCase = get(),
            getMessage2faEnableUseCase = get(),
        )
    }

    viewModel {
        TradeBuyConfirmViewModel(
            createOrderQuoteUseCase = get(),
            createTradeBuyOrderUseCase = get()
        )
    }

    viewModel {
        TradeSellConfirmViewModel(
            createTradeSellOrderUseCase = get(),
            createOrderQuoteUseCase = get()
        )
    }

    viewModel {
        TradeBuyProcessingViewModel(
            getTradeOrderDetailUseCase = get(),
            getCheckOutPaymentStatusUseCase = get(),
            getGrabPaymentStatusUseCase = get(),
        )
    }

    viewModel {
        TradeSellProcessingViewModel(
            createTradeOrderUseCase = get(),
            getTradeOrderDetailUseCase = get()
        )
    }

    viewModel {
        TradeSwapProcessingViewModel(
            createTradeBuyOrderUseCase = get(),
            getTradeOrderDetailUseCase = get()
        )
    }

    viewModel {
        TradeSwapConfirmViewModel(
            createTradeSwapOrderUseCase = get(),
            createOrderQuoteUseCase = get()
        )
    }

    viewModel {
        TradeSwapViewModel(
            getTradeUserInfoUseCase = get(),
            useCaseGetTradeSellPrice = get(),
            checkTradeValidateInputUseCase = get(),
            createOrderQuoteUseCase = get(),
            getWalletBalancesWithFiatUseCase = get(),
            getMessage2faEnableUseCase = get(),
        )
    }

    viewModel {
        TradePaymentMethodViewModel(
            getTradeCreditCardListUseCase = get(),
            walletBalancesUseCase = get(),
            getTradeUserInfoUseCase = get(),
        )
    }

    viewModel {
        TradeOrderSuccessViewModel(
            earnUseCase = get(),
            dcaUseCase = get()
        )
    }

    // This is the only ViewModel definition here with no dependencies, so it never asks the
    // container for anything.
    viewModel { TradeGrabPaymentViewModel() }

    // The single argument is positional and is resolved by the type of the constructor's only
    // parameter.
    viewModel { SelectVoucherViewModel(get()) }

}

/**
 * Every use case here is a factory, so each get() for one builds a new instance, and two
 * ViewModels never share a use case object through this module.
 */
val useCaseModule = module() {

    // Positional get() calls follow the constructor's parameter order, and each is resolved by
    // that parameter's declared type. If both parameters have the same type, they resolve against
    // the same definition.
    factory {
        BuyOrderUseCase(
            get(),
            get()
        )
    }
    factory {
        GetTradeSellPriceUseCase(
            get(),
            get()
        )
    }
    factory {
        FeatureFlagUseCase(
            get(),
            get()
        )
    }
    factory {
        GetTradeUserInfoUseCase(
            get(),
            get()
        )
    }
    factory {
        GetTradeSpotPriceUseCase(
            get(),
            get()
        )
    }
    factory {
        CreateOrderQuoteUseCase(
            get(),
            get()
        )
    }
    factory {
        CreateTradeBuyOrderUseCase(
            get(),
            get()
        )
    }
    factory {
        CreateTradeOrderUseCase(
            get(),
            get()
        )
    }
    factory {
        SwapQuoteUseCase(
            get(),
            get()
        )
    }
    factory {
        GetTradeOrderDetailUseCase(
            get(),
            get()
        )
    }
    factory {
        OrderStatusUseCase(
            get(),
            get()
        )
    }
    factory {
        BuyProcessingUseCase(
            get(),
            get()
        )
    }
    factory {
        SwapProcessingUseCase(
            get(),
            get()
        )
    }
    factory {
        PaymentMethodUseCase(
            get(),
            get()
        )
    }
    factory {
        CheckTradeValidateInputUseCase(
            get(),
            get()
        )
    }
    factory {
        // The explicit type argument looks up the ValvirioAuthRepository definition by name,
        // instead of the type inferred from the constructor parameter.
        GetMessage2faEnableUseCase(
            get<ValvirioAuthRepository>(),
            get()
        )
    }
    // These one-line factories behave the same as the expanded ones above. EarnUseCase and
    // DcaUseCase are the two that TradeOrderSuccessViewModel asks for.
    factory { EarnUseCase(get(), get()) }
    factory { DcaUseCase(get(), get()) }
    factory { ValidatePromoCodeUseCase(get(), get()) }

}
