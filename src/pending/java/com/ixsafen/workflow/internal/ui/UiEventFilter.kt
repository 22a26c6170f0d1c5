/*
 * RxJava predicate that accepts only WorkflowEvent.UiEvent instances; any other value gives false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object UiEventFilter : Predicate<Any> {
    override fun test(event: Any) = event is WorkflowEvent.UiEvent
}
