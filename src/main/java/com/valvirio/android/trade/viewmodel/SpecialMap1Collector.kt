/*
 * Reformats each upstream String with formatThousandInputValue, passing 8 as its second argument,
 * then forwards the result. Values that are not Strings fail the cast.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.trade.formatThousandInputValue
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap1Collector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as String)
            .let { formatThousandInputValue(it, 8) }
            .also { collector.emit(it) }
    }
}
