/*
 * Drives a recurring-order input screen. The host pushes the chosen base currency, counter
 * currency and counter list into the state flows, writes typed text into mInputAmount, and calls
 * getSpotPrice to fetch a quote. Combined flows turn these into LiveData for the price line, the
 * approximate base amount, min/max errors and focus styling. Decimal places for formatting come
 * from the current base and counter currencies, read at the moment each value is computed. Setting
 * the currencies before input or a price arrives therefore keeps the scales consistent.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseCurrency
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CounterCurrency
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.ObservableValue
import com.valvirio.android.PriceFormatter
import com.valvirio.android.SpotPrice
import com.valvirio.android.StringUtils
import com.valvirio.android.UserInfoUseCase
import com.valvirio.android.orZero
import com.valvirio.android.repository.repo.TradeRepository
import com.valvirio.android.toDecimal
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class RecurringOrdersViewModel(
    private val tradeRepository: TradeRepository,
    private val userInfoUseCase: UserInfoUseCase,
) : BaseApiViewModel() {
    /**
     * Set once at construction, so an observer gets a single init value.
     */
    val mViewModelInited = SingleEventLiveData<Unit>().apply {
        value = Unit
    }

    val mBaseCurrency = MutableStateFlow<BaseCurrency?>(null)
    val mCounterCurrency = MutableStateFlow<CounterCurrency?>(null)
    val mCounterCurrencies = MutableStateFlow<List<CounterCurrency>>(emptyList())

    // Keeps the selected counter currency if the base supports it, otherwise falls back to the base's first one.
    val mGetCounterCurrency: ObservableValue<CounterCurrency?> =
        combine(mBaseCurrency, mCounterCurrencies) { base, clist ->
            val selected =
                base?.counterCurrencyCodes?.firstOrNull { it == mCounterCurrency.value?.code }
            // mCounterCurrency is read here rather than combined, so changing the selection alone
            // does not re-emit. The value is recomputed only when the base or the counter list
            // changes.
            if (!selected.isNullOrEmpty()) {
                clist.firstOrNull {
                    StringUtils.isSameCode(
                        it.code,
                        selected
                    )
                }
            } else {
                // Example: base codes [USD, SGD] with no matching selection picks USD, then looks
                // it up in the list, giving null if the list lacks it.
                base?.counterCurrencyCodes?.firstOrNull()?.let { cc ->
                    clist.firstOrNull { StringUtils.isSameCode(it.code, cc) }
                }
            }
        }.asSingleLiveData()

    val mPairCurrency: LiveData<Pair<String, String>> =
        combine(mBaseCurrency, mCounterCurrency) { base, counter ->
            Pair(base?.code.orEmpty(), counter?.code.orEmpty())
        }.asLiveData()

    private val _priceEvent = MutableStateFlow<SpotPrice?>(null)
    /**
     * The price is passed through DecimalPercentFormatter as a plain string before it is placed
     * between the base and counter codes.
     */
    val mEstimatePriceUI: LiveData<String> = _priceEvent.map { data ->
        val unitPrice = data?.price?.toPlainString()?.let(DecimalPercentFormatter::format)
        "1 ${data?.baseCurrency} ≈ ${unitPrice.orEmpty()} ${data?.counterCurrency}"
    }.asLiveData()

    /**
     * A missing quote or a missing price becomes zero.
     */
    val mEstimatePriceValue: LiveData<BigDecimal> = _priceEvent.map { data ->
        (data?.price).orZero()
    }.asLiveData()

    val mCounterName: LiveData<String> = mCounterCurrency.map { counter ->
        val counterCode = counter?.code.orEmpty()
        counterCode
    }.asLiveData()

    val mMinCounter: LiveData<String> = mCounterCurrency.map { counter ->
        val counterCode = counter?.code.orEmpty()
        val min = PriceFormatter.formatAmount(
            counter?.minAmount.orZero().toPlainString(),
            counterCode,
            get_counterDecimal()
        )
        "$min $counterCode"
    }.asLiveData()

    /**
     * Only an exact "SGD" code gets "S$"; every other code, including an empty one, gets "$".
     */
    val mRecommendAmountUnitUI: LiveData<String> = mCounterName.map { name ->
        if (name.contentEquals("SGD")) "S$" else "$"
    }

    var mInputAmount = MutableStateFlow("")
    var mInputFocused = MutableStateFlow(false)
    val mInputAmountFormatted: LiveData<String> = mInputAmount.map { value ->
        PriceFormatter.formatInput(value, get_counterDecimal())
    }.asLiveData()

    val mApproxBasePrice: LiveData<String> =
        combine(_priceEvent, mInputAmount) { data, input ->
            val inputVal = toDecimal(input)
            val price = (data?.price).orZero()
            // Both checks use compareTo, so a zero with any scale counts as zero and division by
            // zero is avoided. Example: input 100 at price 25000 with 8 base decimals gives
            // 0.00400000, rounded down, before formatting.
            if (price.compareTo(BigDecimal.ZERO) != 0 && inputVal.compareTo(BigDecimal.ZERO) != 0) {
                val amountBaseCoin = PriceFormatter.formatPrice(
                    inputVal.divide(price, get_baseDecimal(), RoundingMode.DOWN)
                        .toPlainString()
                )
                "$amountBaseCoin ${data?.baseCurrency}"
            } else {
                ""
            }
        }.asLiveData()

    /**
     * True only while the field is focused and empty, so the highlight goes away once the user
     * types.
     */
    val isShouldShowFocusInputBG: LiveData<Boolean> =
        combine(
            mInputAmount,
            mInputFocused,
        ) { amount, isFocused ->
            isFocused && amount.isEmpty()
        }.asLiveData()

    var mInputAmountError: LiveData<Pair<Boolean, String>?> =
        combine(mInputAmount, mCounterCurrency) { input, counter ->
            val counterCode = counter?.code.orEmpty()
            val min = counter?.minAmount.orZero()
            val max = counter?.maxAmount.orZero()
            val value = toDecimal(input)

            // Empty input shows no error. Otherwise the first element is false below the minimum
            // and true above the maximum, and the second is that bound formatted with the counter
            // code. With no counter set, both bounds are zero, so any positive input exceeds the
            // maximum.
            if (input.isNotEmpty()) {
                if (value < min) {
                    val isTooLow = false
                    val minAmount = PriceFormatter.formatAmount(min.toPlainString(), counterCode, get_counterDecimal())
                    Pair(isTooLow, "$minAmount $counterCode")
                } else if (value > max) {
                    val isTooLow = true
                    val minAmount = PriceFormatter.formatAmount(max.toPlainString(), counterCode, get_counterDecimal())
                    Pair(isTooLow, "$minAmount $counterCode")
                } else null
            } else null
        }.asLiveData()

    var mAmountRecommendFilling: SingleEventLiveData<String> = SingleEventLiveData()

    /**
     * The integer is posted as plain text for the view to fill into the input.
     */
    fun setRecommendAmount(amount: Int) {
        mAmountRecommendFilling.postValue(amount.toString())
    }

    val isShouldShowFeature = SingleEventLiveData<Pair<Boolean, Boolean>>()

    fun getSpotPrice(mBase: String, mCounter: String) {
        executeAPI {
            tradeRepository.getNewSpotPrice(mBase, mCounter)
        }.onSuccess { _, data ->
            data?.baseCurrency = mBase
            data?.counterCurrency = mCounter
            _priceEvent.value = data
        }.execute()
    }

    fun getUserGuideStatus() {
        userInfoUseCase("")
            .onSuccess { userInfo ->
                val isFirstGuideShown = userInfo.guideTourStatus?.isFirstGuideShown == true
                val isSecondGuideShown = userInfo.guideTourStatus?.isSecondGuideShown == true
                isShouldShowFeature.postValue(Pair(isFirstGuideShown, isSecondGuideShown))
            }
            .launchIn(viewModelScope)
    }

    private fun get_baseDecimal(): Int {
        // Falls back to 8 places when no base currency is set.
        return mBaseCurrency.value?.decimalPlaces ?: 8
    }

    private fun get_counterDecimal(): Int {
        // Falls back to 2 places when no counter currency is set.
        return mCounterCurrency.value?.decimalPlaces ?: 2
    }
}
