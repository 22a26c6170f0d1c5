/*
 * Binds a source flow to a BaseTradeViewModel. Each collect starts a new collection of the source,
 * with a SpecialMap2Collector formatting the values.
 */
package com.valvirio.android.trade.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap2Flow(private val source: Flow<Any?>, private val model: BaseTradeViewModel) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SpecialMap2Collector(collector, model))
    }
}
