/*
 * Handles a tap on the KYC banner button for one fixed step: a rejected step shows the rejection
 * dialog, and every other step opens the home screen.
 */
package com.valvirio.android.wallet.ui.dashboard

import com.valvirio.android.RejectionDialogs
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.mvvm.view.activities.CHMainActivity

class KycActionClickHandler(
    private val step: KYCStep,
    private val fragment: WalletFragmentK
) : () -> Unit {

    override fun invoke() {
        handleClick()
    }

    fun handleClick() {
        when (step) {
            // The else branch uses a safe cast, so the tap does nothing when the host is not
            // CHMainActivity.
            KYCStep.REJECTED -> RejectionDialogs.builder.show(fragment.requireActivity())
            else -> (fragment.activity as? CHMainActivity)?.openHomeFragment()
        }
    }
}
