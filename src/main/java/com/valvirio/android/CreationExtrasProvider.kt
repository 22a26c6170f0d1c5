/*
 * Supplies CreationExtras for a view model: a non-null result from the optional function wins,
 * otherwise the lazily resolved owner's default extras, or CreationExtras.Empty when that owner
 * has no default factory.
 */
package com.valvirio.android

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val function: Function0<CreationExtras?>?, private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (function != null) {
            function.invoke()?.let { return it }
        }
        val resolved = lazy.value
        return (resolved as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
