/*
 * Singleton function that returns the avcHostResult held by an AvcHostState without changing it.
 * It keeps no state, so one shared object serves every caller.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowEvent
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment

object AvcHostResultAccessor : (WorkflowEvent.State.AvcHostState) -> MotionHostFragment.AvcHostResult {

    override fun invoke(state: WorkflowEvent.State.AvcHostState) = state.avcHostResult

}
