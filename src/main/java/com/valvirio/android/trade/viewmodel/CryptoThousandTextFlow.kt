/*
 * Turns each BigDecimal from the upstream flow into display text with formatCryptoThousandValue.
 * The model's mFlowCounterCurrencyValue is read again at every emission, so the formatting follows
 * its current value rather than one captured when the flow was built.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.trade.formatCryptoThousandValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class CryptoThousandTextFlow(val upstream: Flow<BigDecimal>, val model: BaseTradeViewModel) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector, model))
    }

    private class Collector(val collector: FlowCollector<String>,
                            val model: BaseTradeViewModel) : FlowCollector<BigDecimal> {
        override suspend fun emit(value: BigDecimal) {
            // Downstream gets the text before upstream can move on to its next value.
            collector.emit(formatCryptoThousandValue(value, model.mFlowCounterCurrencyValue))
        }
    }
}
