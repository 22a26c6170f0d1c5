/*
 * Supplies a ViewModelStore by calling the owner supplier on each invoke and returning that
 * owner's store.
 */
package com.valvirio.android.news.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class EmptyGeneralViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
