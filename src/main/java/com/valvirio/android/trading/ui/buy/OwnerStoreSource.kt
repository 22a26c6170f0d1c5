package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Exact ViewModelStore object Provider
 *
 * @param ownerProducer instance OF [ViewModelStoreOwner]
 */
class OwnerStoreSource(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * Each call asks the producer for an owner and returns that owner's store.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
