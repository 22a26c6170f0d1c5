/*
 * Turns a RecurringConfirmModel held in a state flow into display strings for a confirmation
 * screen, and submits it as a new recurring plan. Every displayed value is derived from the one
 * flow through mapNotNull and exposed as LiveData, so it updates whenever a new model is set. The
 * fee amount is amount times fee, and the order amount is the total minus that fee, taken from two
 * derived flows. createPlan reads the current model, builds a request and runs the use case in
 * viewModelScope, posting the result and driving the loading state.
 */
package com.valvirio.android.recurring.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CreatePlanRequest
import com.valvirio.android.CreateRecurringPlanUseCase
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.PriceFormatter
import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.RecurringSchedule
import com.valvirio.android.recurring.data.RecurringConfirmModel
import com.valvirio.android.recurring.mapper.RecurringPaymentMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class RecurringOrdersConfirmViewModel(private val createRecurringPlanUseCase: CreateRecurringPlanUseCase) : BaseApiViewModel() {

    /**
     * Starts as null; the screen must set a model before the string values below emit anything
     * useful.
     */
    val mRecurringConfirmModel: MutableStateFlow<RecurringConfirmModel?> = MutableStateFlow(null)
    /**
     * With a null model the mapper still runs, with frequency and sub passed as 0; a null result
     * from the mapper is dropped rather than emitted.
     */
    val mFirstPaymentDate: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            RecurringPaymentMapper.map2FirstPayment(
                mainValue = booking?.frequency ?: 0,
                subValue = booking?.sub ?: 0
            )
        }.asLiveData()
    val mNextPaymentDate: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            RecurringPaymentMapper.map2NextPayment(
                mainValue = booking?.frequency ?: 0,
                subValue = booking?.sub ?: 0
            )
        }.asLiveData()

    val mFiatUrl: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            booking?.fiatUrl
        }.asLiveData()

    val mCryptoUrl: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            booking?.cryptoUrl
        }.asLiveData()
    val mLabel: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            booking?.label
        }.asLiveData()

    /**
     * Used only as one input of the combine that builds mAmountOrder.
     */
    private val _totalAmountOrder =
        mRecurringConfirmModel.mapNotNull { booking ->
            booking?.amount
        }

    /**
     * When amount is missing, a null price reaches formatAmountOrDefault, and the counter code or
     * an empty string is appended after a space.
     */
    val mTotalAmount: LiveData<String> =
        mRecurringConfirmModel.mapNotNull {
            "${
            PriceFormatter.formatAmountOrDefault(
                priceN = it?.amount?.toPlainString(),
                crypto = it?.counter?.code ?: ""
            )
            } ${it?.counter?.code ?: ""}"
        }.asLiveData()

    /**
     * Fee is a fraction, so movePointRight(2) turns 0.015 into 1.5 before the percent sign is
     * added.
     */
    val mFeePercent: LiveData<String> =
        mRecurringConfirmModel.mapNotNull { booking ->
            "${booking?.fee?.run {
                    DecimalPercentFormatter.format(movePointRight(2))
                }}%"
        }.asLiveData()

    /**
     * Fee in counter currency: an amount of 100 with a fee of 0.015 gives 1.500.
     */
    private val _feeAmount =
        mRecurringConfirmModel.mapNotNull { booking ->
            booking?.amount?.multiply(booking.fee)
        }

    /**
     * The currency code comes from the model's current value when each string is built, not from
     * the emitted fee.
     */
    val mFeeAmount: LiveData<String> =
        _feeAmount.map { fee ->
            "${
            PriceFormatter.formatAmount(
                priceN = fee.toPlainString(),
                crypto = _counterCurrency,
                8
            )
            } $_counterCurrency"
        }.asLiveData()

    // Order amount left after the fee is deducted from the total
    val mAmountOrder: LiveData<String> = combine(
        _feeAmount,
        _totalAmountOrder
    ) { fee, total ->
        "${
        PriceFormatter.formatAmount(
            priceN = total.subtract(fee).toPlainString(),
            crypto = _counterCurrency,
            8
        )
        } $_counterCurrency"
    }.asLiveData()

    /**
     * Reads the flow's current value on each access, giving an empty string when there is no model
     * or counter.
     */
    private val _counterCurrency: String
        get() = mRecurringConfirmModel.value?.counter?.code ?: ""

    val mRecurringOrderResponse = SingleEventLiveData<RecurringOrdersPlan>()

    fun createPlan() {
        // Without a model, no request is built or sent.
        mRecurringConfirmModel.value?.let { model ->
            val totalAmount = model.amount.toPlainString() ?: ""
            val base = model.base?.code ?: ""
            val counter = model.counter?.code ?: ""
            val request: CreatePlanRequest = CreatePlanRequest(
                amount = totalAmount,
                base = base,
                counter = counter,
                recurringSchedule = RecurringSchedule(
                    frequency = model.frequency,
                    sub = model.sub
                )
            )

            // The returned flow only runs once launchIn collects it, and the collection is tied to
            // viewModelScope, so it stops when the view model is cleared.
            createRecurringPlanUseCase.execute(request)
                .onSuccess {
                    mRecurringOrderResponse.value = it
                }
                .injectDefaultThrowable()
                .injectLoadingLiveData(isRequestExecuting)
                .launchIn(viewModelScope)
        }
    }

    /**
     * Gives an empty string when there is no model or base currency.
     */
    fun getBaseCurrencyUI() = mRecurringConfirmModel.value?.base?.code ?: ""

}
