/*
 * Forwards each PoaFlowProcessor outcome to the view model's handlePoaTaskProcessorOutcome, with
 * no filtering or transformation.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.PoaFlowProcessor

class PoaOutcomeHandler(
    private val workflowViewModel: WorkflowViewModel
) : (PoaFlowProcessor.ProcessorOutcome) -> Unit {
    override fun invoke(outcome: PoaFlowProcessor.ProcessorOutcome) {
        workflowViewModel.handlePoaTaskProcessorOutcome(outcome)
    }
}
