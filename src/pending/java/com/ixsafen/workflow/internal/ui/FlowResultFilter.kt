/*
 * RxJava predicate that accepts only WorkflowFlow.Result instances; every other value gives false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowFlow

object FlowResultFilter : Predicate<Any> {
    override fun test(event: Any) = event is WorkflowFlow.Result
}
