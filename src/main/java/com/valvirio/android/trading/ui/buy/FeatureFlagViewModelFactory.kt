/*
 * Builds a ViewModelProvider.Factory for FeatureFlagViewModel when invoked. It forwards the Koin
 * scope, the optional qualifier and the optional parameter producer to the shared viewModelFactory
 * helper.
 */
package com.valvirio.android.trading.ui.buy

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.viewModelFactory

class FeatureFlagViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is taken from ownerProducer at this moment, not stored at construction. The
     * parameters lambda is handed over as is, without being called.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory(
            ownerProducer(),
            FeatureFlagViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
}
