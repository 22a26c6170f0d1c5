/*
 * Shows the result of a redeem request that arrives in the arguments under "DATA". The amount and
 * currency are highlighted inside the request text, and a note is shown for an early redemption.
 * Buttons lead to the earn history, after setting EarnHistoryPrefs.source to "redemption", or back
 * to the wallet. setupViewModel reads the response field that onViewBindingCreated fills, so it
 * sees a value only if it runs after that method.
 */
package com.valvirio.android.earn.ui.portfolio

import android.content.Context
import androidx.core.os.bundleOf
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnHistoryPrefs
import com.valvirio.android.EarnRedeemSuccessBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.RedeemPortfolioResponse
import com.valvirio.android.RedeemProcessingViewModel
import com.valvirio.android.highlightAmount
import com.valvirio.android.onClick
import com.valvirio.earn.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnPortfolioFixedRedeemSuccessFragment : BaseBindingFragment<EarnRedeemSuccessBinding>() {

    private var response: RedeemPortfolioResponse? = null

    private val viewModel: RedeemProcessingViewModel by viewModel()

    override val layoutResourceId get() = R.layout.fragment_earn_portfolio_fixed_redeem_success

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        binding.apply {
            // If the argument is missing, response stays null: the request text is left unchanged
            // and the status note becomes empty.
            this@EarnPortfolioFixedRedeemSuccessFragment.response = arguments?.getParcelable("DATA")

            btnViewHistory.onClick {
                EarnHistoryPrefs.source = "redemption"

                AppNavigator.navigate(
                    this@EarnPortfolioFixedRedeemSuccessFragment,
                    com.valvirio.R.id.earn_history_graph,
                    bundleOf(),
                    com.valvirio.R.id.newMainFragment
                )
            }

            btnBackToWallet.onClick {
                screenEventViewModel.trackEvent("click")
                screenEventViewModel.backToWallet()
            }

            this@EarnPortfolioFixedRedeemSuccessFragment.response?.let { res ->
                val request = getString(R.string.earn_text_request_to_redeem, "${res.amount} ${res.currency}")
                requestText.text = request.highlightAmount("${res.amount} ${res.currency}")
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)

        binding.apply {
            // Inside apply, the bare name refers to the binding's variable, so the fragment's
            // field has to be named explicitly.
            response = this@EarnPortfolioFixedRedeemSuccessFragment.response
            this.viewModel = this@EarnPortfolioFixedRedeemSuccessFragment.viewModel
        }

        // Only "EARLY" produces a note; any other status, including null, sets the note to an
        // empty string.
        val status = when (response?.status) {
            "EARLY" -> getString(R.string.earn_text_early)
            else -> ""
        }

        viewModel.statusNote().set(status)
    }
}
