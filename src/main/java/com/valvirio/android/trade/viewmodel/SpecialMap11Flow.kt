/*
 * Pairs a source flow with a BaseTradeViewModel. Each collect routes the values through a new
 * SpecialMap11Collector that formats them with that model.
 */
package com.valvirio.android.trade.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap11Flow(private val source: Flow<Any?>,
                           private val model: BaseTradeViewModel): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SpecialMap11Collector(collector, model))
    }
}
