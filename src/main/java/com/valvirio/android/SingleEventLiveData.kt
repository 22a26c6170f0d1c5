package com.valvirio.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData whose values can also be taken as one-off events: [observeEvent] hands each
 * value that is set to one call only, so a screen that comes back does not act on it again.
 */
open class SingleEventLiveData<T> : MutableLiveData<T> {
    private val pending = AtomicBoolean(false)

    constructor() : super()
    constructor(value: T) : super(value)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sets [value] from the main thread. */
    fun update(value: T) {
        setValue(value)
    }

    /** Observes the value from the screen's view creation on. */
    fun observeAfterLifeCycleCreated(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner) { onChanged(it) }

    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        observe(owner) { if (pending.compareAndSet(true, false)) onEvent(it) }
    }

    fun observeEvent(owner: LifecycleOwner, observer: androidx.lifecycle.Observer<T>) = observeEvent(owner) { observer.onChanged(it) }
}
