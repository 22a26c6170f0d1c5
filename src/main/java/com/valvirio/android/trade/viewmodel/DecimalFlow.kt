/*
 * Passes every BigDecimal from the upstream flow to the downstream collector unchanged, through a
 * private wrapper collector. Each collect call starts a new collection of upstream.
 */
package com.valvirio.android.trade.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class DecimalFlow(private val upstream: Flow<BigDecimal>): Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<BigDecimal>) : FlowCollector<BigDecimal> {
        override suspend fun emit(value: BigDecimal) {
            collector.emit(value)
        }
    }
}
