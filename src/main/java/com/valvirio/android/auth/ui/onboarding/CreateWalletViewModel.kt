/*
 * Signs the user up at the exchange. loadCampaign stores the campaign code only once the exchange
 * returns campaign info for it, so signUp sends only a confirmed code. signUp registers at once
 * when the referral code is empty, or checks the code first and registers only if it is valid.
 * register fires signedUp with the exchange's reply.
 */
package com.valvirio.android.auth.ui.onboarding

import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CampaignInfo
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.SignUpRequest
import com.valvirio.android.SignUpResponse
import com.valvirio.android.repository.repo.ValvirioAuthRepository

/** Sign-up at the exchange, with its campaign and referral-code checks. */
class CreateWalletViewModel(private val authRepository: ValvirioAuthRepository) : BaseApiViewModel() {
    val campaign = SingleEventLiveData<CampaignInfo>()
    val referralCodeInvalid = SingleEventLiveData<Unit>()
    val signedUp = SingleEventLiveData<SignUpResponse?>()

    /** The campaign code, once the exchange has confirmed it. */
    private var campaignCode: String? = null

    fun loadCampaign(code: String) {
        executeAPI { authRepository.validateCampaignCode(code) }
            .onSuccess { _, info ->
                info?.let {
                    // If signUp runs before this reply arrives, campaignCode is still null and the
                    // sign-up goes without it.
                    campaignCode = code
                    campaign.value = it
                }
            }
            .execute()
    }

    /** Signs up; a typed referral code is checked first, and an unknown one stops the sign-up. */
    fun signUp(email: String, password: String, referralCode: String) {
        // An empty code skips the check. The calling screen trims the field before passing it.
        if (referralCode.isEmpty()) {
            register(SignUpRequest(email, password, campaignCode = campaignCode))
            return
        }
        executeAPI { authRepository.validateReferralCode(referralCode) }
            .onSuccess { _, result ->
                if (result?.valid == true) {
                    register(SignUpRequest(email, password, referralCode = referralCode, campaignCode = campaignCode))
                } else {
                    referralCodeInvalid.value = Unit
                }
            }
            .hasShowLoading()
            .execute()
    }

    private fun register(request: SignUpRequest) {
        // signedUp fires even when the reply body is null.
        executeAPI { authRepository.signUp(request) }
            .onSuccess { _, response -> signedUp.value = response }
            .hasShowLoading()
            .execute()
    }
}
