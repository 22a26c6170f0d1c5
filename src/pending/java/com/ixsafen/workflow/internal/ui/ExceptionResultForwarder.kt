/*
 * Passes each WorkflowException to the view model's handleExceptionResult. It keeps no state
 * beyond the view model it was built with.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.workflow.IxsafenWorkflow

class ExceptionResultForwarder(
    private val workflowViewModel: WorkflowViewModel
) : (IxsafenWorkflow.WorkflowException) -> Unit {

    override fun invoke(result: IxsafenWorkflow.WorkflowException) {
        workflowViewModel.handleExceptionResult(result)
    }

}
