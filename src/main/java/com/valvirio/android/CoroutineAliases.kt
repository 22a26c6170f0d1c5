package com.valvirio.android

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch as coroutineLaunch
import kotlinx.coroutines.runBlocking as coroutineRunBlocking
import kotlinx.coroutines.withContext

// kotlinx.coroutines under the renamed names that the tree calls: each forwards to the real
// function. The forms that take a mask and a marker are the compiled default-argument calls.

typealias UiDispatcher = MainCoroutineDispatcher

/** Renamed kotlinx.coroutines.Dispatchers. */
object MainDispatchers {
    @JvmStatic val main: MainCoroutineDispatcher get() = Dispatchers.Main
    @JvmStatic val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
    @JvmStatic fun main(): MainCoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun get(): MainCoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun dispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun io(): CoroutineDispatcher = Dispatchers.IO
    @JvmStatic fun background(): CoroutineDispatcher = Dispatchers.IO
}

/** Renamed kotlinx.coroutines.BuildersKt. */
object bs {
    @JvmStatic
    fun d(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null,
          block: suspend CoroutineScope.() -> Unit, mask: Int = 0, marker: Any? = null): Job =
        scope.coroutineLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    suspend fun <T> g(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

/** Renamed kotlinx.coroutines.BuildersKt. */
object CoroutineLaunchers {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null,
               block: suspend CoroutineScope.() -> Unit): Job =
        scope.coroutineLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job = launch(scope, context, start, block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> T): T =
        coroutineRunBlocking(context ?: EmptyCoroutineContext, block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext?, block: suspend CoroutineScope.() -> T, mask: Int, marker: Any?): T =
        runBlocking(context, block)
}

/** Renamed kotlinx.coroutines.BuildersKt. */
object CoroutineLauncher {
    fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, action: suspend CoroutineScope.() -> T): T =
        coroutineRunBlocking(context, action)
}

/** Renamed kotlinx.coroutines.JobKt. */
object JobFactory {
    fun create(): Job = Job()
}

/** Renamed kotlinx.coroutines.DelayKt. */
object DelayHelper {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}

/** Renamed kotlinx.coroutines.flow.FlowKt (Flow.collect). */
object FlowCollectors {
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
