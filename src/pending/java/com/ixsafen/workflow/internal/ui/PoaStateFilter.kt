/*
 * RxJava predicate that accepts only PoaFlow.State instances; all other values give false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.PoaFlow

object PoaStateFilter : Predicate<Any> {
    override fun test(it: Any) = it is PoaFlow.State
}
