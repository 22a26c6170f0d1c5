/*
 * Pushes each WorkflowState it receives into the given BehaviorSubject. Current subscribers get
 * the state at once, and later subscribers get the latest state when they subscribe.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowState
import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateSubjectForwarder(
    private val stateSubject: BehaviorSubject<WorkflowState>
) : (WorkflowState) -> Unit {

    override fun invoke(t: WorkflowState) {
        stateSubject.onNext(t)
    }
}
