/*
 * Base screen for order processing, shared by concrete processing fragments. It observes the view
 * model so that an order response carrying an id, or a repeat request id, both lead to an order
 * detail fetch. The result goes to the subclass hooks: onOrderCompleted receives the detail
 * bundled under "trade_order_detail", and failure goes to onOrderFailedOrError. Errors reported
 * through onError also end in the failure hook. The exit button returns to the wallet.
 */
package com.valvirio.android.trade.ui.fragment.processing

import android.os.Bundle
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBindingFragment
import com.valvirio.android.trade.databinding.FragmentTradeProcessingBinding
import com.valvirio.android.trade.viewmodel.TradeProcessingViewModel
import androidx.core.os.bundleOf

abstract class TradeProcessingFragment : BaseTradeBindingFragment<FragmentTradeProcessingBinding>() {
    override val layoutResourceId get(): Int = R.layout.fragment_trade_processing
    abstract val mViewModel: TradeProcessingViewModel
    /**
     * Returns true, reporting back presses as custom-handled on this screen.
     */
    override fun onCustomBackPresses() = true
    abstract fun onOrderCompleted(bundle: Bundle)

    abstract fun onOrderFailedOrError()

    override fun onViewBindingCreated() {
        binding.btBackToWallet.onClick { screenEventViewModel.backToWallet() }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // Default error observation is attached before the flow observers. The onError override
        // below decides what those errors do.
        observeDefaultError(mViewModel)
        mViewModel.run {
            mOrderResponse.observe(viewLifecycleOwner) { trade ->
                trade.orderId?.run {
                    getOrderDetail(this)
                }
            }
            // Lets the view model request another detail fetch for the same id, for example while
            // an order is still pending.
            mRequestOrderDetailAgain.observe(viewLifecycleOwner) { id ->
                getOrderDetail(id)
            }
            mOrderCompleted.observe(viewLifecycleOwner) { detail ->
                onOrderCompleted(bundleOf("trade_order_detail" to detail))
            }
            mOrderFail.observe(viewLifecycleOwner) {
                onOrderFailedOrError()
            }
        }
    }

    override fun onError(
        code: Int,
        error: String,
    ) {
        // Every error code and message maps to the same failure hook, so subclasses handle errors
        // and failed orders identically.
        onOrderFailedOrError()
    }
}
