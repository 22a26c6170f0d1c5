/*
 * Fills the KYC banner's icon, title, description and action button from the current step and
 * status. It then binds the button to a KycActionClickHandler for that step. Some branches call
 * fragment.defaultKycStateBannerValue() instead of setting text here, so what they show depends on
 * that fragment method. The updater keeps no state of its own beyond the views and the fragment.
 * Each call sets the fields again and registers a new onClick bound to the step passed in.
 */
package com.valvirio.android.wallet.ui.dashboard

import com.valvirio.android.KycBannerViews
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.wallet.R
import com.valvirio.R as CoreR

class KycBannerUpdater(
    private val views: KycBannerViews,
    private val fragment: WalletFragmentK
) : (KYCStep, VerificationStatus) -> Unit {

    /**
     * Delegates, so the updater can be passed wherever a (KYCStep, VerificationStatus) -> Unit
     * callback is expected.
     */
    override fun invoke(step: KYCStep, status: VerificationStatus) {
        updateBanner(step, status)
    }

    fun updateBanner(step: KYCStep, status: VerificationStatus) {
        when (step) {
            // The icon is set before the default call and the label after it, so this label holds
            // over any label that call may set.
            KYCStep.PHONE_NUMBER -> {
                views.icon.setImageResource(R.drawable.ic_kyc_state_generic)
                fragment.defaultKycStateBannerValue()
                views.actionButton.apply {
                    text = fragment.getString(CoreR.string.kyc_cta_start_verification)
                    show()
                }
            }

            KYCStep.IDENTITY -> {
                views.icon.setImageResource(R.drawable.ic_kyc_state_id)

                // Only SUBMITTED gets identity-specific title, description and button text. Every
                // other status falls back to the fragment's defaults. The ID icon applies in both
                // cases.
                when (status) {
                    VerificationStatus.SUBMITTED -> {
                        views.title.text =
                            fragment.getString(CoreR.string.kyc_banner_text_title_identity_submitted)
                        views.description.text =
                            fragment.getString(CoreR.string.kyc_banner_text_desc_identity_submitted)
                        views.actionButton.text = fragment.getString(CoreR.string.kyc_banner_btn_identity_submitted)
                    }

                    else -> {
                        fragment.defaultKycStateBannerValue()
                    }
                }

                // This runs after the status branch, so the button shows whichever status arrived.
                views.actionButton.show()
            }

            // Unlike PHONE_NUMBER, the icon is set after the default call, so this generic icon
            // holds even if that call sets one.
            KYCStep.QUESTIONNAIRE -> {
                fragment.defaultKycStateBannerValue()
                views.icon.setImageResource(R.drawable.ic_kyc_state_generic)
                views.actionButton.show()
            }

            KYCStep.ADDRESS -> {
                views.icon.setImageResource(R.drawable.ic_kyc_state_poa)

                // This follows the same pattern as IDENTITY: SUBMITTED gets address-specific copy,
                // and any other status uses the fragment's defaults.
                when (status) {
                    VerificationStatus.SUBMITTED -> {
                        views.actionButton.text = fragment.getString(CoreR.string.kyc_banner_btn_address_submitted)
                        views.title.text = fragment.getString(CoreR.string.kyc_banner_text_title_address_submitted)
                        views.description.text =
                            fragment.getString(CoreR.string.kyc_banner_text_desc_address_submitted)
                    }

                    else -> {
                        fragment.defaultKycStateBannerValue()
                    }
                }

                views.actionButton.show()
            }

            // PROCESSING hides the button and leaves its label as it was, so the click binding
            // made at the end has no visible target until a later call shows the button.
            KYCStep.PROCESSING -> {
                views.title.text = fragment.getString(CoreR.string.kyc_banner_text_title_processing)
                views.description.text =
                    fragment.getString(CoreR.string.kyc_banner_text_desc_processing)
                views.icon.setImageResource(R.drawable.ic_kyc_state_progressing)
                views.actionButton.hide()
            }

            // Tapping this button leads KycActionClickHandler to show the rejection dialog.
            KYCStep.REJECTED -> {
                views.title.text = fragment.getString(CoreR.string.kyc_banner_text_title_rejected)
                views.description.text =
                    fragment.getString(CoreR.string.kyc_banner_text_desc_rejected)
                views.icon.setImageResource(R.drawable.ic_kyc_state_rejected)
                views.actionButton.apply {
                    text = fragment.getString(CoreR.string.kyc_banner_btn_rejected)
                    show()
                }
            }

            else -> {
                views.title.text = fragment.getString(CoreR.string.kyc_banner_text_title_generic)
                views.description.text =
                    fragment.getString(CoreR.string.kyc_banner_text_desc_generic)
                views.icon.setImageResource(R.drawable.ic_kyc_state_generic)
                views.actionButton.apply {
                    text = fragment.getString(CoreR.string.kyc_cta_start_verification)
                    show()
                }
            }
        }

        // This runs after every branch. The lambda builds a new handler on each tap, so it reads
        // the fragment's activity at tap time.
        views.actionButton.onClick { KycActionClickHandler(step, fragment)() }
    }
}
