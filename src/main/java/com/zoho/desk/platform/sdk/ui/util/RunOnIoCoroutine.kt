package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope

/**
 * Runs block in the caller's context; no dispatcher switch happens here.
 */
suspend fun CoroutineScope.runOnIoCoroutine(block: suspend CoroutineScope.() -> Unit) {
    block()
}
