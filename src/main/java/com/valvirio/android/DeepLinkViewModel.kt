package com.valvirio.android

/** The deep-link station's view model: loads the signed-in user's info (`users/info`) that the links wait for. */
class DeepLinkViewModel(private val walletRepository: WalletRepository) : BaseViewModel2() {
    val mUserInfoLiveData = LiveData2<UserInfo>()

    init {
        executeAPI { walletRepository.getUserInfo() }
            .onSuccess { _, data -> mUserInfoLiveData.value = data }
            .execute()
    }
}
