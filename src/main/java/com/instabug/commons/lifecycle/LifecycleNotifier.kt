package com.instabug.commons.lifecycle

import java.util.concurrent.ScheduledExecutorService

/**
 * LifecycleNotifier holds the registered lifecycle observers
 */
internal class LifecycleNotifier(
    private val notificationExecutor: ScheduledExecutorService
) {
    /**
     * Set of registered lifecycle observers
     */
    private val observers: MutableSet<LifecycleObserver> = mutableSetOf()

    /**
     * registers a lifecycle observer.
     *
     * @param observer LifecycleObserver to be registered
     */
    fun addObserver(observer: LifecycleObserver) {
        // A set, so registering the same observer twice keeps a single entry, and removing it once
        // unregisters it fully.
        observers.add(observer)
    }

    /**
     * removes a registered lifecycle observer.
     *
     * @param observer LifecycleObserver to be removed
     */
    fun removeObserver(observer: LifecycleObserver) {
        // Removing an observer that was never added does nothing.
        observers.remove(observer)
    }

    /**
     * LifecycleObserver interface for the observers registered on the notifier.
     */
    interface LifecycleObserver

    companion object
}
