/*
 * RxJava predicate that accepts only PoaFlow.Failure instances; all other values give false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.PoaFlow

object PoaFailureFilter : Predicate<Any> {
    override fun test(it: Any) = it is PoaFlow.Failure
}
