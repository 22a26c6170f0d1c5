/*
 * RxJava predicate that accepts only WorkflowEvent.ReceivedState. CastEventsTransform applies it
 * before its cast.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object ReceivedStateFilter : Predicate<Any> {
    override fun test(event: Any) = event is WorkflowEvent.ReceivedState
}
