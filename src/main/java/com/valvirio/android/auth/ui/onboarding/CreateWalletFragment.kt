package com.valvirio.android.auth.ui.onboarding

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticProperties
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentCreateWalletBinding
import com.valvirio.android.NumberParser
import com.valvirio.android.argument
import com.valvirio.android.onClick
import com.valvirio.android.show
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign-up: email, password and an optional referral code (checked before the account is made); a
 * sign-up campaign code from a deep link is checked and shown, and sent with the sign-up. Once the
 * account exists the user goes on to sign in.
 */
class CreateWalletFragment : BaseBindingFragment<FragmentCreateWalletBinding>() {

    private val viewModel: CreateWalletViewModel by viewModel()

    override val layoutResourceId: Int = com.valvirio.auth.R.layout.fragment_create_wallet

    override val isShowUnlockScreen: Boolean = false

    private val campaignCode by argument<String?>(CAMPAIGN_CODE) { null }

    private val affiliateCode by argument<String?>(AFFILIATE_CODE) { null }

    override fun onViewBindingCreated() {
        with(binding) {
            affiliateCode?.let { etReferralCode.setText(it) }
            btnBack.onClick { popBackStack() }
            txtSignIn.onClick { openSignIn() }
            btnCreateWallet.onClick {
                if (validateForm()) {
                    viewModel.signUp(email(), etPassword.text.toString(), etReferralCode.text.toString().trim())
                }
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        campaignCode?.let { viewModel.loadCampaign(it) }
        viewModel.campaign.observe(viewLifecycleOwner) {
            binding.tvCampaign.text = getString(R.string.sign_up_campaign, it.name ?: it.code)
            binding.tvCampaign.show()
        }
        viewModel.referralCodeInvalid.observeEvent(viewLifecycleOwner) {
            binding.tilReferralCode.error = getString(R.string.referral_code_invalid)
        }
        viewModel.signedUp.observeEvent(viewLifecycleOwner) {
            screenEventViewModel.showMessage(getString(R.string.sign_up_success))
            openSignIn()
        }
    }

    private fun email() = binding.etEmail.text.toString().trim().lowercase()

    private fun validateForm(): Boolean = with(binding) {
        tilEmail.error = when {
            email().isEmpty() -> getString(R.string.general_text_required_field)
            !NumberParser.isValidEmail(email()) -> getString(R.string.sign_up_email_not_valid)
            else -> null
        }
        tilPassword.error = if (etPassword.text.toString().length < 8) getString(R.string.sign_up_password_too_short) else null
        tilReferralCode.error = null
        tilEmail.error == null && tilPassword.error == null
    }

    private fun openSignIn() {
        AppNavigator.navigate(this, R.id.signInFragment, popUpTo = R.id.coverFragment)
    }

    companion object {
        private const val CAMPAIGN_CODE = "CAMPAIGN_CODE"
        private const val AFFILIATE_CODE = "AFFILIATE_CODE"

        /** Arguments of a sign-up from a campaign link; [analyticProperties] were tracked by the cover screen. */
        fun forSignUpCampaign(code: String, analyticProperties: AnalyticProperties?): Bundle = bundleOf(CAMPAIGN_CODE to code)

        /** Arguments of a sign-up from an affiliate link: the code goes into the referral field. */
        fun forAffiliation(code: String, analyticProperties: AnalyticProperties?): Bundle = bundleOf(AFFILIATE_CODE to code)
    }
}
