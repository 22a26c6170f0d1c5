/*
 * Adapts an (Any) -> Any lambda to RxJava's Function interface; apply just calls the wrapped
 * lambda on its argument.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Function

class FunctionWrapper(
    private val function: (Any) -> Any
) : Function<Any, Any> {

    override fun apply(t: Any) = function(t)
}
