/*
 * Holds the shared state of a recurring order setup flow. getRecurringConfiguration fills the
 * currency lists, cadence metadata, fee and cut-off flag. Screens write the chosen cadence,
 * currencies and amount into the public LiveData and flows. A frequency label and the counter
 * currencies the chosen base supports are derived from those choices, and clear resets the
 * choices.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseCurrency
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CadenceMainOption
import com.valvirio.android.CadenceSubOption
import com.valvirio.android.CounterCurrency
import com.valvirio.android.DisableFeatureDcaStatusUseCase
import com.valvirio.android.GetRecurringConfigurationsUseCase
import com.valvirio.android.merge
import com.valvirio.android.recurring.data.RecurringOrdersWalkThroughState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import java.math.BigDecimal
import java.util.Calendar

class ShareRecurringOrderViewModel(
    private val getRecurringConfigurationsUseCase: GetRecurringConfigurationsUseCase,
    private val disableFeatureDCAStatusUseCase: DisableFeatureDcaStatusUseCase
) : BaseApiViewModel() {

    val mWalkThroughState = MutableLiveData<RecurringOrdersWalkThroughState>(null)
    val mRecurringMetadata = MutableLiveData<List<CadenceMainOption>>()
    val mRecurringBaseCurrencies = MutableLiveData<List<BaseCurrency>>()
    val mRecurringBaseCurrencySelected = MutableLiveData<BaseCurrency>()
    val mRecurringCounterCurrencies = MutableLiveData<List<CounterCurrency>>()
    val mRecurringCounterCurrencySelected = MutableLiveData<CounterCurrency>()
    val mRecurringCadenceMainOption = MutableStateFlow<CadenceMainOption?>(null)
    val mRecurringCadenceSubOption = MutableStateFlow<CadenceSubOption?>(null)
    val mRecurringAmount = MutableLiveData<String>()
    val mRecurringFrequencyMap = HashMap<Int, Int>()
    /**
     * Stays zero until a configuration load succeeds and overwrites it.
     */
    var mRecurringFee: BigDecimal = BigDecimal.ZERO
    var isCutOffTime = MutableLiveData(false)

    /**
     * A main label "Weekly" with sub label "Monday" gives "Weekly, Monday", and a null or blank
     * sub label gives "Weekly". A null main option or main label gives an empty string.
     */
    val mRecurringFrequencyLabel = mRecurringCadenceMainOption.combine(mRecurringCadenceSubOption) { mainCadence, subCadence ->
        mainCadence?.label?.run { "$this${if (subCadence?.label.isNullOrBlank()) "" else ", ${subCadence?.label}"}" } ?: ""
    }.asLiveData()

    /**
     * Keeps the counter currencies whose code appears in the selected base currency's
     * supportedCounterCodes. If that list is null, nothing is kept.
     */
    val mSupportedCounterCurrencies = merge(mRecurringCounterCurrencies, mRecurringBaseCurrencySelected).map { pair ->
        pair.first.filter { pair.second.supportedCounterCodes?.contains(it.code) == true }
    }

    val getRecurringConfigurationsError = MutableLiveData<Throwable>(null)

    val getRecurringConfigurationsSuccess = MutableLiveData(false)

    /**
     * Resets the user's choices and the metadata, which also empties the frequency label. The
     * loaded currency lists, fee, cut-off flag and walkthrough state are left as they are.
     */
    fun clear() {
        mRecurringCadenceMainOption.value = null
        mRecurringCadenceSubOption.value = null
        mRecurringAmount.value = ""
        mRecurringBaseCurrencySelected.value = null
        mRecurringCounterCurrencySelected.value = null
        mRecurringMetadata.value = null
    }

    fun disableFeatureDCAStatus(feature: String) {
        disableFeatureDCAStatusUseCase
            .invoke(feature)
            .launchIn(viewModelScope)
    }

    /**
     * DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting one gives a zero-based
     * index. On a Tuesday the index is 2, which picks subValues[2]. A list too short for that
     * index falls back to its first item, and a null or empty list gives null.
     */
    fun getDefaultWeekly(subValues: List<CadenceSubOption>?): CadenceSubOption? {
        val dayOfWeekNumber = Calendar.getInstance().run {
            get(Calendar.DAY_OF_WEEK) - 1
        }

        return when {
            subValues.isNullOrEmpty() -> {
                null
            }
            subValues.size > dayOfWeekNumber && dayOfWeekNumber >= 0 -> {
                subValues[dayOfWeekNumber]
            }
            else -> {
                subValues.first()
            }
        }
    }

    /**
     * On failure the throwable goes to getRecurringConfigurationsError. On success the fields are
     * filled and the success flag is set last, after the data it signals.
     */
    fun getRecurringConfiguration() {
        getRecurringConfigurationsUseCase
            .invoke("")
            .onSuccess {
                mRecurringCounterCurrencies.value = it.currencyOptions?.counterCurrencies
                mRecurringBaseCurrencies.value = it.currencyOptions?.baseCurrencies
                mRecurringMetadata.value = it.metadata
                mRecurringFee = it.fee
                isCutOffTime.value = it.cutOffTime == true
                getRecurringConfigurationsSuccess.value = true
            }.onThrowable {
                getRecurringConfigurationsError.value = it
            }.injectLoadingLiveData(this.isRequestExecuting)
            .launchIn(viewModelScope)
    }
}
