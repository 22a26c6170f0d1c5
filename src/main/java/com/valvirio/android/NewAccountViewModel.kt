package com.valvirio.android

import androidx.lifecycle.LiveData

/** The account tab: the user's info and KYC state, fetched each time the tab shows. */
class NewAccountViewModel(private val repository: WalletRepository) : BaseApiViewModel() {
    private val userInfo = SingleEventLiveData<UserInfo?>()
    private val kycState = SingleEventLiveData<CurrentUserState?>()
    /** The support site's address for the mobile app, once known. */
    val mFetchedMobileDomainUrl = SingleEventLiveData<String>()

    fun getUserInfo(): LiveData<UserInfo?> = userInfo
    fun getKycState(): LiveData<CurrentUserState?> = kycState

    fun fetchData() {
        executeAPI { repository.getUserInfo() }.onSuccess { _, data -> userInfo.value = data }.execute()
        executeAPI { repository.getKycStatus() }.onSuccess { _, data -> kycState.value = data }.execute()
    }

    fun onScreenResumed() = fetchData()
}

/** Account information: the user's info, and the unblocking of their email. */
class AccountInformationViewModel(
    private val repository: WalletRepository,
    private val service: com.valvirio.android.data.remote.service.WalletService,
) : BaseApiViewModel() {
    val userInfo = SingleEventLiveData<UserInfo?>()

    fun fetchUserInfo() {
        executeAPI { repository.getUserInfo() }.onSuccess { _, data -> userInfo.value = data }.execute()
    }

    fun unblockEmail() {
        executeAPI { repository.executeAPI { service.requestUnblockEmail() } }.onSuccess { _, _ -> fetchUserInfo() }.execute()
    }
}
