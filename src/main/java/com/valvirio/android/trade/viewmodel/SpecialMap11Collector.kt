/*
 * Formats each upstream BigDecimal through the model's formatFinalCounterDecimalUI, and emits an
 * empty string instead when DecimalUtils.isNullOrZero holds. The model's mFlowCounterCurrencyValue
 * is read afresh at every emission.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DecimalUtils
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap11Collector(private val collector: FlowCollector<String>,
                              private val model: BaseTradeViewModel): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as BigDecimal)
            .let {
                if (DecimalUtils.isNullOrZero(it)) "" else model.formatFinalCounterDecimalUI(it, model.mFlowCounterCurrencyValue)
            }.also {
                collector.emit(it)
            }
    }

}
