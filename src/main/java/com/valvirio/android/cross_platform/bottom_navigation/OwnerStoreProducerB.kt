/*
 * Adapts a ViewModelStoreOwner supplier into a ViewModelStore supplier, reading the store fresh
 * from the owner on every call.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerStoreProducerB(
    private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore>, Lambda<ViewModelStore>(0) {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
