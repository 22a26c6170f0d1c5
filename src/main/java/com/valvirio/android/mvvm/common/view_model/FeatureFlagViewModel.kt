/*
 * Fetches feature flags and announcements through two injected sources and exposes each result
 * through LiveData. Both methods build a request with executeAPI, attach a success handler that
 * drops null bodies, and start it with execute().
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CryptoRepository
import com.valvirio.android.CurrencyRules
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.FeatureFlagService
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.mvvm.common.enums.TransferCoin
import kotlinx.coroutines.Job

class FeatureFlagViewModel(private val service: FeatureFlagService, private val cryptoRepo: CryptoRepository) : BaseApiViewModel() {

    val mGetFlagLiveData = SingleEventLiveData<FeatureFlagResponse>()
    val mAnnouncement = MutableLiveData<AnnouncementResponse>()

    /**
     * Returns the started Job so the caller can cancel it; the announcement is requested with
     * TransferCoin.HIGH_RISK.type as the second argument.
     */
    fun getAnnouncement(cryptoName : String): Job =
            executeAPI {
                cryptoRepo.getAnnouncement(
                    cryptoName, TransferCoin.HIGH_RISK.type
                )
            }
                    .onSuccess { _, t ->
                        t?.let {
                            // postValue hands the update to the main thread later, so this works
                            // whichever thread runs the callback.
                            mAnnouncement.postValue(it)
                        }
                    }.execute()

    fun getFlag(currency: String) {
        executeAPI {
            service.getFlag(currency)
        }
                .onSuccess { _, t ->
                    if (t != null) {
                        // The flags are saved before the LiveData is set, so observers notified by
                        // the next line run after the save has happened.
                        CurrencyRules.save(t)
                        mGetFlagLiveData.value = t
                    }
                }
                .hasShowLoading()
                .execute()
    }
}
