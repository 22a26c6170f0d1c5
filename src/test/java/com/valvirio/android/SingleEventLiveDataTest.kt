/*
 * Checks that SingleEventLiveData hands each value to only one observer as an event while its
 * plain value stays readable. It also checks two Resource helpers. Both owners are moved to
 * RESUMED before they observe, so their observers are active when values are set.
 */
package com.valvirio.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleEventLiveDataTest {
    /**
     * A minimal LifecycleOwner whose state the test sets by hand through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun anEventIsTakenOnceWhileThePlainValueStays() {
        val messages = SingleEventLiveData<String>()
        val events = mutableListOf<String>()
        val first = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        // The first owner is observing when "Saved" is set, so "Saved" is delivered to it and
        // taken.
        messages.observeEvent(first) { events += it }
        messages.value = "Saved"
        // A screen that comes back sees the value but not the event again.
        val second = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        // The second owner starts observing after "Saved" was taken, so it does not receive
        // "Saved".
        messages.observeEvent(second) { events += it }
        messages.value = "Copied"
        // "Copied" appears once even though two observers are active, so an event goes to a single
        // observer rather than to each one.
        assertEquals(listOf("Saved", "Copied"), events)
        assertEquals("Copied", messages.value)
        assertEquals(true, Resource.Error(ErrorResponse(500)).isError())
        assertEquals(3, Resource.Success(3).dataOrNull())
    }
}
