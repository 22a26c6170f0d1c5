/*
 * Singleton function that returns the captureResult carried by a WorkflowEvent.CaptureState,
 * unchanged. It keeps no state, so one shared instance serves all callers.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowEvent
import com.ixsafen.workflow.internal.workflow.model.CaptureResult

object CaptureResultAccessor : (WorkflowEvent.CaptureState) -> CaptureResult {

    override fun invoke(t: WorkflowEvent.CaptureState): CaptureResult {
        return t.captureResult
    }

}
