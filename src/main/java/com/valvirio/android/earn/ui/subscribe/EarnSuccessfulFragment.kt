/*
 * Shows the confirmation screen after a subscription, using the response and the subscribe info
 * passed as arguments. The fragment builds an earn ID label from the response's friendly ID and
 * binds it with both arguments into the layout. Both buttons on the screen navigate back through
 * the shared screen event view model.
 */
package com.valvirio.android.earn.ui.subscribe

import android.content.Context
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnSubscribeInfo
import com.valvirio.android.EarnSubscriptionResponse
import com.valvirio.android.FragmentEarnSuccessfulBinding
import com.valvirio.android.ObservableData
import com.valvirio.android.onClick

class EarnSuccessfulFragment : BaseBindingFragment<FragmentEarnSuccessfulBinding>() {
    private val successArgs by lazy { arguments?.getParcelable<EarnSubscriptionResponse>("earn_subscribe_success") }
    private val subscribeArgs by lazy { arguments?.getParcelable<EarnSubscribeInfo>("earn_subscribe") }

    private val earnIdText = ObservableData<String>()

    override val layoutResourceId get() = com.valvirio.earn.R.layout.fragment_earn_successful

    override fun setupViewModel() {
        // If the response or its friendly ID is missing, the string template puts the text "null"
        // after the label.
        earnIdText.set("${getString(R.string.earn_text_earn_id)}: ${successArgs?.data?.friendlyId}")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        binding.successArgs = successArgs
        binding.subscribeArgs = subscribeArgs
        binding.earnId = earnIdText
        // Both buttons take the same action; neither one sends the user to a separate wallet
        // screen.
        binding.btnBackEarn.onClick {
            screenEventViewModel.navigateBack()
        }
        binding.btnBackToWallet.onClick {
            screenEventViewModel.navigateBack()
        }
    }
}
