/*
 * Shows a failed redemption screen with a message taken from the arguments, or a generic failure
 * string. One button selects the redemption tab in the earn history and opens that graph. The
 * other button returns to the fixed portfolio screen.
 */
package com.valvirio.android.earn.ui.portfolio

import android.content.Context
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnHistoryPrefs
import com.valvirio.android.FragmentEarnPortfolioFixedRedeemFailedBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.onClick
import com.valvirio.earn.R as EarnR

class EarnPortfolioFixedRedeemFailedFragment : BaseBindingFragment<FragmentEarnPortfolioFixedRedeemFailedBinding>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.init()
    }


    /**
     * Read first in onViewBindingCreated; if the arguments are null or the key is missing, it uses
     * R.string.fail.
     */
    private val failedMessage by lazy {
        arguments?.getString("earn_subscribe_failed_msg") ?: getString(
            R.string.fail
        )
    }

    override val layoutResourceId get(): Int = EarnR.layout.fragment_earn_portfolio_fixed_redeem_failed

    override fun onViewBindingCreated() {
        binding.apply {
            swap(failedMessage)
            btnBackToWallet.onClick {
                // The tab is stored before navigating so that the history screen opens on
                // redemptions.
                EarnHistoryPrefs.setSelectedTab("redemption")
                AppNavigator.navigate(this@EarnPortfolioFixedRedeemFailedFragment, R.id.earn_history_graph,
                bundleOf(),
                    R.id.newMainFragment)
            }
            btTryAgain.onClick {
                // With inclusive false, the portfolio destination stays on the stack and is shown
                // again.
                popBackStack(R.id.earnPortfolioFixed, false)
            }

            txtPolicy.setTextViewHTML(getString(R.string.general_valvirio_internal_support),  getString(R.string.earn_text_subscribed_failed_msg, ""))
        }

    }

    /**
     * Left empty because this screen binds no view model.
     */
    override fun setupViewModel() {
    }
}
