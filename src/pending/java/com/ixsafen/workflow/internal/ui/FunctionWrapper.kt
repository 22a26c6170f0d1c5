package com.ixsafen.workflow.internal.ui

import com.valvirio.android.Function

class FunctionWrapper(
    private val function: (Any) -> Any
) : Function<Any, Any> {

    /**
     * Adapts a Kotlin lambda to the Function interface; the result is passed through unchanged.
     */
    override fun apply(t: Any) = function(t)
}
