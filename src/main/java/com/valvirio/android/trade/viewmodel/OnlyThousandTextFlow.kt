/*
 * Maps each BigDecimal from upstream to a String with formatOnlyThousand, one output per input in
 * the same order. Unlike CryptoThousandTextFlow it takes no model, so the text depends on the
 * value alone.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.trade.formatOnlyThousand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class OnlyThousandTextFlow(private val upstream: Flow<BigDecimal>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<String>) : FlowCollector<BigDecimal> {
        override suspend fun emit(value: BigDecimal) {
            collector.emit(formatOnlyThousand(value))
        }
    }
}
