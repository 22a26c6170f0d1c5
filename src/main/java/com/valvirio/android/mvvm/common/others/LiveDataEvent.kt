package com.valvirio.android.mvvm.common.others

import com.google.gson.Gson

data class LiveDataEvent<T>(private val data: T, private var consumed: Boolean = false) {

    // Hands out the data only once; later calls return null.
    fun getData(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            data
        }
    }

    /**
     * Gson writes both fields, so the JSON also carries the consumed flag.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
