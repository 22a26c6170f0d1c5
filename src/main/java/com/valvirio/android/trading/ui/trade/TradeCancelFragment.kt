/*
 * Shows an order-cancelled screen with an error message taken from the arguments, then lets the
 * user return to the trade screen the flow started from or go back toward the wallet.
 * onViewBindingCreated reads the arguments first, because returnToTradeScreen picks its
 * destination from tradeType. The header back arrow, the continue button and the system back press
 * all end in returnToTradeScreen, while the wallet link calls navigateBack instead.
 */
package com.valvirio.android.trading.ui.trade

import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentTradeCancelBinding
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.onClick

class TradeCancelFragment : BaseBindingFragment<FragmentTradeCancelBinding>() {

    companion object {
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_trade_cancel

    override fun setupViewModel() {
    }

    private var pair: Pair? = null
    /**
     * Stays BUY when the fragment has no arguments, so returning then goes to the buy screen.
     */
    private var tradeType: TradeType = TradeType.BUY

    override fun onViewBindingCreated() {
        arguments?.let {
            // When arguments exist, this key must hold a TradeType, since the value is cast to the
            // non-null type.
            tradeType = it.getSerializable("trading_type") as TradeType
            pair = it.getParcelable("PAIR")
            binding.txtErrorMessage.text = it.getString("ERROR_MESSAGE")
        }
        val header = binding.header
        header.txtTitle.text = getString(R.string.order_cancelled)
        header.imgBack.onClick {
            returnToTradeScreen()
        }
        binding.btnContTrade.onClick {
            returnToTradeScreen()
        }
        binding.txtBackToWallet.onClick {
            // A click that arrives while the fragment is detached from its activity is ignored.
            if (activity == null) {
                return@onClick
            }
            screenEventViewModel.navigateBack()
        }
    }

    private fun returnToTradeScreen() {
        when (tradeType) {
            TradeType.BUY -> {
                // Passing false keeps the target destination on the stack, so that trade screen is
                // shown again rather than removed.
                popBackStack(R.id.tradeBuyFragment, false)
            }
            TradeType.SELL -> {
                popBackStack(R.id.tradeSellFragment, false)
            }
            TradeType.SWAP -> {
                popBackStack(R.id.tradeSwapFragment, false)
            }
            else -> {}
        }
    }

    override fun onCustomBackPresses(): Boolean {
        returnToTradeScreen()
        // Returning true marks the back press as handled, so the default back navigation does not
        // also run.
        return true
    }
}
