/*
 * Continues a buy order after confirmation. It reads a TradeOrderProcessParam from "trade_order"
 * and, depending on payment method, either feeds the order response into the base class's
 * observers or opens a card or Grab checkout sheet with the order's redirect link. Those sheets
 * report back through the shared event view model. A usable result triggers a payment status
 * check, and a numeric reference id from that check leads to fetching order detail, whose outcome
 * the base class routes to the success or cancel navigation defined here.
 */
package com.valvirio.android.trade.ui.fragment.processing

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.android.AppNavigator
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.trade.R
import com.valvirio.android.trade.data.TradeOrderProcessParam
import com.valvirio.android.trade.viewmodel.TradeBuyProcessingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeBuyProcessingFragment : TradeProcessingFragment() {
    override val mViewModel: TradeBuyProcessingViewModel by viewModel()
    /**
     * A missing redirect link is passed on as an empty string.
     */
    private fun runCreditPayment(redirectLink: String) {
        AppNavigator.navigate(
            this,
            R.id.action_tradeBuyProcessingFragment_to_tradeCheckOutPaymentBottomSheetFragment,
            bundleOf("trade_payment_redirect_link" to redirectLink),
        )
    }

    private fun runGrabPayment(redirectLink: String) {
        AppNavigator.navigate(
            this,
            R.id.action_tradeBuyProcessingFragment_to_tradeGrabPaymentBottomSheetFragment,
            bundleOf("trade_payment_redirect_link" to redirectLink),
        )
    }

    override fun onOrderCompleted(bundle: Bundle) {
        screenEventViewModel.navigateTo(
            R.id.action_tradeBuyProcessingFragment_to_tradeOrderSuccessFragment,
            bundle)
    }

    override fun onOrderFailedOrError() {
        screenEventViewModel.navigateTo(
            R.id.action_tradeBuyProcessingFragment_to_tradeOrderCancelFragment,
            bundleOf())
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        // If arguments or the parcelable are absent, nothing starts and the screen stays on the
        // processing view.
        arguments?.run {
            val param: TradeOrderProcessParam? = getParcelable("trade_order")
            param?.run {
                // Payment methods other than the three listed are ignored.
                when (paymentMethod) {
                    TradePaymentMethod.USER_BALANCES -> {
                        // Posting the response triggers the base-class observer, which fetches
                        // order detail by orderId. Balance payments therefore need no checkout
                        // sheet.
                        mViewModel.mOrderResponse.value = orderResponse
                    }
                    TradePaymentMethod.CREDIT_CARD -> {
                        runCreditPayment(redirectLink = orderResponse.redirectLink.orEmpty())
                    }
                    TradePaymentMethod.GRAB_PAY -> {
                        runGrabPayment(redirectLink = orderResponse.redirectLink.orEmpty())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * super runs first so the base observers for detail, completion and failure are registered
     * alongside these.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        mViewModel.run {
            // The reference id must parse as an Int: "42" fetches detail for order 42, while a
            // non-numeric or null id is silently dropped.
            mPaymentStatusLiveData.observe(viewLifecycleOwner) { event ->
                event.referenceId?.toIntOrNull()?.run { getOrderDetail(this) }
            }
        }
        mShareEventViewModel.run {
            // A null or blank checkout session id is treated as a failed payment and routes to the
            // cancel screen.
            mCheckOutSessionID.observeEvent(viewLifecycleOwner) { id ->
                if (!id.isNullOrBlank()) {
                    mViewModel.checkOutPaymentStatus(id)
                } else {
                    onOrderFailedOrError()
                }
            }
            // A null Grab result is likewise treated as failure instead of being status-checked.
            mTradeGrabResult.observeEvent(viewLifecycleOwner) { result ->
                if (result != null) {
                    mViewModel.grabPaymentStatus(result)
                } else {
                    onOrderFailedOrError()
                }
            }
        }
    }
}
