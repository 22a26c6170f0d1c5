/*
 * Forwarders that call kotlinx.coroutines launch and runBlocking. A null context becomes
 * EmptyCoroutineContext and a null start becomes CoroutineStart.DEFAULT before the call. In the
 * overloads that take mask and marker, both values are accepted and ignored.
 */
package com.valvirio.android

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutineLaunch
import kotlinx.coroutines.runBlocking as coroutineRunBlocking

// kotlinx.coroutines under the renamed names that the tree calls: each forwards to the real
// function. The forms that take a mask and a marker are the compiled default-argument calls.

/** Renamed kotlinx.coroutines.BuildersKt. */
object bs {
    /**
     * The Job returned belongs to scope, so cancelling scope cancels the block as well.
     */
    @JvmStatic
    fun d(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null,
          block: suspend CoroutineScope.() -> Unit, mask: Int = 0, marker: Any? = null): Job =
        scope.coroutineLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/** Renamed kotlinx.coroutines.BuildersKt. */
object CoroutineLaunchers {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null,
               block: suspend CoroutineScope.() -> Unit): Job =
        scope.coroutineLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Passes everything except mask and marker on to the four-argument launch.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job = launch(scope, context, start, block)

    /**
     * Blocks the calling thread until the block and its child coroutines finish, then returns the
     * block's value.
     */
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> T): T =
        coroutineRunBlocking(context ?: EmptyCoroutineContext, block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext?, block: suspend CoroutineScope.() -> T, mask: Int, marker: Any?): T =
        runBlocking(context, block)
}
