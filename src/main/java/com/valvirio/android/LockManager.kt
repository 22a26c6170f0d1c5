package com.valvirio.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the app lock is on while no PIN is stored to unlock it with. */
class LockManager {
    private val state = MutableLiveData<Boolean>()
    val lockState: LiveData<Boolean> get() = state

    fun refresh() {
        state.value = AppPreferences.isLockEnabled() && CheckoutKeys.getPinCode() == null
    }
}
