/*
 * Does the same forwarding as ExceptionResultForwarder: each WorkflowException goes straight to
 * the view model's handleExceptionResult, neither filtered nor changed.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.workflow.IxsafenWorkflow

class ExceptionResultHandler(
    private val workflowViewModel: WorkflowViewModel
) : (IxsafenWorkflow.WorkflowException) -> Unit {
    override fun invoke(result: IxsafenWorkflow.WorkflowException) {
        workflowViewModel.handleExceptionResult(result)
    }
}
