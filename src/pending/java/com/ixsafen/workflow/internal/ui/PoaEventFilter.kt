/*
 * RxJava predicate that accepts only PoaFlow.Event instances; all other values give false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.PoaFlow

object PoaEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is PoaFlow.Event
}
