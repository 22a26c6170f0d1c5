package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStore Holder
 *
 * @param ownerProducer that gives the [ViewModelStoreOwner] instance
 */
class OwnerStoreHolder(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * The store is taken from the owner produced at call time, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
