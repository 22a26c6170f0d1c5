/*
 * Waits 500 ms, then trims the query and runs the fragment's search only when it is empty or long
 * enough.
 */
package com.valvirio.android

import kotlinx.coroutines.delay

class DelayedLengthCheck(private val query: String?, private val fragment: ArticlesFragment) {
    suspend fun execute() {
        delay(500L)
        val inputString: String? = query?.trim()
        if (inputString.isNullOrEmpty()) {
            ArticlesFragment.search(fragment, inputString)
        } else if (inputString.length >= ArticlesFragment.minQueryLength(fragment)) {
            ArticlesFragment.search(fragment, inputString)
        }
    }
}
