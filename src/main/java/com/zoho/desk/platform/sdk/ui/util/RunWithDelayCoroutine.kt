/*
 * Waits delayMillis in the calling coroutine, then launches block on Dispatchers.Main.
 * RunWithDelayCoroutine wraps this as a suspend function value that takes the scope.
 */
package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.runWithDelayCoroutine(delayMillis: Long, block: suspend CoroutineScope.() -> Unit) {
    delay(delayMillis)
    // launch returns at once, so this function finishes before block runs; block is a child of the
    // receiver scope.
    launch(Dispatchers.Main) {
        block()
    }
}

/** The launchable form of runWithDelayCoroutine that Java callers build; the continuation is unused. */
class RunWithDelayCoroutine(
    private val delayMillis: Long,
    private val block: suspend CoroutineScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runWithDelayCoroutine(delayMillis, block)
}
