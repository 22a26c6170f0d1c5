package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns after delaying; block then runs on Main as a child, unawaited.
 */
suspend fun CoroutineScope.runWithDelayCoroutine(delayMillis: Long, block: suspend CoroutineScope.() -> Unit) {
    delay(delayMillis)
    launch(Dispatchers.Main) {
        block()
    }
}
