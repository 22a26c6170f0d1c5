/*
 * Asks the owner producer for its owner on each invocation and returns that owner's
 * ViewModelStore.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
