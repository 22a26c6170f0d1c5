/*
 * Shows the subscription failure message, taken from the "earn_subscribe_failed_msg" argument or
 * the generic fail string. One button returns to the wallet tab, and the other pops back to the
 * subscribe screen so the user can try again.
 */
package com.valvirio.android.earn.ui.subscribe

import android.content.Context
import com.valvirio.R as appR
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnFailedBinding
import com.valvirio.android.onClick
import com.valvirio.earn.R

class EarnFailedFragment : BaseBindingFragment<EarnFailedBinding>() {
    /**
     * The fallback applies when there are no arguments or the key is absent.
     */
    private val failedMessage by lazy { arguments?.getString("earn_subscribe_failed_msg") ?: getString(appR.string.fail) }

    override val layoutResourceId get() = R.layout.fragment_earn_failed

    override fun setupViewModel() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.inject()
    }

    override fun onViewBindingCreated() {
        binding.setErrorMessage(failedMessage)
        binding.btnBackToWallet.onClick {
            customBackNewBottomNav(bottomNavMenuId = "ITEM_WALLET")
        }
        binding.btTryAgain.onClick {
            // With inclusive false, earnSubscribeFragment stays on the stack and becomes the
            // visible screen.
            popBackStack(id = appR.id.earnSubscribeFragment, inclusive = false)
        }
        binding.txtPolicy.setTextViewHTML(getString(appR.string.general_valvirio_internal_support), getString(appR.string.earn_text_subscribed_failed_msg, ""))

    }
}
