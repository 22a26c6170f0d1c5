/*
 * Order-failure result screen. The error message gets a click handler that opens the rejection
 * dialog on the host activity. One button pops the back stack to buySellSwapParentFragment, and
 * the other asks screenEventViewModel to return to the wallet.
 */
package com.valvirio.android.trade.ui.fragment.result

import com.valvirio.android.AppNavigator
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.navigateToWallet
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBindingFragment
import com.valvirio.android.trade.databinding.FragmentTradeOrderCancelBinding

class TradeOrderCancelFragment : BaseTradeBindingFragment<FragmentTradeOrderCancelBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_trade_order_cancel

    override fun onViewBindingCreated() {
        with(binding) {
            // The handler ignores both of its arguments, so each call opens the same rejection
            // dialog.
            txtFailed.setTextViewHTML(
                "",
                getString(R.string.trading_text_error_message)
            ) { _, _ ->
                RejectionDialogs.show(requireActivity())
            }
            btBackToTrade.onClick {
                AppNavigator.popBackStack(this@TradeOrderCancelFragment, R.id.buySellSwapParentFragment)
            }
            btBackToWallet.onClick {
                screenEventViewModel.backToWallet()
            }
        }
    }

    /**
     * Returns true on every back press, whatever the screen's state.
     */
    override fun onCustomBackPresses(): Boolean = true
}
