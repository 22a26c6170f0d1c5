/*
 * Confirms a buy order on top of the shared flow in TradeConfirmFragment. This subclass supplies
 * the buy title and binds the view model to its layout. Tapping confirm sends the create-order
 * request, and a created order leads to the buy processing screen and the placed-order analytics.
 */
package com.valvirio.android.trade.ui.fragment.confirm

import androidx.core.os.bundleOf
import com.valvirio.android.OrderResponse
import com.valvirio.android.TradeAnalyticsEvent
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.data.TradeOrderProcessParam
import com.valvirio.android.trade.databinding.FragmentTradeBuyConfirmBinding
import com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeBuyConfirmFragment : TradeConfirmFragment<FragmentTradeBuyConfirmBinding>() {

    override val mViewModel: TradeBuyConfirmViewModel by viewModel()

    override val layoutResourceId: Int
        get() = R.layout.fragment_trade_buy_confirm

    /**
     * The base setupViewModel calls this only after it assigns mTradeOrderModel; with no order
     * model, the currency part of the title is left blank.
     */
    override fun getTradeTitle(): String {
        return getString(
            R.string.trade_text_confirm_to_buy,
            mViewModel.mTradeOrderModel?.baseCurrency() ?: ""
        )
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // This runs after super, so the layout binds a view model that already holds the order.
        binding.viewModel = mViewModel
    }

    override fun onNewOrderCreated(orderResponse: OrderResponse) {
        super.onNewOrderCreated(orderResponse)
        // Pairs the server response with the payment method held at this moment, which may be
        // null, so the processing screen receives both.
        val param = TradeOrderProcessParam(
            orderResponse,
            mViewModel.mTradePaymentMethod.value
        )
        screenEventViewModel.navigateTo(
            R.id.action_tradeBuyConfirmFragment_to_tradeBuyProcessingFragment,
            bundleOf("trade_order" to param)
        )
        // Analytics goes last; it is skipped inside sendTradeOrderPlacedEvent when there is no
        // order model.
        sendTradeOrderPlacedEvent(
            orderResponse.amount(),
            TradeAnalyticsEvent.TradeStrings.buyOrderDirection()
        )
    }

    override fun onViewBindingCreated() {
        binding.btnConfirmBuy.onClick {
            // The request is built from view-model state at tap time, and the result comes back
            // through the mNewOrderResponse observer set up in the base class.
            mViewModel.createOrder(mViewModel.tradeOrderRequestMapper())
        }
    }

}
