/*
 * Shows the outcome of a withdrawal from the WithdrawProcessingState passed under the "DATA"
 * argument. The state is bound into the layout, tapping the hash copies it, and the buttons either
 * return to the wallet or report a cancellation and go back.
 */
package com.valvirio.android.wallet.ui.withdraw.confirm

import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DecimalUtils
import com.valvirio.android.SendCoinResultBinding
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.onClick
import com.valvirio.wallet.R

class SendCoinResultFragment : BaseBindingFragment<SendCoinResultBinding>() {

    override val layoutResourceId: Int = R.layout.fragment_send_coin_result

    /**
     * Read once on first use; null when there are no arguments or no parcel under "DATA".
     */
    private val resultData: WithdrawProcessingState? by lazy { arguments?.getParcelable<WithdrawProcessingState>("DATA") }

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    override fun onViewBindingCreated() {
        binding.apply {
            resultData = this@SendCoinResultFragment.resultData

            txtTransactionHashValue.onClick {
                // Copies an empty string when the state or hash is missing; nothing is copied
                // while the fragment has no context.
                context?.run { DecimalUtils.copyToClipboard(this, this@SendCoinResultFragment.resultData?.txHash() ?: "") }
            }

            btnBackOrTryAgain.onClick {
                // Only a true isSuccess() goes to the wallet; false and a missing state both set
                // the cancel result before popping this screen.
                when (this@SendCoinResultFragment.resultData?.isSuccess()) {
                    true -> dispatchScreenEvent()
                    else -> {
                        setNavigationResult("TRIGGER_RENEW_UI_CANCELLED", true)
                        popBackStack()
                    }
                }
            }

            btnBackToWallet.onClick {
                dispatchScreenEvent()
            }
        }
    }

    override fun setupViewModel() {

    }

    private fun dispatchScreenEvent() {
        screenEventViewModel.backToWallet()
    }
}
