package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.ex7
import com.valvirio.android.h94
import com.valvirio.android.iz8
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import kotlin.jvm.functions.Function0

class SelectVoucherViewModelFactoryProvider(
        val ownerProducer: () -> ViewModelStoreOwner,
        val qualifier: ex7?,
        val parameters: (() -> Any?)?,
        val scope: iz8,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Matches the other factory providers and differs only in passing SelectVoucherViewModel. The
     * fifth argument is always null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return h94.a(ownerProducer(), SelectVoucherViewModel::class, qualifier, parameters, null, scope)
    }
}
