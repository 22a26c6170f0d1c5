/*
 * Merges two LiveData sources into one that emits the latest pair once both have delivered a
 * non-null value.
 */
@file:JvmName("LiveDataExtensionsKt")

package com.valvirio.android.mvvm.common.others

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits a pair of the latest values once both sources have delivered a non-null value.
fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    var lastA: A? = null
    var lastB: B? = null

    result.addSource(this) {
        // A null is skipped and keeps the stored value. Example: A gives 1 and B gives x, so (1,
        // x) is emitted; A then gives null and is ignored; A gives 2, so (2, x) is emitted.
        lastA = it ?: return@addSource
        lastB?.apply { result.postValue(it to this) }
    }

    result.addSource(b) {
        lastB = it ?: return@addSource
        lastA?.apply { result.postValue(this to it) }
    }

    return result
}

/**
 * The extension and this function would share one JVM signature in this file class, so this one
 * needs its own JVM name.
 */
@JvmName("combineLatestOf")
fun <A, B> combineLatest(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> = a.combineLatest(b)
