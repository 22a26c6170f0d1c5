/*
 * Builds the ViewModelProvider.Factory for CaptureResultViewModel on demand. It casts whatever the
 * owner producer returns to ViewModelStoreOwner and hands it, along with the class, qualifier,
 * parameters and scope, to h94.a.
 */
package com.valvirio.android.mvvm.view.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.CaptureResultViewModel
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import org.koin.core.scope.Scope

/**
 * Factory producer for the [CaptureResultViewModel].
 */
class CaptureResultViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> Any?)? = null,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws ClassCastException if the owner producer returns something that is not a
        // ViewModelStoreOwner. The fifth argument is always passed as null.
        return h94.a(ownerProducer() as ViewModelStoreOwner,
            CaptureResultViewModel::class,
            qualifier,
            parameters,
            null,
            scope)
    }
}
