/*
 * Returns the ViewModelStore of the owner the producer gives, calling the producer again on each
 * invoke rather than holding the store.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
