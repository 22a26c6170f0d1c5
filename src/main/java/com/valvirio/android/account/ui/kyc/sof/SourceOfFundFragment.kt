/*
 * Shows the source-of-funds KYC screen by asking the KYC view model for the income status and then
 * swapping a child step fragment into its container. The swap follows each current-user state it
 * observes. The user's income verification status picks either a blank step or an income step, and
 * the bundle arguments tell that step what to show. Each swap goes on the child back stack, so the
 * back arrow pops the whole screen, not a single step.
 */
package com.valvirio.android.account.ui.kyc.sof

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valvirio.account.R
import com.valvirio.android.BaseKycFragment
import com.valvirio.android.BlankStepFragment
import com.valvirio.android.CurrentUserState
import com.valvirio.android.IncomeStepFragment
import com.valvirio.android.SourceOfFundBinding
import com.valvirio.android.account.ui.kyc.base.KYCType
import com.valvirio.android.data.remote.response.kyc.KYCIncomeVerificationStatus
import com.valvirio.android.onClick

class SourceOfFundFragment : BaseKycFragment<SourceOfFundBinding>() {

    override val layoutResourceId = R.layout.activity_source_of_fund

    override var skipSetupStatusBar: Boolean = false
    override var isLightStatusBars: Boolean = false

    override fun onViewBindingCreated() {
        binding.llBack.onClick {
            popBackStack()
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(kycViewModel)
        requestIncomeStatus()
        kycViewModel.requestKycStatus(KYCType.INCOME)
        // Every emission, including a repeated one, runs another navigation and pushes another
        // child transaction.
        kycViewModel.currentUserState.observe(viewLifecycleOwner) {
            navigateByStatus(it)
        }
    }

    private fun requestIncomeStatus() {
        kycViewModel.requestKycStatus(KYCType.INCOME)
    }

    private fun navigateByStatus(response: CurrentUserState) {
        // Statuses not listed below leave whatever child step is already shown in place.
        when (response.user.incomeVerificationStatus) {
            KYCIncomeVerificationStatus.REQUEST, KYCIncomeVerificationStatus.RE_REQUEST -> {
                // Both arguments are "blank", so step_type and TYPE carry the same value for this
                // step.
                showStep(BlankStepFragment(), "blank", "blank")
            }
            KYCIncomeVerificationStatus.SUBMITTED, KYCIncomeVerificationStatus.SUBMITTED_REQUIRE -> {
                showStep(IncomeStepFragment(), "income", "processing")
            }
            KYCIncomeVerificationStatus.REJECTED, KYCIncomeVerificationStatus.REJECTED_REQUIRE -> {
                showStep(IncomeStepFragment(), "income", "rejected")
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The arguments are attached before the transaction is committed, so the step finds them once
     * it is added. The keys "step_type" and "TYPE" must match what the step fragments read.
     */
    private fun showStep(destination: Fragment, stepType: String, type: String) {
        val bundle = Bundle()
        bundle.putString("step_type", stepType)
        bundle.putString("TYPE", type)
        destination.arguments = bundle
        replaceStepFragment(destination)
    }

    private fun replaceStepFragment(fragment: Fragment) {
        // A newly constructed fragment has no tag yet, so it is added without one. Each commit is
        // asynchronous, and addToBackStack lets the child manager pop back to the previous step.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container_sof,
                fragment,
                fragment.tag
            )
            .addToBackStack(null)
            .commit()
    }
}
