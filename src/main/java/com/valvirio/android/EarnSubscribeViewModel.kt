package com.valvirio.android

import androidx.databinding.ObservableField
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Subscribing to an Earn product: the product group with its durations, the wallet balances the
 * amount is checked against, the interest the amount is expected to earn, and the subscription.
 */
class EarnSubscribeViewModel(
    private val repository: EarnRepository,
    private val balanceRepository: BalanceRepository,
) : SuperWalletEventViewModel() {
    val groupResponse = SingleEventLiveData<EarnProduct>()
    val subscribeResult = SingleEventLiveData<EarnSubscriptionResponse>()
    /** An amount to put in the field (the field's own edits go to [amountText]). */
    val amount = SingleEventLiveData<String>()
    val expectedInterest = SingleEventLiveData<String>()
    val amountText = ObservableField<String>()
    val decimalPlaces = ObservableField<Int>()
    /** The duration the user confirmed, kept for when the screen comes back. */
    val selectedDurationId = ObservableField<String>()
    val availableBalanceLabel = ObservableField<String>()

    /** Loads the product group and the balances valued in [fiat]. */
    fun fetchEarnProducts(groupId: String, fiat: String) {
        executeAPI { repository.getProductByGroupId(groupId) }
            .onSuccess { _, data -> data?.let { groupResponse.value = it } }
            .hasShowLoading()
            .execute()
        executeAPI { balanceRepository.getBalances(fiat) }
            .onSuccess { _, data -> data?.let { mUserWalletBalances.value = it } }
            .execute()
    }

    fun setAmountText(text: String) = amountText.set(text)

    /**
     * Interest of [amount] over the whole term of [duration]: amount × APY × days / 365, cut to the
     * coin's places; it is kept on the duration for the subscription's summary.
     */
    fun calculateExpectedInterest(amount: BigDecimal, duration: EarnProductDuration?) {
        val rate = duration?.interest?.rate ?: BigDecimal.ZERO
        val days = duration?.duration?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val places = duration?.currencyConfig?.decimalPlaces ?: 8
        val interest = amount.multiply(rate).multiply(days).divide(BigDecimal(365), places, RoundingMode.DOWN)
        duration?.expectedInterest = EarnExpectedInterest(interest)
        expectedInterest.value = interest.stripTrailingZeros().toPlainString()
    }

    fun subscribe(request: EarnSubscriptionRequest) {
        executeAPI { repository.subscribe(request) }
            .onSuccess { _, data -> data?.let { subscribeResult.value = it } }
            .execute()
    }
}
