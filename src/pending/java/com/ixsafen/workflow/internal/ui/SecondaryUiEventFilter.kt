/*
 * RxJava predicate that accepts only WorkflowEvent.UiEvent instances, the same test that
 * UiEventFilter makes.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object SecondaryUiEventFilter : Predicate<Any> {
    override fun test(event: Any) = event is WorkflowEvent.UiEvent
}
