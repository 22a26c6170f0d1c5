package com.valvirio.android.mvvm.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store producer which resolves the [ViewModelStore] from the
 * [ViewModelStoreOwner] coming from the [CaptureResultFragmentOwnerProducer].
 */
class CaptureResultViewModelStoreProducer(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the owner is not a ViewModelStoreOwner. The returned store
        // decides how long the view model lives.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
