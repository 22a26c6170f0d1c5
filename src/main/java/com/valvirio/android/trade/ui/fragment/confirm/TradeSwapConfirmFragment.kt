/*
 * Confirms a swap order: the swap button asks the view model to create an order from its mapped
 * request, and once the order exists the screen passes the response and chosen payment method to
 * the swap processing screen and records a placed event. The base class drives the flow and calls
 * onNewOrderCreated.
 */
package com.valvirio.android.trade.ui.fragment.confirm

import androidx.core.os.bundleOf
import com.valvirio.android.OrderResponse
import com.valvirio.android.TradeStrings
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.FragmentTradeSwapConfirmBinding
import com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeSwapConfirmFragment : TradeConfirmFragment<FragmentTradeSwapConfirmBinding>() {
    override val layoutResourceId get(): Int = R.layout.fragment_trade_swap_confirm
    override val mViewModel: TradeSwapConfirmViewModel by viewModel()
    /**
     * If no order model is loaded yet, the currency falls back to an empty string rather than
     * failing.
     */
    override fun getTradeTitle(): String =
        getString(R.string.trade_text_confirm_to_swap, mViewModel.mTradeOrderModel?.currency.orEmpty())

    override fun onNewOrderCreated(orderResponse: OrderResponse) {
        super.onNewOrderCreated(orderResponse)
        // The base handling in super runs before navigating. The processing screen then receives
        // the raw order response under "trade_order" plus the current payment method value.
        screenEventViewModel.navigateTo(
            R.id.action_tradeSwapConfirmFragment_to_tradeSwapProcessingFragment,
            bundleOf("trade_order" to orderResponse, "trade_payment_method" to mViewModel.mTradePaymentMethod.value))
        sendTradeOrderPlacedEvent(orderResponse.amount(), TradeStrings.orderPlacedType())
    }

    override fun onViewBindingCreated() {
        // The request is mapped at click time, so it reflects the view model state at the moment
        // of the tap.
        binding.btnSwap.onClick { mViewModel.createOrder(mViewModel.tradeOrderRequestMapper()) }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The binding receives the view model only after the base setup has run.
        binding.viewModel = mViewModel
    }
}
