/*
 * Finds the owner only when invoked and returns that owner's ViewModelStore, so the store follows
 * the owner at call time.
 */
package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
