/*
 * Forwards depth prices downstream. Any value that DecimalUtils.isNullOrZero flags is swapped for
 * the model's mDepthPriceLatest.value at that moment, which is why downstream receives
 * BigDecimal?.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DecimalUtils
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class DepthPriceCopyCollector(
        private val collector: FlowCollector<BigDecimal?>,
        private val model: BaseTradeViewModel) : FlowCollector<BigDecimal> {

    override suspend fun emit(value: BigDecimal) {
        val resultNumber = if (DecimalUtils.isNullOrZero(value)) {
            model.mDepthPriceLatest.value
        } else {
            value
        }
        collector.emit(resultNumber)
    }

}
