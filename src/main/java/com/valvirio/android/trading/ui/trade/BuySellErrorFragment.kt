/*
 * Shows the error text from the "ERROR_MESSAGE" argument. On a back press or a tap on the go-back
 * button, it sends a true "TRIGGER_FINISH_COUNT_DOWN_TIMER" result to the previous screen and then
 * pops the back stack.
 */
package com.valvirio.android.trading.ui.trade

import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentBuySellErrorBinding
import com.valvirio.android.onClick

class BuySellErrorFragment: BaseBindingFragment<FragmentBuySellErrorBinding>() {
    override val layoutResourceId = R.layout.fragment_buy_sell_error

    companion object {}

    override fun setupViewModel() {

    }

    override fun onCustomBackPresses(): Boolean {
        setNavigationResult("TRIGGER_FINISH_COUNT_DOWN_TIMER", true)
        popBackStack()
        // Returning true marks the back press as handled.
        return true
    }

    override fun onViewBindingCreated() {
        binding.tvMessage.text = arguments?.getString("ERROR_MESSAGE")

        binding.goBackBtn.onClick {
            onCustomBackPresses()
        }
    }
}
