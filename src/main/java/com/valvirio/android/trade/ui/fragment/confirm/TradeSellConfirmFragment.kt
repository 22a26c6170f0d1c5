/*
 * Confirms a sell order on top of the shared flow in TradeConfirmFragment. This subclass supplies
 * the sell title, binds the view model to its layout and sends the create-order request from the
 * confirm button. A created order leads to the sell processing screen and the placed-order
 * analytics.
 */
package com.valvirio.android.trade.ui.fragment.confirm

import androidx.core.os.bundleOf
import com.valvirio.android.OrderResponse
import com.valvirio.android.TradeAnalyticsEvent
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.FragmentTradeSellConfirmBinding
import com.valvirio.android.trade.viewmodel.TradeSellConfirmViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeSellConfirmFragment : TradeConfirmFragment<FragmentTradeSellConfirmBinding>() {

    override val mViewModel: TradeSellConfirmViewModel by viewModel()

    override val layoutResourceId: Int
        get() = R.layout.fragment_trade_sell_confirm

    /**
     * Like the buy title, this reads the base currency loaded by the base setupViewModel, or uses
     * a blank when the order model is missing.
     */
    override fun getTradeTitle(): String {
        return getString(
            R.string.trade_text_confirm_to_sell,
            mViewModel.mTradeOrderModel?.baseCurrency() ?: ""
        )
    }

    override fun setupViewModel() {
        super.setupViewModel()
        binding.viewModel = mViewModel
    }

    override fun onNewOrderCreated(orderResponse: OrderResponse) {
        super.onNewOrderCreated(orderResponse)
        // Passes the raw OrderResponse under "trade_order", whereas the buy screen wraps it
        // together with the payment method.
        screenEventViewModel.navigateTo(
            R.id.action_tradeSellConfirmFragment_to_tradeSellProcessingFragment,
            bundleOf("trade_order" to orderResponse)
        )
        // Sends the sell direction and the response amount; the event is skipped when the order
        // model is null.
        sendTradeOrderPlacedEvent(
            orderResponse.amount(),
            TradeAnalyticsEvent.TradeStrings.sellOrderDirection()
        )
    }

    override fun onViewBindingCreated() {
        binding.btnConfirmBuy.onClick {
            // Uses the btnConfirmBuy view id from the sell layout binding.
            mViewModel.createOrder(mViewModel.tradeOrderRequestMapper())
        }
    }
}
