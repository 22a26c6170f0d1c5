/*
 * Swap-order processing screen, built like the sell variant but typed to
 * TradeSwapProcessingViewModel. A Koin factory creates the view model with a scope obtained from
 * this fragment when the fragment is constructed. After binding, an OrderResponse found under
 * "trade_order" is copied into the view model. The failure and completion callbacks navigate with
 * the swap actions to the cancel or success screen, passing buySellSwapParentFragment as popUpTo.
 */
package com.valvirio.android.trade.ui.fragment.processing

import android.os.Bundle
import org.koin.core.scope.Scope
import com.valvirio.android.AppNavigator
import com.valvirio.android.OrderResponse
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.fragmentCreationExtras
import com.valvirio.android.koinViewModelFactory
import com.valvirio.android.trade.R
import com.valvirio.android.trade.viewmodel.TradeSwapProcessingViewModel

class TradeSwapProcessingFragment : TradeProcessingFragment() {
    /**
     * Initialized before the view model delegate's factory can run, because that lambda reads this
     * field.
     */
    private val scope: Scope = fragmentCreationExtras(this)

    /**
     * Resolved lazily on first access and stored in this fragment's viewModelStore.
     */
    override val mViewModel: TradeSwapProcessingViewModel by createViewModelLazy(
        TradeSwapProcessingViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            koinViewModelFactory(
                this@TradeSwapProcessingFragment,
                TradeSwapProcessingViewModel::class,
                null,
                null,
                null,
                scope,
            )
        })

    override fun onOrderFailedOrError() {
        AppNavigator.navigate(
            this@TradeSwapProcessingFragment,
            R.id.action_tradeSwapProcessingFragment_to_tradeOrderCancelFragment,
            popUpTo = R.id.buySellSwapParentFragment)
    }

    /**
     * The incoming bundle becomes the success screen's arguments without modification.
     */
    override fun onOrderCompleted(bundle: Bundle) {
        AppNavigator.navigate(
            this@TradeSwapProcessingFragment,
            R.id.action_tradeSwapProcessingFragment_to_tradeOrderSuccessFragment,
            args = bundle,
            popUpTo = R.id.buySellSwapParentFragment)
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()

        // A missing argument bundle or a missing "trade_order" parcelable skips the update
        // silently.
        arguments?.let { bundle ->
            bundle.getParcelable<OrderResponse>("trade_order")?.let {
                mViewModel.mOrderResponse.update(it)
            }
        }
    }
}
