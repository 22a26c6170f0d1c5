/*
 * Builds a ViewModelProvider.Factory for TwoFactorViewModel when called. It passes the Koin scope,
 * the qualifier and the parameter producer through the shared viewModelFactory helper.
 */
package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.android.viewModelFactory

class TwoFactorViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner comes from ownerProducer on every call rather than once at construction. The
     * optional parameters lambda is passed along without being called.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory(
            ownerProducer(),
            TwoFactorViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
}
