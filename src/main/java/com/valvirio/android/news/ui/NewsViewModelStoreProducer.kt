/*
 * Returns the ViewModelStore of whichever owner the supplier yields at each call.
 */
package com.valvirio.android.news.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class NewsViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
