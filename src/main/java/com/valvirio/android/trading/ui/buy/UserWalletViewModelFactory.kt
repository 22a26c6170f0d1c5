/*
 * Builds a ViewModelProvider.Factory for UserWalletViewModel on request. It hands the Koin scope,
 * the optional qualifier and the parameter producer to the shared viewModelFactory helper.
 */
package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.viewModelFactory

class UserWalletViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * Calling ownerProducer here means the owner is looked up only when a factory is requested.
     * The parameters lambda is forwarded without being called.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory(
            ownerProducer(),
            UserWalletViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
}
