/*
 * Yields the ViewModelStore of the owner that the producer returns, looked up again on every call.
 */
package com.valvirio.android.trading.ui.addressbook.add

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
