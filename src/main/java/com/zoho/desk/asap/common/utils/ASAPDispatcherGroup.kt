package com.zoho.desk.asap.common.utils

/**
 * Joins parallel requests: each [enter]s before it starts and [leave]s once when it ends; the block given to
 * [notify] runs once no request is left (at once when none is).
 */
class ASAPDispatcherGroup {
    private var count = 0
    private var onDone: (() -> Unit)? = null

    @Synchronized
    fun enter() {
        count++
    }

    fun leave() {
        val done = synchronized(this) {
            count--
            if (count <= 0) onDone.also { onDone = null } else null
        }
        done?.invoke()
    }

    fun notify(block: () -> Unit) {
        val now = synchronized(this) {
            if (count <= 0) true else { onDone = block; false }
        }
        if (now) block()
    }
}
