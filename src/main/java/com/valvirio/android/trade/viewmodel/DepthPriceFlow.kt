/*
 * Wraps a BigDecimal flow so each collection swaps any value that DecimalUtils.isNullOrZero flags
 * for the model's mDepthPriceLatest.value, and emits all other values as they are. It applies the
 * same rule as DepthPriceCopyCollector, packaged as a Flow.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DecimalUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class DepthPriceFlow(
        private val upstream: Flow<BigDecimal>,
        private val model: BaseTradeViewModel) : Flow<BigDecimal?> {
    override suspend fun collect(collector: FlowCollector<BigDecimal?>) {
        upstream.collect(Collector(collector, model))
    }

    private class Collector(
            private val collector: FlowCollector<BigDecimal?>,
            val model: BaseTradeViewModel) : FlowCollector<BigDecimal> {
        override suspend fun emit(value: BigDecimal) {
            // The fallback is read at emission time, so a zero from upstream emits whatever
            // mDepthPriceLatest holds right then.
            val resultNumber = if (DecimalUtils.isNullOrZero(value)) {
                model.mDepthPriceLatest.value
            } else {
                value
            }
            collector.emit(resultNumber)
        }
    }
}
