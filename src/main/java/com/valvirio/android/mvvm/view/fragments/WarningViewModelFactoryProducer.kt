package com.valvirio.android.mvvm.view.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.WarningMessageViewModel
import com.valvirio.android.ex7
import com.valvirio.android.h94
import com.valvirio.android.iz8

/**
 * Factory producer for the [WarningMessageViewModel].
 */
class WarningViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val qualifier: ex7? = null,
    private val parameters: (() -> Any?)? = null,
    private val scope: iz8
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        // Qualifier and parameters are passed as given, and the fifth argument is always null.
        return h94.a(ownerProducer() as ViewModelStoreOwner,
            WarningMessageViewModel::class,
            qualifier,
            parameters,
            null,
            scope)
    }
}
