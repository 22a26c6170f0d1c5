@file:JvmName("LiveDataExtensionsKt")

package com.valvirio.android.mvvm.common.others

import androidx.lifecycle.LiveData
import com.valvirio.android.a66

// Emits a pair of the latest values once both sources have delivered a non-null value.
fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = a66<Pair<A, B>>()

    var lastA: A? = null
    var lastB: B? = null

    result.r(this) {
        // A null from either source is skipped and the last stored value stays, so a null never
        // causes an emission.
        lastA = it ?: return@r
        lastB?.apply { result.n(it to this) }
    }

    result.r(b) {
        lastB = it ?: return@r
        lastA?.apply { result.n(this to it) }
    }

    return result
}
