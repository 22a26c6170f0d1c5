/*
 * Casts each upstream value to String, runs it through the model's formatCounterDecimalInput, and
 * emits the result to the wrapped collector.
 */
package com.valvirio.android.trade.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SpecialMap2Collector(private val collector: FlowCollector<String>,
                          private val model: BaseTradeViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as String)
            .let { model.formatCounterDecimalInput(it) }
            .also { collector.emit(it) }
    }
}
