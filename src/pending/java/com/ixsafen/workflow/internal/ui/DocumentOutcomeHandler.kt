/*
 * Forwards each document capture ProcessorOutcome to the view model's
 * handleDocumentTaskProcessorOutcome with no logic of its own. Its only state is the view model
 * reference it was built with.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.DisplayDocumentCaptureFlowProcessor

class DocumentOutcomeHandler(
    private val workflowViewModel: WorkflowViewModel
) : (DisplayDocumentCaptureFlowProcessor.ProcessorOutcome) -> Unit {
    override fun invoke(outcome: DisplayDocumentCaptureFlowProcessor.ProcessorOutcome) {
        workflowViewModel.handleDocumentTaskProcessorOutcome(outcome)
    }
}
