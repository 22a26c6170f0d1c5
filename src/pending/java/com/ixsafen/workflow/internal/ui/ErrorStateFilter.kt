/*
 * RxJava predicate that accepts only WorkflowEvent.State.SelfieState instances and rejects every
 * other value, including the other states.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object ErrorStateFilter : Predicate<Any> {
    override fun test(event: Any) = event is WorkflowEvent.State.SelfieState
}
