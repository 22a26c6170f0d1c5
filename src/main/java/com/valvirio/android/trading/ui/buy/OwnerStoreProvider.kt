package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStore Provider
 *
 * @param ownerProducer that gives the [ViewModelStoreOwner] instance
 */
class OwnerStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * The owner is looked up each time, so a changed owner yields its own store.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
