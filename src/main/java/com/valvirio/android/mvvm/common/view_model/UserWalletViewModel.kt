/*
 * Fetches wallet data through two repositories and publishes each successful result to its own
 * single-event holder for observers. Supported currencies are first cached in CoinRepository
 * together with the flag for the user's currency, then published. Balances are published unchanged
 * for the requested fiat code.
 */
package com.valvirio.android.mvvm.common.view_model

import com.valvirio.android.ApiMessage
import com.valvirio.android.AppContainer
import com.valvirio.android.BalanceRepository
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.FlagResolver
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.SupportedCurrencies
import com.valvirio.android.WalletBalances
import com.valvirio.android.WalletRepository

class UserWalletViewModel(
                                                     private val repository: BalanceRepository,
                                                     private val repoWallet:WalletRepository
) : BaseApiViewModel() {

    val userWalletBalances : SingleEventLiveData<WalletBalances> = SingleEventLiveData()
    val mEmptyResponse : SingleEventLiveData<ApiMessage> = SingleEventLiveData()
    val mSupportedCurrency : SingleEventLiveData<SupportedCurrencies> = SingleEventLiveData()

    fun getSupportedCurrencies(){
        executeAPI{ repoWallet.getSupportedCurrencies()}
            .onSuccess { code, data ->
                if (data != null) {
                    // Falls back to "SGD" when no currency info or code is present, so the flag
                    // lookup always gets a code.
                    val myCurrencyCode  =  AppContainer.get().currencyInfo?.code ?: "SGD"
                    CoinRepository.get().store(data,FlagResolver.get().getFlag(myCurrencyCode))
                    mSupportedCurrency.postValue(data)
                }

            }
            .hasShowLoading()
            .execute()
    }

    fun getUserWalletBalances(fiat: String){
        // fiat goes straight into the request; unlike the currency call, hasShowLoading is not
        // chained here.
        executeAPI{ repository.getBalances(fiat)}
                .onSuccess{ code, data -> userWalletBalances.value = data}
                .execute()
    }


}
