/*
 * RxJava predicate that is true only for WorkflowEvent.CaptureState instances, subtypes included,
 * and false for any other value.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object CaptureResultFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is WorkflowEvent.CaptureState
    }
}
