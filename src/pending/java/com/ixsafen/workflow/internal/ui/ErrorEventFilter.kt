/*
 * RxJava predicate that is true for any WorkflowEvent.State instance, whatever its subtype, and
 * false for everything else.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.WorkflowEvent

object ErrorEventFilter : Predicate<Any> {

    override fun test(it: Any): Boolean {
        return it is WorkflowEvent.State
    }

}
