/*
 * Parses a JSON string into a LiveDataEvent. Reified T lets the TypeToken keep the full generic
 * type, and any exception during parsing yields null.
 */
@file:JvmName("LiveDataEventKt")

package com.valvirio.android.mvvm.common.others

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.toLiveDataEvent(): LiveDataEvent<T>? {
    return try {
        val result = object : TypeToken<LiveDataEvent<T>>() {}.type
        GsonBuilder().create().fromJson(this, result)
    } catch (e: Exception) {
        null
    }
}
