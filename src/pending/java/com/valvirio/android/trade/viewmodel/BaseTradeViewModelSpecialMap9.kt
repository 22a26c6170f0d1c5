package com.valvirio.android.trade.viewmodel

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the source flow to amounts by passing every value through a single mapping collector.
class BaseTradeViewModelSpecialMap9 constructor(private val sourceFlow: Flow<BigDecimal>, private val baseTradeViewModel: BaseTradeViewModel) :
    Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // A new wrapper is built on every collect call, so each collector starts its own
        // collection of the source.
        sourceFlow.collect(SpecialMapCollector9(collector, baseTradeViewModel))
    }
}
