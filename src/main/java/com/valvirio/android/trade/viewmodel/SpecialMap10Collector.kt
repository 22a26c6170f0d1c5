/*
 * Maps each upstream BigDecimal to formatOnlyThousand's text and forwards it downstream. When
 * DecimalUtils.isNullOrZero holds, it emits an empty string instead.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DecimalUtils
import com.valvirio.android.trade.formatOnlyThousand
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap10Collector(private val collector: FlowCollector<String>): FlowCollector<Any?> {
    /**
     * Any value that is not a BigDecimal fails the cast.
     */
    override suspend fun emit(value: Any?) {
        (value as BigDecimal).let {
            if (DecimalUtils.isNullOrZero(it)) "" else formatOnlyThousand(it)
        }
            .also { collector.emit(it) }
    }
}
