/*
 * RxJava predicate that accepts only PoaFlow.Result instances; all other values give false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.valvirio.android.PoaFlow

object PoaResultFilter : Predicate<Any> {
    override fun test(it: Any) = it is PoaFlow.Result
}
