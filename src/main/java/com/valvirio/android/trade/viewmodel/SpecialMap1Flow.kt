/*
 * Wraps a source flow so that every collect passes its values through a SpecialMap1Collector
 * before they reach the downstream collector.
 */
package com.valvirio.android.trade.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap1Flow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SpecialMap1Collector(collector))
    }
}
