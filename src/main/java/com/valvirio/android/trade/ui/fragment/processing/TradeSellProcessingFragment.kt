/*
 * Sell-order processing screen. It builds its view model through a Koin factory that uses a scope
 * taken from this fragment. It seeds that view model with an OrderResponse passed in the arguments
 * under "trade_order". It turns the two order-outcome callbacks it overrides into navigation to
 * the cancel or success screen, both with buySellSwapParentFragment as the popUpTo target.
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
import com.valvirio.android.trade.viewmodel.TradeSellProcessingViewModel

class TradeSellProcessingFragment : TradeProcessingFragment() {
    /**
     * Set at construction, before the lazy view model below is first read, so the factory lambda
     * always finds the scope initialized.
     */
    private val scope: Scope = fragmentCreationExtras(this)

    /**
     * Kept in this fragment's own viewModelStore, so the instance outlives configuration changes
     * but belongs to this fragment alone.
     */
    override val mViewModel: TradeSellProcessingViewModel by createViewModelLazy(
        TradeSellProcessingViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            koinViewModelFactory(
                this@TradeSellProcessingFragment,
                TradeSellProcessingViewModel::class, null, null, null, scope
            )
        })

    override fun onOrderFailedOrError() {
        AppNavigator.navigate(
            this@TradeSellProcessingFragment,
            R.id.action_tradeBuyProcessingFragment_to_tradeOrderCancelFragment,
            popUpTo = R.id.buySellSwapParentFragment)
    }

    /**
     * The success bundle is handed on unchanged as the destination's arguments.
     */
    override fun onOrderCompleted(bundle: Bundle) {
        AppNavigator.navigate(
            this@TradeSellProcessingFragment,
            R.id.action_tradeSellProcessingFragment_to_tradeOrderSuccessFragment,
            args = bundle,
            popUpTo = R.id.buySellSwapParentFragment)
    }

    override fun onViewBindingCreated() {
        // The base setup runs first, and only then is the order pushed into the view model.
        super.onViewBindingCreated()

        // With no arguments, or no "trade_order" entry, the view model's order response is left as
        // it was.
        arguments?.let { bundle ->
            bundle.getParcelable<OrderResponse>("trade_order")?.let {
                mViewModel.mOrderResponse.update(it)
            }
        }
    }
}
