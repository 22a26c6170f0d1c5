package com.valvirio.android

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/** The fixed portfolio: the user's active subscriptions, page by page, and their totals in the user's fiat. */
class EarnPortfolioFixedViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val portfolioData = SingleEventLiveData<PortfolioData>()
    val summary = ObservableField<PortfolioSummary>()
    /** The fiat the totals are shown in until the summary names its own. */
    var fiatCurrency = "SGD"
        private set

    fun setFiatCurrency(currency: String) {
        fiatCurrency = currency
    }

    fun fetchPortfolio(page: Int) {
        executeAPI { repository.getFixedPortfolios(page) }
            .onSuccess { _, data -> data?.let { portfolioData.value = it } }
            .execute()
        executeAPI { repository.getPortfolioSummary() }
            .onSuccess { _, data -> data?.let { summary.set(it) } }
            .execute()
    }
}

/** A subscription of the fixed portfolio: the cut-off notice shown above its redeem button. */
class EarnPortfolioFixedDetailViewModel : BaseApiViewModel() {
    val cutOffTimeTitle = MutableLiveData<String>()
    val cutOffTimeContent = MutableLiveData<String>()
}

/** Redeeming a subscription early, and how it went. */
class RedeemProcessingViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val result = SingleEventLiveData<RedeemPortfolioResponse>()
    private val statusNote = ObservableField<String>()

    fun statusNote(): ObservableField<String> = statusNote

    fun submit(subscriptionId: String) {
        executeAPI { repository.redeem(subscriptionId) }
            .onSuccess { _, data -> data?.let { result.value = it } }
            .execute()
    }
}
