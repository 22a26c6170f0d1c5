package com.valvirio.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/** Collects this flow in [scope]. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope): Job = launchIn(scope)

/** Runs [block] in [scope] after [delayTime] ms. */
fun launchAfterDelay(scope: CoroutineScope, delayTime: Long, block: suspend () -> Unit): Job =
    scope.launch {
        delay(delayTime)
        block()
    }

/** Hands the results of two requests, once both are done, to [block]. */
fun <A, B> Flow<Resource<A>>.zipWithResource(
    other: Flow<Resource<B>>,
    block: suspend (Resource<A>, Resource<B>) -> Unit,
): Flow<Resource<Unit>> =
    filter { it !is Resource.Loading }
        .zip(other.filter { it !is Resource.Loading }) { a, b -> block(a, b) }
        .map { Resource.Success(Unit) }
