package com.valvirio.android

/**
 * The deep-link station's view model: loads the signed-in user's info (`users/info`) that the links wait for.
 * In the satoshi test's graph it keeps the transaction the test was opened for and where it was opened from.
 */
class DeepLinkViewModel(private val walletRepository: WalletRepository) : BaseApiViewModel() {
    val mUserInfoLiveData = SingleEventLiveData<UserInfo>()

    /** The wallet transaction the satoshi test verifies (its id, which the wallet history opens). */
    var transactionId: String? = null
        private set

    /** The screen the satoshi test was opened from (e.g. FROM_REFUND, FROM_RECEIVE). */
    var source: String? = null
        private set

    val walletCode: String? get() = transactionId

    init {
        executeAPI { walletRepository.getUserInfo() }
            .onSuccess { _, data -> mUserInfoLiveData.value = data }
            .execute()
    }

    fun updateTransactionIdFromDeepLink(transactionId: String?, fromKey: String?) {
        this.transactionId = transactionId
        source = fromKey
    }
}
