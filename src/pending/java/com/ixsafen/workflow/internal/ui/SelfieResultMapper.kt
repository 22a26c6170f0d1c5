/*
 * Singleton function that returns the SelfieCaptureResult held in a SelfieState's result property,
 * unchanged.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowEvent
import com.ixsafen.android.sdk.capture.ui.camera.selfie.SelfieCaptureScreen

object SelfieResultMapper : (WorkflowEvent.State.SelfieState) -> SelfieCaptureScreen.SelfieCaptureResult {
    override fun invoke(t: WorkflowEvent.State.SelfieState) = t.result

}
