/*
 * Singleton function that returns the LivenessCaptureResult held in a LivenessState's result
 * property, unchanged. It keeps no state, so the single object can be shared.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowEvent
import com.ixsafen.android.sdk.capture.ui.camera.liveness.capture.LivenessCaptureScreen

object LivenessResultMapper : (WorkflowEvent.State.LivenessState) -> LivenessCaptureScreen.LivenessCaptureResult {

    override fun invoke(t: WorkflowEvent.State.LivenessState): LivenessCaptureScreen.LivenessCaptureResult {
        return t.result
    }

}
