/*
 * Runs the confirm-screen flow shared by the buy and sell subclasses. setupViewModel loads the
 * order passed under the "trade_order" argument into the view model, sets the title, starts the
 * confirm UI and counter, and observes the created-order response. A created order reaches
 * onNewOrderCreated, which subclasses extend with navigation and a call to
 * sendTradeOrderPlacedEvent. An error reaches onError, which calls createAnotherOrder on the view
 * model two seconds later. The analytics method turns the order model into two event types posted
 * on EventBus.
 */
package com.valvirio.android.trade.ui.fragment.confirm

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DecimalUtils
import com.valvirio.android.EventBus
import com.valvirio.android.OrderResponse
import com.valvirio.android.TradeAnalyticsEvent
import com.valvirio.android.TradeOrderPlacedEvent
import com.valvirio.android.TradeOrderPlacedEvent2
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.delayAction
import com.valvirio.android.trade.viewmodel.TradeConfirmViewModel
import java.math.BigDecimal

abstract class TradeConfirmFragment<V : ViewDataBinding> : BaseDialogFragment<V>() {

    /**
     * Each subclass provides its own typed view model, and this class reads the order model, title
     * and responses through it.
     */
    abstract val mViewModel: TradeConfirmViewModel

    abstract override val layoutResourceId: Int

    abstract fun getTradeTitle(): String

    abstract override fun onViewBindingCreated()

    override val dialogTitleResourceId get(): Int {
        return -1
    }

    override val enableFullScreen: Boolean
        get() = true

    override fun setupViewModel() {
        with(mViewModel) {
            // This must be assigned before setTitle, because getTradeTitle reads it. It stays null
            // when the argument is missing.
            mTradeOrderModel =
                arguments?.getParcelable("trade_order")
            setTitle(getTradeTitle())
            reloadConfirmUI()
            counterTime()
            observeDefaultError(this)
            // The observer is tied to the view's lifecycle owner rather than the fragment's, so it
            // follows the view's lifetime.
            mNewOrderResponse.observe(viewLifecycleOwner) { onNewOrderCreated(it) }
        }
    }

    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        // Default error handling runs first, and then the retry is scheduled.
        onCreateOrderFailedResponse()
    }

    open fun onNewOrderCreated(orderResponse: OrderResponse) {
        // Posts the "TRIGGER" navigation result after a 100 ms delay on the lifecycle scope, while
        // subclasses navigate immediately after this call.
        lifecycleScope.delayAction(100L) {
            setNavigationResult("TRIGGER", true)
        }
    }

    open fun onCreateOrderFailedResponse() {
        // Waits 2000 ms (2 × 1000) before calling createAnotherOrder.
        lifecycleScope.delayAction(2 * 1000L) {
            mViewModel.createAnotherOrder()
        }
    }

    // Posts the analytics events for a placed order
    fun sendTradeOrderPlacedEvent(
        fiatAmount: BigDecimal?,
        currentOrderDirection: String
    ) {
        // Without an order model, neither event is posted.
        val tradeOrderModel = mViewModel.mTradeOrderModel ?: return
        val paymentMethod = tradeOrderModel.paymentMethod()?.method
        // A payment method that matches neither CREDIT_CARD nor GRAB_PAY, or is null, maps to
        // otherPaymentEvent.
        val mappedMethod = when {
            paymentMethod == TradePaymentMethod.CREDIT_CARD.method -> TradeAnalyticsEvent.TradeStrings.creditCardEvent()
            paymentMethod == TradePaymentMethod.GRAB_PAY.method -> TradeAnalyticsEvent.TradeStrings.grabPayEvent()
            else -> TradeAnalyticsEvent.TradeStrings.otherPaymentEvent()
        }

        // realPrice holds a currency code: the base currency when the direction equals
        // buyDirection(), otherwise the quote currency.
        val realPrice = if (currentOrderDirection == TradeAnalyticsEvent.TradeStrings.buyDirection()) {
            tradeOrderModel.baseCurrency()
        } else {
            tradeOrderModel.quoteCurrency()
        }

        // Null strings become "", and decimals go through DecimalUtils.parseDecimal. This event
        // also carries tradeType plus four trailing positional arguments passed as empty strings.
        EventBus.post(
            TradeOrderPlacedEvent2(
                orderDirection = currentOrderDirection,
                tradeType = TradeAnalyticsEvent.TradeStrings.tradeType(),
                base = tradeOrderModel.baseCurrency() ?: "",
                quote = tradeOrderModel.quoteCurrency() ?: "",
                cryptoAmount = DecimalUtils.parseDecimal(tradeOrderModel.cryptoAmount()),
                realPrice = realPrice ?: "",
                fiatAmount = DecimalUtils.parseDecimal(fiatAmount),
                reference = tradeOrderModel.reference() ?: "",
                paymentMethod = mappedMethod,
                account = tradeOrderModel.account() ?: "",
                feeRate = DecimalUtils.parseDecimal(tradeOrderModel.fee()),
                total = DecimalUtils.parseDecimal(tradeOrderModel.total()),
                "",
                "",
                "",
                ""
            )
        )

        // Posted after the first event, with the same values but without tradeType or the trailing
        // arguments.
        EventBus.post(
            TradeOrderPlacedEvent(
                orderDirection = currentOrderDirection,
                base = tradeOrderModel.baseCurrency() ?: "",
                quote = tradeOrderModel.quoteCurrency() ?: "",
                cryptoAmount = DecimalUtils.parseDecimal(tradeOrderModel.cryptoAmount()),
                realPrice = realPrice ?: "",
                fiatAmount = DecimalUtils.parseDecimal(fiatAmount),
                reference = tradeOrderModel.reference() ?: "",
                paymentMethod = mappedMethod,
                account = tradeOrderModel.account() ?: "",
                feeRate = DecimalUtils.parseDecimal(tradeOrderModel.fee()),
                total = DecimalUtils.parseDecimal(tradeOrderModel.total())
            )
        )
    }
}
