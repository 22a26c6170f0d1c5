/*
 * Wraps a flow so that each collection passes through ThresholdCollector. That collector forwards
 * only the ScrollDelta values whose negated dx or dy exceeds the view model's limit.
 */
package com.valvirio.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThresholdFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: ThresholdViewModel
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ThresholdCollector(collector, viewModel))
    }
}
