/*
 * RxJava predicate that passes only CaptureFlow.Complete instances and rejects every other value.
 */
package com.ixsafen.workflow.internal.ui

import com.valvirio.android.CaptureFlow
import io.reactivex.rxjava3.functions.Predicate

object CaptureCompleteFilter : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is CaptureFlow.Complete
    }

}
