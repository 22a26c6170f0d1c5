package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Exact ViewModelStore object Provider
 *
 * @param ownerProducer instance OF [ViewModelStoreOwner]
 */
class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
