package com.valvirio.android

/** The signed-in user's info and their PDPA consent (`users/info`, `users/pdpa_consent`). */
class UserInfoViewModel(private val walletRepository: WalletRepository) : BaseApiViewModel() {
    val mUserInfoLiveData = SingleEventLiveData<UserInfo>()
    val mConsentLiveData = SingleEventLiveData<PDPAConsentResponse>()

    fun getUserInfo() {
        executeAPI { walletRepository.getUserInfo() }
            .onSuccess { _, data -> mUserInfoLiveData.value = data }
            .execute()
    }

    fun updateConsent(event: ConsentUpdateEvent) {
        executeAPI { walletRepository.confirmPDPAConsent(event) }
            .onSuccess { _, data -> mConsentLiveData.value = data }
            .execute()
    }

    /** Sends a change of the consent switches. */
    fun emit(event: ConsentUpdateEvent) = updateConsent(event)
}
