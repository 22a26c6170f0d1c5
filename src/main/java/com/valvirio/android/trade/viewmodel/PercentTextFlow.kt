/*
 * Maps each upstream BigDecimal to percent text by formatting it with DecimalPercentFormatter and
 * appending a percent sign.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DecimalPercentFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class PercentTextFlow(private val upstream: Flow<BigDecimal>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<String>) : FlowCollector<BigDecimal> {
        override suspend fun emit(value: BigDecimal) {
            // The sign is added here, not by the formatter, so a formatter result of "12.5"
            // becomes "12.5%". This code does not scale the number by 100.
            val formattedText = "${DecimalPercentFormatter.format(value)}%"
            collector.emit(formattedText)
        }
    }
}
