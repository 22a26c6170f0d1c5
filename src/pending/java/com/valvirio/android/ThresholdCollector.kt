package com.valvirio.android

import kotlinx.coroutines.flow.FlowCollector

class ThresholdCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: ThresholdViewModel
) : FlowCollector<T> {
    // Passes a delta on only when it moves past the limit in the negative direction
    override suspend fun emit(value: T) {
        // Every value must be a ScrollDelta, whatever T is; anything else throws
        // ClassCastException here.
        val delta = value as ScrollDelta
        // Either axis alone is enough. With a limit of 10, dx -11 passes but dx -10 does not.
        if (delta.dx * -1 > ThresholdViewModel.thresholdOf(viewModel).limit || delta.dy * -1 > ThresholdViewModel.thresholdOf(viewModel).limit) {
            collector.emit(value)
        }
    }

}
