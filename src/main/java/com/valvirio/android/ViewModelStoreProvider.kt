/*
 * Returns the ViewModelStore of the lazily held owner, so the owner is resolved on the first call
 * and reused after.
 */
package com.valvirio.android

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val resolved = lazy.value
        return resolved.viewModelStore
    }
}
