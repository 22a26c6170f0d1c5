package com.valvirio.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** A read-only value for the screens and bindings, fed from a LiveData or a Flow. */
open class ObservableValue<T> : MediatorLiveData<T>()

/** Follows this LiveData as an [ObservableValue]. */
fun <T> LiveData<T>.toObservableValue(): ObservableValue<T> =
    ObservableValue<T>().also { value -> value.addSource(this) { value.value = it } }
