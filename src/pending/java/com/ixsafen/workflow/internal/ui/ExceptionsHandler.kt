/*
 * Hands every Throwable it receives to the view model's handleExceptions, so the view model
 * decides how the error is handled.
 */
package com.ixsafen.workflow.internal.ui

class ExceptionsHandler(
    private val workflowViewModel: WorkflowViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        workflowViewModel.handleExceptions(t)
    }

}
