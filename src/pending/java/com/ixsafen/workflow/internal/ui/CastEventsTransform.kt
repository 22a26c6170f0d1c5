/*
 * Builds a new source for each UI event from two inputs combined through R0: the shared flowSource
 * and the view model's ReceivedState events. The event argument itself is never read.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.WorkflowEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Ignores the UI event and joins [flowSource] with the view model's [WorkflowEvent.ReceivedState] events. */
class CastEventsTransform(
    private val flowSource: Observable<Any>,
    private val workflowViewModel: WorkflowViewModel
) : (WorkflowEvent.UiEvent) -> ObservableSource<Any> {

    /**
     * The filter runs before cast, so cast only sees ReceivedState values and does not fail on the
     * other event types in _uiEvents.
     */
    override fun invoke(event: WorkflowEvent.UiEvent): ObservableSource<Any> =
        flowSource
            .R0(
                workflowViewModel._uiEvents
                    .filter(ReceivedStateFilter)
                    .cast(WorkflowEvent.ReceivedState::class.java)
            )
}
