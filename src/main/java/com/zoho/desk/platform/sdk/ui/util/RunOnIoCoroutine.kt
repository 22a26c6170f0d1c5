package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope

/**
 * Runs block in the caller's context; no dispatcher switch happens here.
 */
suspend fun CoroutineScope.runOnIoCoroutine(block: suspend CoroutineScope.() -> Unit) {
    block()
}

/** The launchable form of runOnIoCoroutine that Java callers build; the continuation is unused. */
class RunOnIoCoroutine(
    private val block: suspend CoroutineScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runOnIoCoroutine(block)
}
