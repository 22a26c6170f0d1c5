package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.WalletBalances
import com.valvirio.android.WalletFilter

/**
 * View model that shares wallet events between its subscribers
 */
open class SuperWalletEventViewModel : BaseApiViewModel() {

    // Event fiat currency change
    val mFiatCurrency = MutableLiveData<String>()

    // Latest user wallet balances
    val mUserWalletBalances = SingleEventLiveData<WalletBalances>()

    // Wallet filter, exposed as read-only live data
    val mWalletFilter: LiveData<WalletFilter>
        get() = _WalletFilter
    /**
     * Only notifyFilterWalletBoard writes this, so subscribers can't change the filter.
     */
    private val _WalletFilter = MutableLiveData<WalletFilter>()

    // Whether the super wallet has been fetched
    val mFetchedSupperWallet = SingleEventLiveData<Boolean>()

    /**
     * Trimmed search text used for filtering.
     */
    val mFilterByString = SingleEventLiveData<String>()

    /**
     * Latest notified wallet data.
     */
    val mWalletData = SingleEventLiveData<CurrencyInfo>()

    // Mask state
    val mHasMask = SingleEventLiveData<Boolean>()

    /**
     * For example, "  btc " is posted as "btc".
     */
    fun notifyFilterByString(string: String) {
        this.mFilterByString.postValue(string.trim())
    }

    fun notifyFilterWalletBoard(walletFilter: WalletFilter) {
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, only the last one is delivered.
        this._WalletFilter.postValue(walletFilter)
    }

    fun notifySwitchFiatCurrency(fiat: String) {
        // Uses postValue, so the observers receive the new currency on the main thread.
        mFiatCurrency.postValue(fiat)
    }

    fun notifyUserWalletBalances(userWalletBalances: WalletBalances) {
        this.mUserWalletBalances.postValue(userWalletBalances)
    }

    fun notifyWalletData(walletData: CurrencyInfo) {
        mWalletData.postValue(walletData)
    }

    fun notifyFetchedSupperWallet(hasFetched: Boolean) {
        mFetchedSupperWallet.postValue(hasFetched)
    }

    fun notifyMaskChanged(masked: Boolean) {
        mHasMask.postValue(masked)
    }
}
