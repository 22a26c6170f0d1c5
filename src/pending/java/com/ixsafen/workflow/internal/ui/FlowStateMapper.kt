/*
 * Singleton function that returns the PoaFlow stored in the flow property of a
 * WorkflowFlow.Result.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.PoaFlow
import com.valvirio.android.WorkflowFlow

object FlowStateMapper : (WorkflowFlow.Result) -> PoaFlow {
    override fun invoke(result: WorkflowFlow.Result) = result.flow

}
