/*
 * Backs a screen that creates a price alert for a currency pair. It keeps the user's typed target
 * price, fetches the current spot price through one use case and submits the alert through
 * another. The typed text and the spot result are merged into one pair of decimals. The
 * above/below icon, color, label and percent spread are all derived from that pair. Both requests
 * report progress through isRequestExecuting and are collected in viewModelScope.
 */
package com.valvirio.android.pricealert.ui.add

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.R
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CreatePriceAlertParams
import com.valvirio.android.GetNewSpotPriceParams
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.toObservableValue
import com.valvirio.android.cleanDecimalPercent
import com.valvirio.android.collectIn
import com.valvirio.android.dataOrNull
import com.valvirio.android.parseDecimalPercent
import com.valvirio.android.transform
import com.valvirio.android.pricealert.usecase.CreatePriceAlertUseCase
import com.valvirio.android.pricealert.usecase.GetNewSpotPriceUseCase
import java.math.BigDecimal
import java.text.NumberFormat

class PriceAlertAddViewModel(
    private val getNewSpotPriceUseCase: GetNewSpotPriceUseCase,
    private val createPriceAlertUseCase: CreatePriceAlertUseCase
) : BaseApiViewModel() {

    var baseCurrency = "BTC"
    var counterCurrency = "SGD"
    var isRepeat = false

    val inputPrice = SingleEventLiveData<String>().apply { value = "" }
    val inputPriceIsBlank = inputPrice.transform {
        it == null || it.isBlank()
    }

    val createPriceAlertResult = createPriceAlertUseCase.result.toObservableValue()


    // new spot price
    private val newSpotPriceResult = getNewSpotPriceUseCase.result
    val newSpotPriceError = newSpotPriceResult.transform {
        it.isError()
    }.toObservableValue()
    /**
     * Uses counterCurrency as it is when the result arrives, and stays null while the result
     * carries no data.
     */
    val price = newSpotPriceResult.transform {
        it.dataOrNull()?.priceText?.let { priceText -> "$priceText $counterCurrency" }
    }

    // spread price
    private val inputAndNewPrice = MediatorLiveData<Pair<BigDecimal, BigDecimal>>().apply {
        // Both halves start at zero and each source overwrites only its own half, so every
        // published pair holds the latest input and the latest spot price; input that yields null
        // counts as zero.
        var inputBigDecimal = BigDecimal.ZERO
        var newBigDecimal = BigDecimal.ZERO

        fun publish() {
            value = inputBigDecimal to newBigDecimal
        }

        addSource(inputPrice) {
            inputBigDecimal = it
                ?.cleanDecimalPercent()
                ?.parseDecimalPercent() ?: BigDecimal.ZERO
            publish()
        }

        addSource(newSpotPriceResult) {
            newBigDecimal = it?.dataOrNull()?.price ?: BigDecimal.ZERO
            publish()
        }
    }
    /**
     * The comparison is strict, so an input equal to the spot price counts as below.
     */
    private val higher = inputAndNewPrice.transform {
        it.first > it.second
    }
    val iconInputPrice = higher.transform {
        when (it) {
            true -> R.drawable.ic_above
            else -> R.drawable.ic_below
        }
    }
    val colorInputPrice = higher.transform {
        when (it) {
            true -> R.color.buy_green
            else -> R.color.sell_red
        }
    }
    val statusInputPrice = higher.transform {
        when (it) {
            true -> R.string.above
            else -> R.string.below
        }
    }
    val spreadPrice = inputAndNewPrice.transform {
        val inputBigDecimal = it.first
        val newBigDecimal = it.second

        // Guards the division: until a positive spot price arrives, the spread is an empty string.
        if (newBigDecimal > BigDecimal.ZERO) {
            val spread = (inputBigDecimal - newBigDecimal)
            // Scale 2 keeps whole percents only: input 110 against spot 100 gives 10/100 = 0.10,
            // shown as 10% in the default locale, while 0.105 rounds up to 0.11.
            val percentSpread = spread.divide(newBigDecimal, 2, BigDecimal.ROUND_HALF_UP)
            val percentSpreadString = NumberFormat.getPercentInstance().format(percentSpread)

            // Only positive spreads get the plus prefix; negative ones keep the formatter's own
            // sign, and equal prices show 0% with no prefix.
            when (inputBigDecimal > newBigDecimal) {
                true -> "+ $percentSpreadString"
                else -> percentSpreadString
            }
        } else {
            ""
        }
    }

    fun createPriceAlert() {
        // If the text is null or any step of parsing yields null, no request is sent.
        val inputBigDecimal = inputPrice.value?.cleanDecimalPercent()?.parseDecimalPercent() ?: return
        // The direction sent is higher's current value, where true means the target lies above the
        // spot price.
        createPriceAlertUseCase.injectLoadingLiveData(isRequestExecuting).invoke(
            CreatePriceAlertParams(
                baseCurrency,
                counterCurrency,
                higher.value,
                inputBigDecimal,
                true,
                isRepeat
            )
        ).collectIn(viewModelScope)
    }

    /**
     * The defaults read the current properties, so a call with no arguments fetches the pair this
     * screen is set to.
     */
    fun getNewSpotPrice(
        baseCurrency: String = this.baseCurrency,
        counterCurrency: String = this.counterCurrency
    ) {
        getNewSpotPriceUseCase.injectLoadingLiveData(isRequestExecuting).invoke(
            GetNewSpotPriceParams(
                baseCurrency,
                counterCurrency
            )
        ).collectIn(viewModelScope)
    }
}
