package com.valvirio.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The app's in-process event bus: screens post what happened (mostly analytics events) to [events]. */
object EventBus {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }

    /** Posts [event] from the main thread. */
    fun postToMain(event: Any) {
        Handler(Looper.getMainLooper()).post { post(event) }
    }
}
