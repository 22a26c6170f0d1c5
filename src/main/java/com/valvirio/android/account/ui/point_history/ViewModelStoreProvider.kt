/*
 * Returns the produced owner's ViewModelStore each time it is invoked. The owner must be a
 * ViewModelStoreOwner, or the cast throws.
 */
package com.valvirio.android.account.ui.point_history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
