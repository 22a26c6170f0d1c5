package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valvirio.android.CoinDetailStateViewModel
import com.valvirio.android.ex7
import com.valvirio.android.h94
import com.valvirio.android.iz8
import kotlin.jvm.functions.Function0

class CoinViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifierKey: ex7?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val scopeHandle: iz8,
) : Function0<ViewModelProvider.Factory> {

    /**
     * The owner is resolved on every call, so each factory uses whatever owner the producer
     * returns at that moment. The fifth argument is always null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return h94.a(ownerProducer(), CoinDetailStateViewModel::class, qualifierKey, extrasProducer, null, scopeHandle)
    }
}
