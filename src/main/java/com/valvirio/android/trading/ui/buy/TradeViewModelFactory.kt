/*
 * Builds a ViewModelProvider.Factory for TradeViewModel on each call. The owner, qualifier,
 * parameter producer and Koin scope go to the shared viewModelFactory helper.
 */
package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.viewModelFactory

class TradeViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer is called at this point, so the owner is resolved late, when the factory is
     * needed. The parameters lambda itself is forwarded without being called.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory(
            ownerProducer(),
            TradeViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
}
