/*
 * Builds the ViewModelProvider.Factory for WarningMessageViewModel on demand. It passes the owner,
 * cast to ViewModelStoreOwner, together with the class, qualifier, parameters and scope to h94.a.
 */
package com.valvirio.android.mvvm.view.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.WarningMessageViewModel
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import org.koin.core.scope.Scope

/**
 * Factory producer for the [WarningMessageViewModel].
 */
class WarningViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> Any?)? = null,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws ClassCastException if the owner is not a ViewModelStoreOwner. The fifth
        // argument is always null.
        return h94.a(ownerProducer() as ViewModelStoreOwner,
            WarningMessageViewModel::class,
            qualifier,
            parameters,
            null,
            scope)
    }
}
