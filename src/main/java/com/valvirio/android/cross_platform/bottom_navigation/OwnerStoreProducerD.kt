/*
 * Maps an owner supplier to the store of the owner it currently yields, re-resolving the owner on
 * every invocation.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerStoreProducerD(
    private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore>, Lambda<ViewModelStore>(0) {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
